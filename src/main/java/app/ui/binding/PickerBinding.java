/*
 * Abstract data-binding class for a picker layout that holds an icon, a label, a view pager and an
 * included RadioGroupBinding header, with four bindable variables whose setters a concrete
 * subclass implements. The view references are fixed in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.rewards3.ActionCallback;
import app.rewards2.RewardsTab;
import app.rewards2.RewardsTabListener;

public abstract class PickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * An included binding, not a view, so its own views are reached through it.
   */
  @NonNull
  public final RadioGroupBinding header;

  @NonNull
  public final TextView label;

  @NonNull
  public final ViewPager2 pager;

  /**
   * A boxed Boolean, so unlike a primitive it can be null.
   */
  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected RewardsTab mItem;

  @Bindable
  protected ActionCallback mDetails;

  @Bindable
  protected RewardsTabListener mCategory;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
   */
  protected PickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RadioGroupBinding header, TextView label, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.header = header;
    this.label = label;
    this.pager = pager;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setItem(@Nullable RewardsTab item);

  public abstract void setDetails(@Nullable ActionCallback details);

  public abstract void setCategory(@Nullable RewardsTabListener category);
}
