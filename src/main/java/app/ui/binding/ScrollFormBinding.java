/*
 * Abstract data-binding holder for a scrolling form with an action button and message text, kept
 * in public final fields, plus abstract setters for a title, an ActionHandler and two boxed
 * Boolean flags that match the protected value fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.rewards3.ActionHandler;

public abstract class ScrollFormBinding extends ViewDataBinding {
  protected String titleValue;

  /**
   * Boxed Boolean lets enabled and visible be null, which differs from false.
   */
  protected Boolean enabledValue;

  protected Boolean visibleValue;

  protected ActionHandler settingsValue;

  public final Button actionButton;

  public final ScrollView scrollView;

  public final TextView messageText;

  protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ScrollView scrollView, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.messageText = messageText;
  }

  public abstract void setTitle(String titleValue);

  public abstract void setSettings(ActionHandler settingsValue);

  public abstract void setEnabled(Boolean enabledValue);

  public abstract void setVisible(Boolean visibleValue);
}
