/*
 * Abstract data-binding base for an icon row that exposes one ImageView and holds message,
 * subtitle, selection, icon source and ViewState values for subclasses to bind. The setters are
 * abstract, so each implementation decides how a value reaches the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.home3.HomeView;
import app.inject.ViewState;

public abstract class ImageTextBinding2 extends ViewDataBinding {
    protected boolean mFlag;
    public final ImageView icon;
    protected boolean mCollapsed;
    protected CharSequence mMessage;
    protected boolean mSelected;
    protected String mSubtitle;
    protected HomeView mIconSource;
    protected ViewState mItem;

    public abstract void setExpanded(boolean expanded);

    public abstract void setItem(ViewState item);

    public abstract void setMessage(CharSequence message);

    public abstract void setSelected(boolean selected);

    public abstract void setSubtitle(String subtitle);
    protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    public abstract void setIconSource(HomeView iconSource);

    /**
     * Returns whatever an implementation last stored in mSubtitle; this base class never writes
     * it.
     */
    public String getSubtitle() {
        return this.mSubtitle;
    }
}
