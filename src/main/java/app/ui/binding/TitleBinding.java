/*
 * Abstract binding base exposing one title TextView and a title string that subclasses apply
 * through setTitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    // variables
    public final TextView titleView;
    protected String mTitle;

    public abstract void setTitle(String Title);

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
