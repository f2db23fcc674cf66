/*
 * Binds a row with a coloured background, a text and a tappable action text. Each setter stores
 * its value, sets one dirty bit and requests a rebind, and executeBindings applies only the parts
 * whose bits are set. The click listener passes through a reusable ClickDelegate, so a null
 * listener clears the view's listener. The action's tinted icon is applied only on a full refresh,
 * through the component's ScreenViewModel adapters. No observable fields are tracked, so
 * onFieldChange always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.res.ColorIds;
import app.res.DrawableIds;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

public class DetailRowBinding extends ItemActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts VIEW_IDS;
    @Nullable
    private static final SparseIntArray VIEW_IDS_SPARSE;
    /**
     * Created lazily on the first non-null listener and reused afterwards, so each rebind
     * retargets the same object.
     */
    private ClickDelegate clickDelegate;
    /**
     * Bit 0x1 is the click listener, 0x2 visibility, 0x4 background, 0x8 text, 0x10 alpha and 0x20
     * full refresh.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public DetailRowBinding(@Nullable final DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, VIEW_IDS, VIEW_IDS_SPARSE));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 sets only the full-refresh bit, which every mask in executeBindings includes.
            this.mDirtyFlags = 32;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object obj, final int fieldId) {
        return false;
    }

    @Override
    public void setIconRes(final int mIconRes) {
        this.mIconRes = mIconRes;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setOnActionClick(@Nullable final View.OnClickListener mActionClickListener) {
        this.mActionClickListener = mActionClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setActionVisible(final boolean mActionVisible) {
        this.mActionVisible = mActionVisible;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    public void setActionText(@Nullable final String mActionText) {
        this.mActionText = mActionText;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(231);
        super.requestRebind();
    }

    @Override
    public void setAlpha(final float mAlpha) {
        this.mAlpha = mAlpha;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(275);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.iconRes == variableId) {
            setIconRes((int) variable);
        } else if (com.cyvator.BR.onActionClick == variableId) {
            setOnActionClick((View.OnClickListener) variable);
        } else if (com.cyvator.BR.actionVisible == variableId) {
            setActionVisible((boolean) variable);
        } else if (com.cyvator.BR.actionText == variableId) {
            setActionText((String) variable);
        } else if (com.cyvator.BR.alpha == variableId) {
            setAlpha((float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener mActionClickListener = this.mActionClickListener;
        final boolean mActionVisible = this.mActionVisible;
        final int mIconRes = this.mIconRes;
        final String mActionText = this.mActionText;
        final float mAlpha = this.mAlpha;
        final long n = mDirtyFlags & 0x21L;
        // The labelled block yields the delegate only when the listener bit is set and the
        // listener is non-null; every other path falls through to null. For example, after
        // setOnActionClick(l) the flags hold 0x1, and 0x1 & 0x21 is non-zero, so wrap points the
        // delegate at l.
        ClickDelegate wrap = null;
        Label_0107:
        {
            if (n != 0L) {
                if (mActionClickListener != null) {
                    ClickDelegate clickDelegate;
                    if ((clickDelegate = this.clickDelegate) == null) {
                        clickDelegate = new ClickDelegate();
                        this.clickDelegate = clickDelegate;
                    }
                    wrap = clickDelegate.wrap(mActionClickListener);
                    // Leaves the block, skipping the null assignment below.
                    break Label_0107;
                }
            }
            wrap = null;
        }
        final long n2 = mDirtyFlags & 0x22L;
        final long n3 = mDirtyFlags & 0x24L;
        final long n4 = mDirtyFlags & 0x28L;
        final long n5 = mDirtyFlags & 0x30L;
        final long n6 = mDirtyFlags & 0x20L;
        int tintColor = 0;
        if (n6 != 0L) {
            // Read only on a full refresh, where it becomes the tint argument for the action icon.
            tintColor = ColorIds.tintColor;
        }
        if (n3 != 0L) {
            // convertColorToDrawable wraps the int in a ColorDrawable, so the row background
            // becomes that colour value.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(mIconRes));
        }
        // Alpha is applied to the whole row, including both texts.
        if (n5 != 0L) {
            (this.mboundView0).setAlpha(mAlpha);
        }
        if (n4 != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, mActionText);
        }
        if (n != 0L) {
            // A null wrap clears any listener set by an earlier pass.
            this.mboundView2.setOnClickListener((View.OnClickListener)wrap);
        }
        if (n2 != 0L) {
            this.mboundView2.setVisibility(VisibilityUtils.toVisibility(mActionVisible));
        }
        if (n6 != 0L) {
            // The icon and tint depend on no variable, so they are set once per full refresh. The
            // constructor's ensureBindingComponentIsNotNull check guarantees that
            // mBindingComponent exists when this call runs.
            final ScreenViewModel screenViewModel = this.mBindingComponent.getAppBindingAdapters();
            final TextView mboundView2 = this.mboundView2;
            screenViewModel.setCompoundDrawablesTinted(mboundView2, AppCompatResources.getDrawable(mboundView2.getContext(), DrawableIds.iconDrawable), null, null, null, tintColor);
        }
    }

    private DetailRowBinding(@Nullable final DataBindingComponent mBindingComponent, @NonNull final View mRoot, @Nullable final Object[] array) {
        // Zero observed fields are tracked; the three slots come from mapBindings with no include
        // or id tables.
        super(mBindingComponent, mRoot, 0);
        this.mDirtyFlags = -1L;
        this.ensureBindingComponentIsNotNull(ScreenViewModel.class);
        (this.mboundView0 = (LinearLayout) array[0]).setTag((Object) null);
        this.mboundView1 = (TextView) array[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (TextView) array[2];
        this.mboundView2.setTag((Object) null);
        this.setRootTag(mRoot);
        this.invalidateAll();
    }

    static {
        VIEW_IDS = null;
        VIEW_IDS_SPARSE = null;
    }

    public static class ClickDelegate implements View.OnClickListener
    {
        private View.OnClickListener delegate;

        public ClickDelegate wrap(final View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returning null for a null delegate lets callers pass the result straight to
            // setOnClickListener to clear it.
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(final View view) {
            // The delegate is read at click time, so a later wrap changes where an already
            // attached listener forwards.
            this.delegate.onClick(view);
        }
    }
}
