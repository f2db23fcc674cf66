/*
 * Binds a layout that includes another one, keeping the included layout's own BaseScreenBinding in
 * a final field so callers reach the inner views through it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeHolderBinding extends ViewDataBinding {
  @NonNull
  public final BaseScreenBinding content;
  protected IncludeHolderBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull BaseScreenBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }
}
