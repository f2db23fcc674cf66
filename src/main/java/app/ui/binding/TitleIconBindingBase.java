/*
 * Holds the title, icon and optional subtitle views of a list item, plus the state that subclasses
 * bind. That state is a click listener, selected and visible flags, a FavoriteState item and three
 * strings. Every value arrives through an abstract setter, so the subclass controls when the views
 * refresh.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.FavoriteState;

public abstract class TitleIconBindingBase extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  /**
   * May be null when the layout has no subtitle view, so subclasses have to check it before
   * writing to it.
   */
  @Nullable
  public final TextView subtitleView;

  protected View.OnClickListener clickListener;

  protected boolean selected;
  protected boolean visible;
  protected FavoriteState item;

  protected String subtitle;
  protected String title;
  protected String caption;

  protected TitleIconBindingBase(Object bindingComponent, View root, int localFieldCount,
      @NonNull TextView titleView, @NonNull ImageView iconView, @Nullable TextView subtitleView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSelected(boolean selected);

  public abstract void setItem(@Nullable FavoriteState item);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setTitle(@Nullable String title);
  public abstract void setVisible(boolean visible);
  public abstract void setCaption(String caption);
}
