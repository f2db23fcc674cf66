/*
 * Holds the views of a chart layout: an icon, a legend LinearLayout, a pie chart, a text view and
 * one more plain view. It declares no bound variables. The constructor forwards the binding
 * arguments and stores each view as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

public abstract class ChartBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView icon;

    public final LinearLayout legend;

    public final PieChart chart;

    public final TextView emptyLabel;

    public final View overlay;

    protected ChartBinding(Object localField, View root, int localFieldCount, ImageView icon,
                           LinearLayout legend, PieChart chart, TextView emptyLabel,
                           View overlay) {
        super(localField, root, localFieldCount);
        this.icon = icon;
        this.legend = legend;
        this.chart = chart;
        this.emptyLabel = emptyLabel;
        this.overlay = overlay;
    }
}
