/*
 * Concrete data binding for an expandable card row. The constructor maps nine views from the
 * inflated layout. Each setter stores its value in a field inherited from CheckableRowBinding,
 * sets one bit in dirtyFlags and asks for a rebind. executeBindings later reads and clears those
 * bits and updates only the views whose inputs changed, while the 512 bit set by invalidateAll
 * forces every update. Clicks on the action button reach the current listener through a reused
 * ClickForwarder.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.R;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.VisibilityUtils;

public class ExpandableCardBinding extends CheckableRowBinding {
    /**
     * Passed to mapBindings as null, which means the layout has no included layouts and no views
     * that are found by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * The root LinearLayout at index 0 of the mapped array; its tag is cleared but no value is
     * bound to it.
     */
    private final LinearLayout mboundView0;
    private final MaterialCardView cardView;
    /**
     * Created lazily on the first pass that has a listener, then reused so that a later listener
     * only replaces the delegate.
     */
    private ClickForwarder clickForwarder;
    /**
     * One bit per bound value: click 1, title 2, checked 4, count 8, visible 16, expanded 32,
     * subtitle 64, label 128, enabled 256. The value 512 requests a full rebind.
     */
    private long dirtyFlags;

    public ExpandableCardBinding(DataBindingComponent dataBindingComponent, View view) {
        // Fills an array with nine view slots, indices 0 to 8, which the private constructor casts
        // into place.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, includes, viewsWithIds));
    }

    private ExpandableCardBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Indices 5, 3, 4, 8, 7, 6 and 1 go to the superclass in that argument order, while the
        // root at 0 and the card at 2 stay in this class.
        super(bindingComponent, view, 0, (TextView) objArr[5], (TextView) objArr[3], (CheckBox) objArr[4], (Button) objArr[8], (TextView) objArr[7], (TextView) objArr[6], (TextView) objArr[1]);
        // Overwritten moments later by invalidateAll, so the flags end up as 512 when construction
        // finishes.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.checkBox.setTag(null);
        this.actionButton.setTag(null);
        this.detailView.setTag(null);
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.cardView = (MaterialCardView) objArr[2];
        this.cardView.setTag(null);
        this.labelView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(view);
        // Makes the first executeBindings pass write every view, because 512 matches every mask
        // checked there.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with setters that may run on another thread.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so field change callbacks never mark anything dirty.
        return false;
    }

    @Override
    public void setChecked(boolean z) {
        // Bit 4 feeds mask 516, which drives the action button text and the visibility of five
        // views.
        this.checked = z;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Bit 64 feeds mask 576, which only rewrites the subtitle text.
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setCount(int i) {
        this.count = i;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean z) {
        this.expanded = z;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean z) {
        this.enabled = z;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean z) {
        this.visible = z;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.checked == variableId) {
            setChecked((boolean) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.count == variableId) {
            setCount((int) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((boolean) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        int i;
        long j;
        ClickForwarder clickForwarder2;
        String str2;
        boolean z;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener2 = this.clickListener;
        String str4 = this.title;
        boolean z2 = this.checked;
        int i3 = this.count;
        boolean z3 = this.visible;
        boolean z4 = this.expanded;
        String str5 = this.subtitle;
        String str6 = this.label;
        boolean z5 = this.enabled;
        // A listener is wrapped only on a click-listener change or a full pass, and only when the
        // listener is non-null.
        if (!((j & 513) == 0 || onClickListener2 == null)) {
            ClickForwarder clickForwarder3 = this.clickForwarder;
            if (clickForwarder3 == null) {
                clickForwarder3 = new ClickForwarder();
                this.clickForwarder = clickForwarder3;
            }
            clickForwarder2 = clickForwarder3.wrap(onClickListener2);
        } else {
            clickForwarder2 = null;
        }
        if ((j & 516) != 0) {
            if ((j & 516) != 0) {
                // Worked case: checked true selects R.string.view_details, and false selects
                // R.string.edit.
                if (z2) {
                    j |= 2048;
                    i = R.string.view_details;
                } else {
                    j |= 1024;
                    i = R.string.edit;
                }
            } else {
                i = 0;
            }
            // The detail view shows the opposite state of checked, while the title, subtitle, card
            // and label views follow checked directly.
            z = !z2;
            // The resource id is resolved through the action button's resources, so this runs only
            // when bit 4 or 512 is set.
            str2 = this.actionButton.getResources().getString(i);
        } else {
            str2 = null;
            z = false;
        }
        // The check box is only clickable while the row is not enabled
        boolean z6 = (j & 768) != 0 && !z5;
        if ((j & 514) != 0) {
            TextViewBindingAdapter.setText(this.titleView, str4);
        }
        if ((j & 516) != 0) {
            this.titleView.setVisibility(VisibilityUtils.toVisibility(z2));
            this.subtitleView.setVisibility(VisibilityUtils.toVisibility(z2));
            TextViewBindingAdapter.setText(this.actionButton, str2);
            this.detailView.setVisibility(VisibilityUtils.toVisibility(z));
            this.cardView.setVisibility(VisibilityUtils.toVisibility(z2));
            this.labelView.setVisibility(VisibilityUtils.toVisibility(z2));
        }
        if ((j & 576) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, str5);
        }
        if ((j & 768) != 0) {
            this.checkBox.setClickable(z6);
        }
        if ((j & 528) != 0) {
            this.checkBox.setVisibility(VisibilityUtils.toVisibility(z3));
        }
        if ((j & 513) != 0) {
            // When the listener is null, clickForwarder2 is null, so the button's click listener
            // is cleared.
            this.actionButton.setOnClickListener(clickForwarder2);
        }
        if ((j & 544) != 0) {
            this.actionButton.setVisibility(VisibilityUtils.toVisibility(z4));
        }
        if ((j & 640) != 0) {
            TextViewBindingAdapter.setText(this.labelView, str6);
        }
        if ((j & 520) != 0) {
            this.footerView.setText(i3);
        }
    }

    /** Forwards clicks to the listener it currently wraps. */
    public static class ClickForwarder implements View.OnClickListener {
        /**
         * Replaced on every wrap call, so one forwarder instance always forwards to the most
         * recent listener.
         */
        private View.OnClickListener delegate;

        /**
         * Returns itself when given a listener and null when given null.
         */
        public ClickForwarder wrap(View.OnClickListener onClickListener) {
            this.delegate = onClickListener;
            return onClickListener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
