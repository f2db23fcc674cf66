/*
 * Wraps a card row's six required children, found inside a CommonView root, in a view binding.
 * bind looks up each id in turn, and the first one missing ends the search with a
 * NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;
import app.res.ResourceIds;

public final class CardRowBinding implements ViewBinding {
  @NonNull
  private final CommonView rootView;

  @NonNull
  public final CommonImageView thumbnail;

  @NonNull
  public final CommonLabel titleLabel;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CommonLabel subtitleLabel;

  @NonNull
  public final CardView card;

  @NonNull
  public final CommonView footer;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CardRowBinding(@NonNull CommonView rootView, @NonNull CommonImageView thumbnail,
      @NonNull CommonLabel titleLabel, @NonNull Button actionButton,
      @NonNull CommonLabel subtitleLabel, @NonNull CardView card, @NonNull CommonView footer) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleLabel = titleLabel;
    this.actionButton = actionButton;
    this.subtitleLabel = subtitleLabel;
    this.card = card;
    this.footer = footer;
  }

  @Override
  @NonNull
  public CommonView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRowBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the first missing
    // view.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // below.
    missingId: {
      id = ResourceIds.cardThumbnail;
      CommonImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.cardTitleLabel;
      CommonLabel titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ResourceIds.cardActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.cardSubtitleLabel;
      CommonLabel subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = ResourceIds.cardView;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.cardFooter;
      CommonView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Casts the root to CommonView, so a root of another type fails here with a
      // ClassCastException even when all six children exist.
      return new CardRowBinding((CommonView) rootView, thumbnail, titleLabel, actionButton,
          subtitleLabel, card, footer);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
