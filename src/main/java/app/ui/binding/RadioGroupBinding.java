/*
 * Abstract data-binding holder for three radio buttons, kept in public final fields, with abstract
 * setters for a RewardsTab option and a RewardsTabListener mode that match the protected fields of
 * those types.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import app.rewards2.RewardsTab;
import app.rewards2.RewardsTabListener;

public abstract class RadioGroupBinding extends ViewDataBinding {
  protected RewardsTab selectedOption;

  protected RewardsTabListener selectedMode;

  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  public final RadioButton thirdRadio;

  protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
  }

  public abstract void setOption(RewardsTab selectedOption);

  public abstract void setMode(RewardsTabListener selectedMode);
}
