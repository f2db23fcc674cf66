/*
 * Binds a layout around one LinearLayout container, kept in a final field, with title and subtitle
 * fields but no setters for them declared in this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @Nullable
  protected String title;

  @Nullable
  protected String subtitle;

  protected LinearContainerBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
