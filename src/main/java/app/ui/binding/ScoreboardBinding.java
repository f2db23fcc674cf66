/*
 * Holds direct references to the views of a scoreboard layout, without data binding. The static
 * bind method looks up each required child by id, throws if any is missing, and builds a holder
 * whose public final fields expose the views. The root view itself doubles as the header view and
 * is what getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;
import app.res.ResourceIds;

public final class ScoreboardBinding implements ViewBinding {
  /**
   * bind passes the same root object here and as headerView.
   */
  private final CommonView rootView;

  public final Button actionButton;

  public final CommonLabel badgeLabel;

  public final CommonLabel bonusLabel;

  public final View divider;

  public final CommonLabel footerLabel;

  public final CommonView footerView;

  public final CommonView headerView;

  public final CommonHudView hudView;

  public final CommonView overlayView;

  public final CommonLabel pointsLabel;

  public final CommonRecyclerView recyclerView;

  public final CommonLabel rankLabel;

  public final CommonLabel streakLabel;

  public final CommonLabel titleLabel;

  public final CommonLabel totalLabel;

  /**
   * The parameter order differs from the field declaration order, so views must be passed in this
   * signature's order.
   */
  private ScoreboardBinding(CommonView rootView, CommonLabel badgeLabel, Button actionButton,
      CommonHudView hudView, CommonLabel bonusLabel, CommonLabel footerLabel,
      CommonLabel pointsLabel, CommonLabel rankLabel, CommonLabel streakLabel,
      CommonLabel titleLabel, CommonLabel totalLabel, CommonRecyclerView recyclerView,
      View divider, CommonView footerView, CommonView headerView, CommonView overlayView) {
    this.rootView = rootView;
    this.badgeLabel = badgeLabel;
    this.actionButton = actionButton;
    this.hudView = hudView;
    this.bonusLabel = bonusLabel;
    this.footerLabel = footerLabel;
    this.pointsLabel = pointsLabel;
    this.rankLabel = rankLabel;
    this.streakLabel = streakLabel;
    this.titleLabel = titleLabel;
    this.totalLabel = totalLabel;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.footerView = footerView;
    this.headerView = headerView;
    this.overlayView = overlayView;
  }

  @Override
  public CommonView getRoot() {
    return rootView;
  }

  public static ScoreboardBinding bind(View rootView) {
    // Keeps the id of the lookup in progress, so a failed lookup can still name the missing view
    // in the error message.
    int id;
    // Any failed lookup breaks out of this labelled block; only a complete set of views reaches
    // the return inside it.
    missingId: {
      id = ResourceIds.badgeLabel;
      // ViewBindings.findChildViewById returns null when no child view has the given id.
      CommonLabel badgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgeLabel == null) {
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

      id = ResourceIds.bonusLabel;
      CommonLabel bonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusLabel == null) {
        break missingId;
      }

      id = ResourceIds.footerLabel;
      CommonLabel footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = ResourceIds.pointsLabel;
      CommonLabel pointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabel == null) {
        break missingId;
      }

      id = ResourceIds.rankLabel;
      CommonLabel rankLabel = ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = ResourceIds.streakLabel;
      CommonLabel streakLabel = ViewBindings.findChildViewById(rootView, id);
      if (streakLabel == null) {
        break missingId;
      }

      id = ResourceIds.titleLabel;
      CommonLabel titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ResourceIds.totalLabel;
      CommonLabel totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      CommonRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.footerView;
      CommonView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root view itself is bound as the header view.
      CommonView headerView = (CommonView) rootView;

      id = ResourceIds.overlayView;
      CommonView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The root, cast to CommonView without a check, is passed both as rootView and as
      // headerView. A root of any other type throws ClassCastException instead of the missing-view
      // error.
      return new ScoreboardBinding(headerView, badgeLabel, actionButton, hudView, bonusLabel,
          footerLabel, pointsLabel, rankLabel, streakLabel, titleLabel, totalLabel,
          recyclerView, divider, footerView, headerView, overlayView);
    }
    // getResourceName turns the numeric id of the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
