/*
 * Abstract binding for a collapsing app bar. It holds the app bar, the collapsing toolbar, two
 * image views and two nested bindings, and it declares setters for a header and a model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import app.actions.NumberPickerCallbacks;
import app.model4.CountViewModel;

public abstract class CollapsingAppBarBinding extends ViewDataBinding {
    /**
     * performance and actions share the types of header and model below but have no setters here,
     * so only subclasses assign them.
     */
    protected CountViewModel performance;
    protected NumberPickerCallbacks actions;

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * content and toolbarContent are binding objects rather than views, so their own views are
     * reached through them.
     */
    public final DialogButtonsBinding content;
    public final ImageView backdrop;
    public final ImageView logo;
    public final FrameBinding toolbarContent;
    @Nullable
    protected CountViewModel header;
    @Nullable
    protected NumberPickerCallbacks model;

    protected CollapsingAppBarBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, com.google.android.material.appbar
                                              .AppBarLayout appBar,
                                      com.google.android.material.appbar.CollapsingToolbarLayout
                                              collapsingToolbar, DialogButtonsBinding content,
                                      android.widget.ImageView backdrop,
                                      android.widget.ImageView logo,
                                      FrameBinding toolbarContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.content = content;
        this.backdrop = backdrop;
        this.logo = logo;
        this.toolbarContent = toolbarContent;
    }

    /**
     * Both setters are left to subclasses and accept null.
     */
    public abstract void setHeader(@Nullable CountViewModel header);

    public abstract void setModel(@Nullable NumberPickerCallbacks model);
}
