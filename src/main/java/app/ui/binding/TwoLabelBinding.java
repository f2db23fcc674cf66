/*
 * Binds a label and value pair shown in two TextViews held in final fields, with matching label
 * and value string fields but no setters declared in this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;
  @NonNull
  public final TextView valueView;

  @Nullable
  protected String label;

  @Nullable
  protected String value;

  protected TwoLabelBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView labelView, @NonNull TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.valueView = valueView;
  }
}
