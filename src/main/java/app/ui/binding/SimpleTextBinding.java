/*
 * Abstract data-binding holder with no view fields that declares only a string text setter for a
 * subclass to implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {
    protected String text;
  protected String textValue;

  protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(String textValue);
}
