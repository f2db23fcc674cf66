/*
 * Binds a checkable row whose seven views are passed in once and kept in final fields: title,
 * subtitle, label, detail and footer texts, a CheckBox and an action Button. Nine variables reach
 * the layout only through abstract setters that a concrete binding must implement: texts, checked,
 * expanded, visible and enabled flags, a click listener and an int count. The protected fields
 * beside the setters hold the values for that implementation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableRowBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView footerView;

  protected String title;

  protected String subtitle;

  protected String label;

  protected View.OnClickListener clickListener;

  protected boolean enabled;

  protected boolean checked;

  protected boolean expanded;

  protected int count;

  protected boolean visible;

  /**
   * Takes the views in the order title, subtitle, check box, action button, label, detail, footer.
   * Five of them are TextViews, so passing two of those out of order still compiles but binds text
   * to the wrong view.
   */
  protected CheckableRowBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull CheckBox checkBox, @NonNull Button actionButton, @NonNull TextView labelView,
      @NonNull TextView detailView, @NonNull TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.checkBox = checkBox;
    this.actionButton = actionButton;
    this.labelView = labelView;
    this.detailView = detailView;
    this.footerView = footerView;
  }

  public abstract void setChecked(boolean checked);
  public abstract void setTitle(@Nullable String title);
  public abstract void setSubtitle(@Nullable String subtitle);
  public abstract void setLabel(@Nullable String label);
  public abstract void setEnabled(boolean enabled);
  public abstract void setVisible(boolean visible);
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
  public abstract void setCount(int count);
  public abstract void setExpanded(boolean expanded);
}
