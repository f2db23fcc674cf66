/*
 * Binds a booking option row. The setters store a click listener and a BookingEditOptionsDto, mark
 * a dirty bit and request a rebind. executeBindings later reads and clears the bits under the
 * binding's lock and pushes only the changed values to the views. Bit 0x1 is the click listener,
 * 0x2 the options and 0x4 a full rebind from invalidateAll. The three text views share one click
 * forwarder, and the action view and divider share one visibility derived from the options.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.cyvator.core.booking.wrappers.BookingEditOptionsDto;

import ui.binding.VisibilityUtils;

public class BookingOptionsBinding2 extends BookingOptionsBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Forwards clicks to a replaceable listener, so the same instance can stay attached to the
     * views across rebinds while the real listener changes.
     */
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener delegate;

        /**
         * Returns null for a null delegate, so the caller attaches no listener instead of a
         * forwarder with nothing to forward to. Otherwise it returns itself for chaining.
         */
        public ClickDelegate setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            return delegate == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }

    /**
     * Pending-change bits, guarded by synchronized (this). The constructor's invalidateAll
     * replaces the initial value with 4, so the first executeBindings sees only the full-rebind
     * bit, which every check below includes.
     */
    private long dirtyFlags = -1;

    /**
     * Created on the first bind that has a non-null listener and reused on every later bind.
     */
    private ClickDelegate clickListenerImpl;

    private final LinearLayout root;

    private final View divider;

    public BookingOptionsBinding2(DataBindingComponent bindingComponent, View root) {
        // The bindings array has five slots. The private constructor casts indexes 0 to 4 to the
        // root, the three text views and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BookingOptionsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        titleView.setTag(null);
        valueView.setTag(null);
        actionView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        divider = (View) bindings[2];
        divider.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views get their initial click and visibility state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setOptions(BookingEditOptionsDto options) {
        this.options = options;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.options == variableId) {
            setOptions((BookingEditOptionsDto) variable);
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener1 = this.clickListener;
        BookingEditOptionsDto options1 = this.options;
        boolean options1Finished = false;
        ClickDelegate cFactoryclickListener1 = null;
        // 0x5 covers a new click listener or a full rebind. Example: setClickListener(l) after the
        // first bind leaves dirtyFlags at 0x1, so this branch runs and the options branch below is
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null listener the forwarder stays null, which clears the click listeners on
            // the three views below.
            if (clickListener1 != null) {
                cFactoryclickListener1 = clickListenerImpl;
                if (cFactoryclickListener1 == null) {
                    cFactoryclickListener1 = new ClickDelegate();
                    clickListenerImpl = cFactoryclickListener1;
                }
                cFactoryclickListener1 = cFactoryclickListener1.setDelegate(clickListener1);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (options1 != null) {
                    // A null options object counts as not finished. The options' one flag, isSpot,
                    // is the state this row shows its action for.
                    options1Finished = options1.isSpot();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleView.setOnClickListener(cFactoryclickListener1);
            this.valueView.setOnClickListener(cFactoryclickListener1);
            this.actionView.setOnClickListener(cFactoryclickListener1);
        }
        // The action view and divider always get the same visibility, computed from the same flag.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionView.setVisibility(VisibilityUtils.toVisibility(options1Finished));
            this.divider.setVisibility(VisibilityUtils.toVisibility(options1Finished));
        }
    }
}
