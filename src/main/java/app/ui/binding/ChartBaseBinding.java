/*
 * Abstract data-binding base for a chart row. It holds the bar chart, a divider, a vertical label
 * and a value text, all fixed at construction. It also holds the highlighted and label variables,
 * which subclasses receive through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.cyvator.widget.VerticalTextView;
import com.cyvator.widget.chart.PerformanceBarChart;

public abstract class ChartBaseBinding extends androidx.databinding.ViewDataBinding {
  public final PerformanceBarChart chart;

  public final View divider;

  public final VerticalTextView verticalLabel;

  public final TextView valueText;

  protected boolean highlighted;

  protected String label;

  protected ChartBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PerformanceBarChart chart, View divider, VerticalTextView verticalLabel, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.divider = divider;
    this.verticalLabel = verticalLabel;
    this.valueText = valueText;
  }

  public abstract void setHighlighted(boolean highlighted);

  public abstract void setLabel(String label);
}
