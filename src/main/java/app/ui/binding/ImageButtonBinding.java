/*
 * Abstract binding for a coordinator-rooted layout with a logo, a thumbnail, an action button and
 * primary and secondary texts. It keeps a badge configuration and two strings as protected state
 * and exposes them through getters. The setters are left abstract for a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.AppBaseCallbacks;

public abstract class ImageButtonBinding extends ViewDataBinding {

  public final ImageView logoView;

  public final Button actionButton;

  public final CoordinatorLayout rootCoordinator;

  public final ImageView thumbView;

  public final TextView primaryText;

  public final TextView secondaryText;

  protected AppBaseCallbacks badgeConfig;

  protected String subheadline;

  protected String headline;

  /**
   * The coordinator parameter is named root but stored as rootCoordinator. The _root argument is a
   * separate value handed to the superclass.
   */
  protected ImageButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView logoView, Button actionButton,
      CoordinatorLayout root, ImageView thumbView, TextView primaryText,
      TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoView = logoView;
    this.actionButton = actionButton;
    this.rootCoordinator = root;
    this.thumbView = thumbView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Returns the stored config directly, which is null until a value has been assigned.
   */
  public AppBaseCallbacks getBadgeConfig() {
    return badgeConfig;
  }

  public String getSubheadline() {
    return subheadline;
  }

  public String getHeadline() {
    return headline;
  }

  public abstract void setBadgeConfig(AppBaseCallbacks badgeConfig);

  public abstract void setSubheadline(String subheadline);

  public abstract void setHeadline(String headline);
}
