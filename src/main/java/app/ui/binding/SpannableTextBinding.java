/*
 * Binds a home view callback, a spannable text and a view state to a card. The icon, image and
 * footer are set up once, and the subtitle shows the text. Each setter stores a value, sets a bit
 * and requests a rebind, and executeBindings takes and clears the bits under the lock. Clicks on
 * the image and footer reach onItemClick with ids 1 and 2, which call the home view. A
 * DataBindingComponent is required for the image and app binding adapters.
 */
package app.ui.binding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import app.home3.HomeView;
import app.inject.ViewState;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ResourceIds;
import ui.binding.Binder;

public class SpannableTextBinding extends SpannableBinding implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout container;
    private final AppCompatImageView imageView;
    private final ConstraintLayout contentLayout;
    private final View.OnClickListener clickCallbackTwo;
    private final View.OnClickListener clickCallbackOne;
    /**
     * Bits: 0x1 user, 0x2 summary, 0x4 text and 0x8 full invalidate. The value -1 keeps a new
     * binding fully dirty until invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public SpannableTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUser(HomeView user) {
        // User drives no view, and bit 0x1 is in no mask, so it matters only at click time.
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setText(Spannable text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public void setSummary(ViewState summary) {
        this.summary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(345);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg, View view) {
        // Id 1 comes from imageView and id 2 from footerView. A null user makes either click a
        // no-op.
        HomeView user = this.user;
        boolean userJavaLangObjectNull = (user != null);
        switch (callbackArg) {
            case 1: {
                if (userJavaLangObjectNull) {
                    user.hideSwipeRefresh();
                }
                break;
            }
            case 2: {
                if (userJavaLangObjectNull) {
                    user.showLoadingState();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.user == variableId) {
            setUser((HomeView) variable);
        } else if (com.cyvator.BR.text == variableId) {
            setText((Spannable) variable);
        } else if (com.cyvator.BR.summary == variableId) {
            setSummary((ViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ViewState summary = this.summary;
        // Any state other than DATA yields true, null included; the enum is compared by identity.
        boolean summaryNotData = (summary != ViewState.DATA);
        int colorIdViewBuyText = 0;
        int drawableIcDoneColorIdWhite = 0;
        // The icon resource and tint colour are fixed, so they are resolved only on a full
        // invalidate.
        if ((flags & 0x8L) != 0) {
            drawableIcDoneColorIdWhite = DrawableIds.ic_done;
            colorIdViewBuyText = ColorIds.white;
        }

        Spannable textForViewSubtitleView = null;
        if ((flags & 0xcL) != 0)
            textForViewSubtitleView = text;

        if ((flags & 0x8L) != 0) {
            // Static setup: the icon loads ic_done through the image adapters, and the subtitle
            // gets img_default_avatar as its first compound drawable, tinted with the white colour
            // id. Both click listeners are also attached here.
            this.mBindingComponent.getImageBindingAdapters().loadTransformed(this.iconView, drawableIcDoneColorIdWhite, true, 0, false);
            this.imageView.setOnClickListener(this.clickCallbackOne);
            this.mBindingComponent.getAppBindingAdapters().setCompoundDrawablesTinted(this.subtitleView, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.subtitleView.getContext(), DrawableIds.img_default_avatar), null, null, null, colorIdViewBuyText);
            this.footerView.setOnClickListener(this.clickCallbackTwo);
        }
        // Example: setSummary(ViewState.DATA) sets 0x2, mask 0xa matches, and bindFlag receives
        // false for contentLayout.
        if ((flags & 0xaL) != 0)
            this.mBindingComponent.getAppBindingAdapters().bindFlag(this.contentLayout, summaryNotData);
        // Text reaches subtitleView on bit 0x4 or a full invalidate, and a null text is passed
        // through as is.
        if ((flags & 0xcL) != 0)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, textForViewSubtitleView);
    }

    private SpannableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]);
        // This fails at construction when no binding component is given, since executeBindings
        // calls both adapter groups on mBindingComponent.
        ensureBindingComponentIsNotNull(Binder.class);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.footerView.setTag(null);
        this.iconView.setTag(null);
        this.imageView = (AppCompatImageView) bindings[2];
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        this.clickCallbackTwo = new ItemClickListener(this, 2);
        this.clickCallbackOne = new ItemClickListener(this, 1);
        invalidateAll();
    }

    static {
        // Only the error text view is found by id, at slot 6; slots 0 to 5 come from binding tags.
        sViewsWithIds.put(ResourceIds.errorTextView, 6);
    }
}
