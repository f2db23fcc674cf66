/*
 * Abstract data-binding base for a toolbar that exposes a back icon, the Toolbar and a container
 * layout. It holds a title and a Refreshable listener; subclasses implement setListener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.Refreshable;

public abstract class ToolbarBinding3 extends ViewDataBinding {
    public final AppCompatImageView backIcon;
    public final LinearLayout container;
    protected Refreshable mListener;
    protected String mTitle;
    public final Toolbar toolbar;

    public abstract void setListener(Refreshable refreshable);
    protected ToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backIcon, Toolbar toolbar, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.toolbar = toolbar;
        this.container = container;
    }
}
