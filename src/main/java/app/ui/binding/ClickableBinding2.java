/*
 * Declares the abstract data-binding base for a clickable item with a label, a selected flag and a
 * click listener, leaving the three setters to the concrete binding that updates the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableBinding2 extends ViewDataBinding {
  @Bindable
  protected String labelText;

  @Bindable
  protected boolean selectedFlag;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ClickableBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLabel(String label);

  public abstract void setSelected(boolean selected);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
