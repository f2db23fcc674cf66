/*
 * Abstract data-binding base for a progress screen with a confetti view, an icon, a progress bar,
 * four text views, an included toolbar binding and a content layout. The constructor fixes every
 * view reference. confettiConfig and progressModel are protected slots that a concrete subclass
 * writes from its setters when it binds the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model4.MilestoneViewModel;
import com.cyvator.core.AppBaseCallbacks;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public abstract class ConfettiProgressBinding extends ViewDataBinding {

  public final KonfettiView confettiView;

  public final ImageView iconView;

  public final ProgressBar progressBar;

  public final TextView labelText;

  public final TextView hintText;

  public final TextView percentText;

  public final TextView countText;

  public final ToolbarBinding3 includedBar;

  public final ConstraintLayout contentLayout;

  protected AppBaseCallbacks confettiConfig;

  protected MilestoneViewModel progressModel;

  /**
   * The arguments arrive in a different order from the field declarations. A new view must
   * therefore be matched by name in both the parameter list and the assignments below, not by
   * position.
   */
  protected ConfettiProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBinding3 includedBar, TextView percentText,
      ImageView iconView, TextView countText, KonfettiView confettiView,
      ConstraintLayout contentLayout, ProgressBar progressBar,
      TextView labelText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBar = includedBar;
    this.percentText = percentText;
    this.iconView = iconView;
    this.countText = countText;
    this.confettiView = confettiView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.labelText = labelText;
    this.hintText = hintText;
  }

  public abstract void setConfettiConfig(AppBaseCallbacks confettiConfig);

  public abstract void setProgressModel(MilestoneViewModel progressModel);
}
