/*
 * Binds a chart card whose label string is shown in two text views, a vertical one and a plain
 * one, with a highlighted flag setting the visibility of each. Setters store the value, OR a bit
 * into dirtyFlags (1 for the label, 2 for highlighted, 4 for a full rebind) and request a rebind.
 * executeBindings applies only the blocks whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import com.cyvator.widget.VerticalTextView;
import com.cyvator.widget.chart.PerformanceBarChart;
import ui.binding.VisibilityUtils;

public class ChartCardBinding extends ChartBaseBinding {
    private static final IncludedLayouts emptyIncludes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    static {
        // The divider and chart are found by view id into slots 3 and 4. Slots 1 and 2, the two
        // text views whose tags the constructor clears, come from binding tags.
        viewIds.put(ResourceIds.DIVIDER, 3);
        viewIds.put(ResourceIds.CHART, 4);
    }

    public ChartCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, emptyIncludes, viewIds));
    }

    private ChartCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (PerformanceBarChart) bindings[4], (View) bindings[3], (VerticalTextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.verticalLabel.setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Assigning 4 makes both masks in executeBindings match, so the first pass after construction
     * writes both texts and both visibilities.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setHighlighted(boolean z) {
        this.highlighted = z;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(334);
        super.requestRebind();
    }

    @Override
    public void setLabel(String str) {
        this.label = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.highlighted == variableId) {
            setHighlighted((boolean) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long j;
        String str;
        boolean z = false;
        int i2;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        str = this.label;
        boolean z2 = this.highlighted;
        // Mask 5 is the label bit plus the full-rebind bit, and mask 6 is the highlighted bit plus
        // it.
        long j2 = j & 5;
        long j3 = j & 6;
        if (j3 != 0) {
            z = !z2;
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.verticalLabel, str);
            TextViewBindingAdapter.setText(this.valueText, str);
        }
        // The vertical label gets the flag and the value text its negation. Example:
        // setHighlighted(true) alone gives j = 2, so the texts stay as they are and toVisibility
        // receives true for the vertical label and false for the value text.
        if (j3 != 0) {
            i2 = VisibilityUtils.toVisibility(z2);
            this.verticalLabel.setVisibility(i2);
            i2 = VisibilityUtils.toVisibility(z);
            this.valueText.setVisibility(i2);
        }
    }
}
