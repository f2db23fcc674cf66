/*
 * Binds a title TextView and an icon ImageView with one optional text variable. The static inflate
 * methods inflate the titleLabel layout and return its binding; the shorter one passes the default
 * binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class TitleLabelBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @Nullable
  protected String text;

  protected TitleLabelBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView titleView, @NonNull ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
  }

  @NonNull
  public static TitleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** 不建议使用 **/
  @NonNull
  @Deprecated
  public static TitleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it with the given component. The cast holds
    // only because the binding created for LayoutIds.titleLabel is a subclass of this type.
    return (TitleLabelBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.titleLabel,
        root, attachToRoot, component);
  }

  public abstract void setText(@Nullable String text);
}
