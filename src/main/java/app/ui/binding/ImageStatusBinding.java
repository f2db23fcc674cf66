/*
 * Binds a status row made of a title TextView, a divider, left and right ImageViews and a status
 * TextView, all stored once from the constructor. Title, subtitle and an enabled flag arrive
 * through abstract setters that a concrete binding implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;
  @NonNull
  public final View divider;
  @NonNull
  public final ImageView leftIcon;
  @NonNull
  public final ImageView rightIcon;
  @NonNull
  public final TextView statusView;

  @Nullable
  protected String title;

  /**
   * No view field is named for the subtitle, so the setSubtitle implementation decides which view
   * shows it.
   */
  @Nullable
  protected String subtitle;

  protected boolean enabled;

  protected ImageStatusBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView titleView, @NonNull View divider,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.statusView = statusView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setEnabled(boolean enabled);
}
