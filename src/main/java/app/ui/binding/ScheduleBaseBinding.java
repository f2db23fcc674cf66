/*
 * Abstract data-binding base for a schedule screen. It holds a coordinator layout, a label and two
 * lists as final views set once in the constructor. It also holds expanded and selected flags,
 * which subclasses receive through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScheduleBaseBinding extends androidx.databinding.ViewDataBinding {
  public final CoordinatorLayout coordinator;

  public final TextView label;

  public final RecyclerView primaryList;

  public final RecyclerView secondaryList;

  protected boolean expanded;

  protected boolean selected;

  protected ScheduleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, TextView label, RecyclerView primaryList,
      RecyclerView secondaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.label = label;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
  }

  public abstract void setExpanded(boolean expanded);

  public abstract void setSelected(boolean selected);
}
