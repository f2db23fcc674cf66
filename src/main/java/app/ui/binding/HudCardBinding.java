/*
 * Binds a card layout by finding fifteen required child views by id under a given root and holding
 * them, with the root, in final fields. bind does the lookups in a fixed order and either returns
 * a fully populated binding or throws NullPointerException naming the first id not found. The root
 * must be a CommonView, because bind casts it without a check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import com.google.android.material.card.MaterialCardView;
import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HudCardBinding implements ViewBinding
{
  private final CommonView root;
  public final MaterialCardView cardView;
  public final CommonView contentView;
  public final CommonImageButton backButton;
  public final Button actionButton;
  public final View divider;
  public final CommonView footerView;
  public final CommonHudView hudView;
  public final CommonImageView imageView;
  public final CommonLabel titleLabel;
  public final CommonLabel subtitleLabel;
  public final CommonLabel detailLabel;
  public final CommonLabel valueLabel;
  public final CommonLabel statusLabel;
  public final CommonLabel hintLabel;
  public final CommonLabel footerLabel;
  /**
   * Private, so instances come only from bind, which passes it only non-null views.
   */
  private HudCardBinding(CommonView rootView, CommonImageButton backButton, Button actionButton,
      CommonHudView hudView, CommonImageView imageView, CommonLabel titleLabel,
      CommonLabel subtitleLabel, CommonLabel detailLabel, CommonLabel valueLabel,
      CommonLabel statusLabel, CommonLabel hintLabel, CommonLabel footerLabel, View divider,
      MaterialCardView cardView, CommonView contentView, CommonView footerView) {
    this.root = rootView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.hudView = hudView;
    this.imageView = imageView;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.detailLabel = detailLabel;
    this.valueLabel = valueLabel;
    this.statusLabel = statusLabel;
    this.hintLabel = hintLabel;
    this.footerLabel = footerLabel;
    this.divider = divider;
    this.cardView = cardView;
    this.contentView = contentView;
    this.footerView = footerView;
  }

  @Override
  public CommonView getRoot() {
    return root;
  }

  /**
   * Searches under rootView with ViewBindings.findChildViewById. The labeled block lets any failed
   * lookup jump past the return with id still holding the resource that was not found.
   */
  public static HudCardBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the view that failed.
      id = ResourceIds.backButton;
      CommonImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.hudView;
      CommonHudView hudView = ViewBindings.findChildViewById(rootView, id);
      if (hudView == null) {
        break missingId;
      }

      id = ResourceIds.imageView;
      CommonImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.titleLabel;
      CommonLabel titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ResourceIds.subtitleLabel;
      CommonLabel subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = ResourceIds.detailLabel;
      CommonLabel detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = ResourceIds.valueLabel;
      CommonLabel valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = ResourceIds.statusLabel;
      CommonLabel statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = ResourceIds.hintLabel;
      CommonLabel hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = ResourceIds.footerLabel;
      CommonLabel footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.contentView;
      CommonView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.footerView;
      CommonView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a CommonView.
      return new HudCardBinding((CommonView) rootView, backButton, actionButton, hudView, imageView,
          titleLabel, subtitleLabel, detailLabel, valueLabel, statusLabel, hintLabel, footerLabel,
          divider, cardView, contentView, footerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
