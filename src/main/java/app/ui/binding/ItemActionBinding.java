/*
 * Abstract data-binding base for an item action that stores no views: it declares setters for an
 * icon resource, alpha, visibility, text and click listener, each backed by a protected field that
 * the implementing subclass fills.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemActionBinding extends ViewDataBinding {

    protected int mIconRes;
    protected float mAlpha;
    protected boolean mActionVisible;
    protected String mActionText;
    protected View.OnClickListener mActionClickListener;

    public abstract void setIconRes(final int iconRes);

    public abstract void setOnActionClick(final View.OnClickListener actionClickListener);

    public abstract void setActionVisible(final boolean actionVisible);

    public abstract void setActionText(final String actionText);

    public abstract void setAlpha(final float alpha);

    protected ItemActionBinding(final Object o, final View view, final int i) {
        super(o, view, i);
    }
}
