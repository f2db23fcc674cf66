/*
 * Declares a status header binding with a logo, a name text, an arrow and their container. It also
 * holds seven Boolean flags, each with an abstract setter for a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class StatusHeaderBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Boxed Boolean fields start null, so code that unboxes one before its setter has run throws
     * NullPointerException.
     */
    protected Boolean arrowVisible;
    protected Boolean dimmed;
    protected Boolean highlighted;

    public final ImageView logoView;
    public final TextView nameText;
    public final ConstraintLayout containerLayout;
    public final ImageView arrowView;
    protected Boolean pinned;
    protected Boolean active;
    protected Boolean locked;
    protected Boolean hidden;

    protected StatusHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView logoView, TextView nameText, ConstraintLayout containerLayout
        , ImageView arrowView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
        this.nameText = nameText;
        this.containerLayout = containerLayout;
        this.arrowView = arrowView;
    }
    public abstract void setPinned(Boolean model);
    public abstract void setActive(Boolean model);
    public abstract void setLocked(Boolean model);
    public abstract void setHidden(Boolean model);

    public abstract void setArrowVisible(Boolean arrowVisible);
    public abstract void setDimmed(Boolean dimmed);
    public abstract void setHighlighted(Boolean highlighted);
}
