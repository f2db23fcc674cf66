/*
 * Binds a layout with one icon ImageView, kept in a final field, to an optional
 * InfoDialogListener, title and subtitle text, button text and a badge-visible flag. Each of these
 * reaches the layout through an abstract setter that a concrete binding implements, with protected
 * fields there to hold the values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.InfoDialogListener;

public abstract class ImageTextBinding extends ViewDataBinding {
    protected String buttonText;
    protected boolean badgeVisible;
  @NonNull
  public final ImageView iconView;

  @Nullable
  protected InfoDialogListener item;

  @Nullable
  protected String title;

  @Nullable
  protected String subtitle;

  protected String url;

  protected boolean enabled;

  protected ImageTextBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public abstract void setTitle(String title);

  public abstract void setListener(InfoDialogListener item);

  public abstract void setSubtitle(String subtitle);

  public abstract void setBadgeVisible(boolean enabled);

  public abstract void setButtonText(String url);
}
