package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import app.challenge.ChallengeCenterListener;
import app.challenges.ChallengeCenterTab;

/**
 * The challenge center's two radio filters (active, completed), with the selected tab and the
 * listener supplied by the caller.
 */
public abstract class StatsBinding extends ViewDataBinding {
  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  protected ChallengeCenterTab radioOption;

  protected ChallengeCenterListener radioChoice;

  protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton firstRadio, RadioButton secondRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
  }

  public abstract void setRadioOption(ChallengeCenterTab radioOption);

  public abstract void setRadioChoice(ChallengeCenterListener radioChoice);
}
