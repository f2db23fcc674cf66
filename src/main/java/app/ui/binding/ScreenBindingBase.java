/*
 * Abstract data binding base for a screen built from a coordinator layout and a recycler view. It
 * holds four bindable values (title, highlighted, item and status) that subclasses set through the
 * abstract setters. The constructor forwards its first three arguments to ViewDataBinding and
 * keeps the two views in public final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvator.core.Refreshable;
import com.cyvator.core.Refreshable2;

public abstract class ScreenBindingBase extends ViewDataBinding {

  public final CoordinatorLayout layout;
  // views
  public final RecyclerView recyclerView;

  protected String title;
  protected boolean highlighted;
  protected Refreshable item;
  protected Refreshable2 status;
  public abstract void setTitle(String title)

  ;
  public abstract void setStatus(Refreshable2 status)

  ;
  public abstract void setHighlighted(boolean highlighted)

  ;
  public abstract void setItem(Refreshable item)

  ;

  protected ScreenBindingBase(Object bindingComponent,
      View root,
      int localFieldId, CoordinatorLayout layout
, RecyclerView recyclerView
) {
    super(bindingComponent, root, localFieldId);
    // initialize components
        this.layout = layout
;
        this.recyclerView = recyclerView
;
  }
}
