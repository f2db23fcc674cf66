/*
 * Abstract data-binding holder for a button row: a subclass passes in the button, icon and label
 * views, which stay fixed in public final fields, and implements setters for a label string and a
 * click listener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding5 extends ViewDataBinding {
    protected String label;
  protected String labelValue;

  protected View.OnClickListener clickListener;

  public final Button actionButton;

  public final ImageView iconImage;

  public final TextView labelText;

  protected ActionButtonBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  public abstract void setLabel(String labelValue);

  public abstract void setOnClickListener(View.OnClickListener clickListener);
}
