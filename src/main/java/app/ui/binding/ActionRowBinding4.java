/*
 * Binds five variables onto a row made of two text views, a container and a button, and writes to
 * a view only when a variable that feeds it has changed. Each setter stores its value in a
 * base-class field, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags under the lock and tests them against masks that pair each variable's
 * bit with 0x20, the bit set by invalidateAll. The values cross between fields: setTitle feeds the
 * button, setSubtitle feeds titleView and setCaption feeds subtitleView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.VisibilityUtils;

public class ActionRowBinding4 extends TitleSubtitleBindingBase {

/**
 * No included layouts and no views located by id, so the four bound views come only from the array
 * that mapBindings fills in.
 */
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = null;

@NonNull
private final LinearLayout mContainer;
@NonNull
private final Button mActionButton;
    /**
     * Bits are 0x1 click listener, 0x2 setSubtitle, 0x4 setCaption, 0x8 selected, 0x10 setTitle
     * and 0x20 full rebind; they are guarded by this, and invalidateAll in the constructor
     * replaces the initial -1.
     */
    private long mDirtyFlags = -1L;

    public ActionRowBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four views, and the private constructor unpacks it by
        // index.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionRowBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched, which is why
        // onFieldChange always returns false; index 2 becomes titleView and index 1 subtitleView.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mActionButton = (Button) bindings[3];
        this.mActionButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass, and because 0x20 matches every mask in executeBindings, every
        // view is written once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any variable change or a full rebind is waiting to be applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x20 alone already matches every mask.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Stored in caption, which executeBindings puts on the action button, not on titleView.
        this.caption = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // Stored in title, which drives both the text and the visibility of titleView.
        this.title = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setCaption(@Nullable java.lang.String Caption) {
        // Stored in subtitle, which becomes the text of subtitleView.
        this.subtitle = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        // Drives the visibility of the container.
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(273);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable was not handled; a value of
        // the wrong type fails its cast, and selected must be a non-null Boolean because it is
        // unboxed.
        if (com.cyvator.BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (com.cyvator.BR.caption == variableId) {
            setCaption((java.lang.String) variable);
        } else if (com.cyvator.BR.selected == variableId) {
            setSelected((boolean) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter called during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String titleText = this.title;
        java.lang.String subtitleText = this.subtitle;
        boolean selected = this.selected;
        java.lang.String captionText = this.caption;

        // the title is only shown when it is set
        boolean titleVisible = (dirtyFlags & 0x22L) != 0 && titleText != null;
        // Stays false unless 0x10 or 0x20 is set, and it is only applied under that same mask.
        boolean captionVisible = false;

        if ((dirtyFlags & 0x30L) != 0) {
                captionVisible = captionText != null;
        }

        // Example: after setSubtitle(null) the flags are 0x2, so titleVisible is false and
        // titleView gets toVisibility(false) and null text; after setSubtitle("Hi") it gets
        // toVisibility(true) and "Hi".
        if ((dirtyFlags & 0x22L) != 0) {
            this.titleView.setVisibility(VisibilityUtils.toVisibility(titleVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        // subtitleView has no visibility binding, so only its text follows setCaption.
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mContainer.setVisibility(VisibilityUtils.toVisibility(selected));
        }
        // The listener is set again only when it changes or on a full rebind.
        if ((dirtyFlags & 0x21L) != 0) {
            this.mActionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The button shows the setTitle value and is visible only when that value is non-null.
            this.mActionButton.setVisibility(VisibilityUtils.toVisibility(captionVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mActionButton, captionText);
        }
    }
}
