/*
 * Binds a card to eight values: title, count, click listener, icon, enabled, subtitle, checked and
 * label. The card is made of a container, an icon, two text views and a button held by the
 * superclass as applyButton. Setters store into superclass fields, OR in one dirty bit under the
 * object lock, notify listeners and request a rebind. executeBindings takes and clears the bits,
 * works out visibilities, a background color and a click delegate, then writes only to views whose
 * bit or the 0x100 bit is set. The bits are 0x1 count, 0x2 checked, 0x4 listener, 0x8 title, 0x10
 * icon, 0x20 subtitle, 0x40 label and 0x80 enabled.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ColorIds;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import ui.binding.VisibilityUtils;

public class ActionCardBinding3 extends BaseScreenBinding{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final ImageView iconView;
    private final TextView labelView;
    private final TextView valueView;
    /**
     * A reused wrapper for the click listener. It is created on the first pass that has a non-null
     * listener and is rebound on later passes.
     */
    private ClickDelegate clickDelegate;
    /**
     * Every bit is set at the start, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActionCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit. Every write mask in executeBindings includes it.
            mDirtyFlags = 0x100L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {

        this.title = title;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(4);

        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {

        this.count = count;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(17);

        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {

        this.clickListener = clickListener;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(129);

        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable icon) {

        this.icon = icon;

        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(158);

        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {

        this.enabled = enabled;

        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }

        notifyPropertyChanged(189);

        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {

        this.subtitle = subtitle;

        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(256);

        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {

        this.checked = checked;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(310);

        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {

        this.label = label;

        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }

        notifyPropertyChanged(371);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The casts for enabled and checked unbox, so null for those ids throws
        // NullPointerException. A value of the wrong type throws ClassCastException, and an
        // unknown id returns false.
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.count == variableId) {
            setCount((Integer) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (com.cyvator.BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((boolean) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.checked == variableId) {
            setChecked((boolean) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock the setters use, so a setter that runs during the
            // pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Integer count = this.count;
        boolean checked = this.checked;
        View.OnClickListener clickListener = this.clickListener;
        String title = this.title;
        Drawable icon = this.icon;
        String subtitle = this.subtitle;
        String label = this.label;
        boolean isEnabled = this.enabled;

        // 0x100 is the invalidate-all bit, so every mask includes it
        boolean hasCount = (dirtyFlags & 0x101L) != 0;
        boolean hasChecked = (dirtyFlags & 0x102L) != 0;
        boolean hasClickListener = (dirtyFlags & 0x104L) != 0;
        boolean hasIcon = (dirtyFlags & 0x110L) != 0;
        boolean hasSubtitle = (dirtyFlags & 0x120L) != 0;
        boolean hasLabel = (dirtyFlags & 0x140L) != 0;
        boolean hasEnabled = (dirtyFlags & 0x180L) != 0;

        boolean countSet;
        if (hasCount) {
            // A non-null count is later used directly as the background color int. A null count
            // falls back to a color resource.
            countSet = count != null;
            if (hasCount) {
                if (countSet) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        else {
            countSet = false;
        }
        int checkedVisibility;
        if(hasChecked) {
            if (hasChecked) {
                if (checked) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Checked shows the button and unchecked hides it with GONE. When checked isn't dirty,
            // the value goes unused because the 0x102 visibility write is skipped.
            checkedVisibility = checked ? View.VISIBLE : View.GONE;
        }
        else {
            checkedVisibility = View.VISIBLE;
        }
        ClickDelegate actionClick;
        // A null listener gives a null actionClick, which clears the button's listener instead of
        // wrapping nothing.
        if (hasClickListener && clickListener != null) {
            ClickDelegate delegate = clickDelegate;
            if (delegate == null) {
                delegate = new ClickDelegate();
                clickDelegate = delegate;
            }
            actionClick = delegate.bindListener(clickListener);
        }
        else {
            actionClick = null;
        }
        boolean iconAvail = hasIcon && icon != null;
        int extraVisibility;
        if (hasSubtitle) {
            boolean subtitleSet = subtitle != null;
            if (hasSubtitle) {
                if (subtitleSet) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Example: setSubtitle(null) sets 0x20. 0x20 & 0x120 is nonzero and subtitleSet is
            // false, so valueView gets null text and GONE.
            extraVisibility = subtitleSet ? View.VISIBLE : View.GONE;
        }
        else {
            extraVisibility = View.VISIBLE;
        }
        boolean hasData = hasLabel && label != null;
        // Defaults to VISIBLE. Only a dirty enabled value that is false turns the whole container
        // GONE.
        int containerVisibility = View.VISIBLE;
        if(hasEnabled) {
            if (hasEnabled) {
                if (isEnabled) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if (!isEnabled) {
                containerVisibility = View.GONE;
            }
        }
        Integer colorValue = null;
        if ((dirtyFlags & 0x101L) != 0) {
            // Example: a count of 42 becomes the color int 42. A null count uses
            // default_background resolved through the container's context.
            colorValue = countSet ? count.intValue()
                    : androidx.databinding.ViewDataBinding.getColorFromResource(container, ColorIds.default_background);
        }

        if((dirtyFlags & 0x101L) != 0) {
            // The int color is turned into a drawable before it is set as the container
            // background.
            ViewBindingAdapter.setBackground(container,
                    Converters.convertColorToDrawable(colorValue));
        }
        if((dirtyFlags & 0x180L) != 0) {
            container.setVisibility(containerVisibility);
        }
        if((dirtyFlags & 0x110L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(iconView, icon);
            // Visibility follows whether the icon is non-null, mapped through VisibilityUtils.
            iconView.setVisibility(VisibilityUtils.toVisibility(iconAvail));
        }
        if((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(labelView, label);
            // Visibility follows whether the label is non-null, in the same way as the icon.
            labelView.setVisibility(VisibilityUtils.toVisibility(hasData));
        }
        if((dirtyFlags & 0x120L) != 0) {
            TextViewBindingAdapter.setText(valueView, subtitle);
            valueView.setVisibility(extraVisibility);
        }
        if((dirtyFlags & 0x104L) != 0) {
            // actionClick may be null here, and then any earlier listener is removed from the
            // button.
            applyButton.setOnClickListener(actionClick);
        }
        if((dirtyFlags & 0x102L) != 0) {
            applyButton.setVisibility(checkedVisibility);
        }
        if((dirtyFlags & 0x108L) != 0) {
            // The title goes on the button inherited from the superclass, not on labelView.
            TextViewBindingAdapter.setText(applyButton, title);
        }
    }

    private ActionCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {

        // The fifth mapped view, the button, is handed to the superclass, which exposes it as
        // applyButton. The other four views stay in this class.
        super(bindingComponent, root, 0, (Button) objects[4]);

        container = (LinearLayout) objects[0];
        this.container.setTag(null);

        iconView = (ImageView) objects[1];
        this.iconView.setTag(null);

        labelView = (TextView) objects[2];
        this.labelView.setTag(null);

        valueView = (TextView) objects[3];
        this.valueView.setTag(null);

        // The button's tag is cleared here because it was passed up rather than stored in a field
        // of this class.
        this.applyButton.setTag(null);
        setRootTag(root);
        // Schedules the first full pass with only the 0x100 bit set.
        invalidateAll();
    }

    /**
     * A listener that forwards each click to a replaceable target, so the same object can stay
     * attached to the button while the target changes.
     */
    public static class ClickDelegate implements View.OnClickListener {

            private View.OnClickListener delegate;

            public ClickDelegate bindListener(View.OnClickListener view) {
                this.delegate = view;
                // Returns null for a null target, so callers set no listener at all rather than
                // one with an empty target.
                return view == null ? null : this;
            }

            @Override
            public void onClick(View view) {
                // Precondition: the last call to bindListener received a non-null target.
                this.delegate.onClick(view);
            }
    }
}
