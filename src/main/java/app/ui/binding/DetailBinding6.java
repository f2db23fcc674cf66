/*
 * Holds typed references to eleven required child views of a detail layout plus its root, all
 * resolved once by bind. bind looks up each child by its resource id in a fixed order and passes
 * them all to the private constructor, so a built instance never has a null field. The first
 * lookup that fails ends the search, and it is reported as a NullPointerException naming that
 * resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;

public final class DetailBinding6 implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; the layout's root must be a CommonView, since bind casts it.
   */
  @NonNull
  private final CommonView rootView;

  @NonNull
  public final CommonImageView logo;

  @NonNull
  public final CommonHudView hud;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CommonLabel titleLabel;

  @NonNull
  public final CommonLabel subtitleLabel;

  @NonNull
  public final CommonLabel valueLabel;

  @NonNull
  public final CommonLabel statusLabel;

  @NonNull
  public final CommonLabel hintLabel;

  @NonNull
  public final CommonRecyclerView list;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CommonView container;

  /**
   * Private, so bind is the only way to build an instance, and only after every lookup has
   * succeeded.
   */
  private DetailBinding6(@NonNull CommonView rootView, @NonNull CommonImageView logo,
      @NonNull CommonHudView hud, @NonNull AppCompatImageView icon,
      @NonNull CommonLabel titleLabel, @NonNull CommonLabel subtitleLabel,
      @NonNull CommonLabel valueLabel, @NonNull CommonLabel statusLabel,
      @NonNull CommonLabel hintLabel, @NonNull CommonRecyclerView list, @NonNull View divider,
      @NonNull CommonView container) {
    this.rootView = rootView;
    this.logo = logo;
    this.hud = hud;
    this.icon = icon;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.valueLabel = valueLabel;
    this.statusLabel = statusLabel;
    this.hintLabel = hintLabel;
    this.list = list;
    this.divider = divider;
    this.container = container;
  }

  @Override
  @NonNull
  public CommonView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding6 bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and only a full set of
    // views reaches the return.
    missingId: {
      id = ResourceIds.logo;
      // A view that has this id but another class fails the cast with ClassCastException and never
      // reaches the missing-view error.
      CommonImageView logo = (CommonImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ResourceIds.hud;
      CommonHudView hud = (CommonHudView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hud == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.titleLabel;
      CommonLabel titleLabel = (CommonLabel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ResourceIds.subtitleLabel;
      CommonLabel subtitleLabel = (CommonLabel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = ResourceIds.valueLabel;
      CommonLabel valueLabel = (CommonLabel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = ResourceIds.statusLabel;
      CommonLabel statusLabel = (CommonLabel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = ResourceIds.hintLabel;
      CommonLabel hintLabel = (CommonLabel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = ResourceIds.list;
      CommonRecyclerView list = (CommonRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.container;
      CommonView container = (CommonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself is cast to CommonView, so a root of another class throws
      // ClassCastException here even when every child is present.
      return new DetailBinding6((CommonView) rootView, logo, hud, icon, titleLabel, subtitleLabel,
          valueLabel, statusLabel, hintLabel, list, divider, container);
    }
    // Example: if hud is absent, id still equals ResourceIds.hud, so the message names that
    // resource, and the logo found before it is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
