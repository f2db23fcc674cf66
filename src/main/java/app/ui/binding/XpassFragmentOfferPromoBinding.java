/*
 * Binds the offer promo screen by finding its seven required child views by id in a fixed order
 * and keeping them with the root. The first view that is not found stops the search, and bind
 * throws a NullPointerException naming that view. Only when every lookup succeeds is the binding
 * built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvator.R;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;

/**
 * View binding for the xpass offer promo screen (layout g4); every view is required.
 */
public final class XpassFragmentOfferPromoBinding implements ViewBinding {
  /**
   * Typed as CommonView because bind casts the given root to that type. getRoot therefore hands
   * callers the custom root type directly.
   */
  private final CommonView rootView;

  public final Button btnLogin;

  public final Button btnRedeemOffer;

  public final CommonImageButton btnClose;

  public final CommonLabel titleLabel;

  public final CommonLabel subtitleLabel;

  public final CommonLabel bodyLabel;

  public final CommonLabel footerLabel;

  private XpassFragmentOfferPromoBinding(CommonView rootView, Button btnLogin, Button btnRedeemOffer, CommonImageButton btnClose, CommonLabel titleLabel, CommonLabel subtitleLabel, CommonLabel bodyLabel, CommonLabel footerLabel) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRedeemOffer = btnRedeemOffer;
    this.btnClose = btnClose;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.bodyLabel = bodyLabel;
    this.footerLabel = footerLabel;
  }

  @Override
  public CommonView getRoot() {
    return rootView;
  }

  public static XpassFragmentOfferPromoBinding bind(View rootView) {
    int id;
    // The lookups run top to bottom, and each stores its id before searching. On a miss, id still
    // holds the failing view's id when control leaves the block.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.btnRedeemOffer;
      Button btnRedeemOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemOffer == null) {
        break missingId;
      }
      id = R.id.btnClose;
      CommonImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.titleLabel;
      CommonLabel titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }
      id = R.id.subtitleLabel;
      CommonLabel subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }
      id = R.id.bodyLabel;
      CommonLabel bodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (bodyLabel == null) {
        break missingId;
      }
      id = R.id.footerLabel;
      CommonLabel footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }
      // The cast is reached only after all seven views were found. A root that is not a CommonView
      // throws ClassCastException here rather than the missing-view error.
      return new XpassFragmentOfferPromoBinding((CommonView) rootView, btnLogin, btnRedeemOffer, btnClose, titleLabel, subtitleLabel, bodyLabel, footerLabel);
    }
    // Turns the integer id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
