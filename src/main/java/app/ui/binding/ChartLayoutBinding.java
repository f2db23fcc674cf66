/*
 * Captures the views of a pie-chart layout (header, title, chart, legend, icon) and hands them to
 * ChartBinding, keeping only the root ConstraintLayout itself. It declares no binding variables.
 * setVariable rejects every id, and executeBindings only clears the dirty flags, so a binding pass
 * never changes any view. Other code is left to fill the chart through the view references.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import app.res.ResourceIds;

public class ChartLayoutBinding extends ChartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 1 to 5, which the private constructor passes to super in reverse
        // slot order.
        sViewsWithIds.put(ResourceIds.chart_header, 1);
        sViewsWithIds.put(ResourceIds.chart_title, 2);
        sViewsWithIds.put(ResourceIds.pie_chart, 3);
        sViewsWithIds.put(ResourceIds.chart_legend, 4);
        sViewsWithIds.put(ResourceIds.chart_icon, 5);
    }

    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public ChartLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots are mapped: the root at 0 plus the five views above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ChartLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (ImageView) bindings[5],
                (LinearLayout) bindings[4],
                (PieChart) bindings[3],
                (TextView) bindings[2],
                (android.view.View) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there is nothing to bind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings report false after the pass.
            mDirtyFlags = 0;
        }
    }
}
