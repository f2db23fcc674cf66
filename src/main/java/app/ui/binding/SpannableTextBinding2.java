/*
 * Abstract data-binding holder for two text views kept in public final fields, with an abstract
 * setter that takes a SpannableString, so styled spans and not just plain text can be bound.
 */
package app.ui.binding;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SpannableTextBinding2 extends ViewDataBinding {
    protected SpannableString text;
  protected SpannableString spannableValue;

  public final TextView firstText;

  public final TextView secondText;

  protected SpannableTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setSpannableText(SpannableString spannableValue);
}
