/*
 * Holds title and subtitle views plus the state of a selectable item, and offers static helpers
 * that attach a binding to an existing view. The inflate methods do not inflate a layout. They
 * bind the given view against the item_title_subtitle layout id and cast the result, using the
 * default component unless one is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class TitleSubtitleBindingBase extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Nullable
  protected View.OnClickListener clickListener;

  protected String subtitle;
  protected String title;
  protected String caption;
  protected boolean selected;

  protected TitleSubtitleBindingBase(@Nullable Object bindingComponent, @Nullable View view,
      int localFieldCount, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    super(bindingComponent, view, localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setCaption(@Nullable String caption);

  @NonNull
  public static TitleSubtitleBindingBase inflate(@NonNull View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleSubtitleBindingBase inflate(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding created for that layout id is not a
    // subclass of this type.
    return (TitleSubtitleBindingBase)bind(component, view, LayoutIds.item_title_subtitle);
  }

  public abstract void setSelected(boolean selected);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);


}
