/*
 * Holds a HUD layout's eight required children, found inside a CommonView root, as typed fields.
 * inflate receives an already built view and only searches it. The first missing id aborts the
 * lookup with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;
import app.res.ResourceIds;

public final class HudViewBinding implements ViewBinding {
  @NonNull
  private final CommonView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CommonHudView hudView;

  @NonNull
  public final CommonLabel titleLabel;

  @NonNull
  public final CommonLabel subtitleLabel;

  @NonNull
  public final CommonLabel footerLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final CommonView headerView;

  @NonNull
  public final CommonView footerView;

  /**
   * Private, so an instance exists only once inflate has found every child.
   */
  private HudViewBinding(@NonNull CommonView rootView, @NonNull Button actionButton,
      @NonNull CommonHudView hudView, @NonNull CommonLabel titleLabel,
      @NonNull CommonLabel subtitleLabel, @NonNull CommonLabel footerLabel, @NonNull View divider,
      @NonNull CommonView headerView, @NonNull CommonView footerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.hudView = hudView;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.footerLabel = footerLabel;
    this.divider = divider;
    this.headerView = headerView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public CommonView getRoot() {
    return rootView;
  }

  @NonNull
  public static HudViewBinding inflate(@NonNull View view) {
    // Tracks the id under lookup, so the error after a break names the first one missing.
    int id;
    // Lookups run in declaration order, and later children are not checked once one is absent.
    missingId: {
      id = ResourceIds.hudActionButton;
      Button actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.hudView;
      CommonHudView hudView = ViewBindings.findChildViewById(view, id);
      if (hudView == null) {
        break missingId;
      }

      id = ResourceIds.hudTitleLabel;
      CommonLabel titleLabel = ViewBindings.findChildViewById(view, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ResourceIds.hudSubtitleLabel;
      CommonLabel subtitleLabel = ViewBindings.findChildViewById(view, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = ResourceIds.hudFooterLabel;
      CommonLabel footerLabel = ViewBindings.findChildViewById(view, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = ResourceIds.hudDivider;
      // The divider is matched as a plain View, so a view of any type with that id satisfies it.
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.hudHeaderView;
      CommonView headerView = ViewBindings.findChildViewById(view, id);
      if (headerView == null) {
        break missingId;
      }

      id = ResourceIds.hudFooterView;
      CommonView footerView = ViewBindings.findChildViewById(view, id);
      if (footerView == null) {
        break missingId;
      }

      // Casting the root to CommonView throws a ClassCastException if the root is of another type.
      return new HudViewBinding((CommonView) view, actionButton, hudView, titleLabel, subtitleLabel,
          footerLabel, divider, headerView, footerView);
    }
    // The message uses the resource name rather than the numeric id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
