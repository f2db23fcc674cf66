/*
 * Binds a date-picker cell to two text views: the day number goes into firstText, the weekday
 * initial into secondText, and secondText is styled by a Boolean flag and made clickable. Setters
 * store a value, OR a dirty bit into mDirtyFlags (0x1 flag, 0x2 clickListener, 0x4 model, 0x8 full
 * refresh) and request a rebind. executeBindings computes only the values whose bits are set and
 * writes them to the views in one pass. The constructor calls invalidateAll, so the first pass
 * sets every view.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.LocalDate;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.booking.mapping.DatePickerCell;
import androidx.appcompat.content.res.AppCompatResources;
import app.res.ColorIds;
import app.res.DrawableIds;

public class DateBadgeBinding extends TextPairBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private DateBadgeBinding.ClickDelegate clickDelegate;
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout container;

    public DateBadgeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DateBadgeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(DatePickerCell Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setFlag(Boolean Flag) {
        this.flag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException.
        if (com.cyvator.BR.model == variableId) {
            setModel((DatePickerCell) variable);
        } else if (com.cyvator.BR.flag == variableId) {
            setFlag((Boolean) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed together under the lock. A setter running meanwhile
            // sets a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        Boolean flag = this.flag;
        View.OnClickListener clickListener = this.clickListener;
        DatePickerCell model = this.model;
        String modelDayNumber = null;
        LocalDate modelDate = null;
        String modelWeekdayInitial = null;
        int weekdayTextColor = 0;
        float weekdayTextAlpha = 0.0f;
        Drawable weekdayTextBackground = null;
        View.OnClickListener weekdayTextClickListener = null;

        if ((dirtyFlags & 0x9L) != 0) {
            // read flag
            boolean flagBoolean = androidx.databinding.ViewDataBinding.safeUnbox(flag);
            if ((dirtyFlags & 0x9L) != 0) {
                if (flagBoolean) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // A true flag gives full opacity, the default label color and the selected background.
            // A false flag gives alpha 0.45, the muted color and no background.
            weekdayTextAlpha = flagBoolean ? 1.0f : 0.45f;
            weekdayTextColor = getColorFromResource(this.secondText, flagBoolean ? ColorIds.labelDefault : ColorIds.labelMuted);
            weekdayTextBackground = flagBoolean ? AppCompatResources.getDrawable(this.secondText.getContext(), DrawableIds.selectedBackground) : null;
        }
        // The ClickDelegate is created once and reused. A null listener leaves
        // weekdayTextClickListener null, which clears the click listener on secondText.
        if ((dirtyFlags & 0xaL) != 0 && clickListener != null) {
            if (clickDelegate == null) {
                clickDelegate = new DateBadgeBinding.ClickDelegate();
            }
            weekdayTextClickListener = clickDelegate.setDelegate(clickListener);
        }
        // With a null model the three values stay null, so the texts and the tag are cleared
        // rather than left over from an earlier cell.
        if ((dirtyFlags & 0xcL) != 0 && model != null) {
            modelDayNumber = model.getDayNumber();
            modelDate = model.getCellDate();
            modelWeekdayInitial = model.getWeekdayInitial();
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.firstText, modelDayNumber);
            // The cell date is kept as secondText's tag, so code holding the clicked view can read
            // which date it shows.
            this.secondText.setTag(modelDate);
            TextViewBindingAdapter.setText(this.secondText, modelWeekdayInitial);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // View.setAlpha exists only from API level 11, hence the version check.
            if(getBuildSdkInt() >= 11) {
                this.secondText.setAlpha(weekdayTextAlpha);
            }
            ViewBindingAdapter.setBackground(this.secondText, weekdayTextBackground);
            this.secondText.setTextColor(weekdayTextColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.secondText.setOnClickListener(weekdayTextClickListener);
        }
    }

    /**
     * Forwards clicks to the listener last passed to setDelegate. setDelegate returns null for a
     * null listener, so no wrapper is installed around nothing.
     */
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickDelegate setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.delegate.onClick(arg0);
        }
    }
}
