/*
 * Declares the view references and variable setters for a card header layout, and leaves dirty
 * tracking and view updates to a concrete subclass. After the base binding is built, the
 * constructor only stores the six child views it is given. The four protected model fields are
 * written by whatever class implements the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

public abstract class CardHeaderBinding extends androidx.databinding.ViewDataBinding {

    public final Barrier barrier;
    public final TextView labelText;
    public final ImageView iconView;
    public final TextView detailText;
    public final TextView footerText;
    public final Button actionButton;
    protected String titleText;
    protected boolean expanded;
    protected String captionText;
    protected String subtitleText;

    protected CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier, TextView labelText, ImageView iconView, TextView detailText
        , TextView footerText, Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.labelText = labelText;
        this.iconView = iconView;
        this.detailText = detailText;
        this.footerText = footerText;
        this.actionButton = actionButton;
    }
    public abstract void setTitle(String model);
    public abstract void setSubtitle(String model);
    public abstract void setExpandedState(boolean model);
    public abstract void setCaption(String model);
    /**
     * Reads the protected expanded field directly. Nothing in this class assigns it, so it reads
     * false until a subclass stores a value.
     */
    public boolean isExpanded() {
        return expanded;
    }}
