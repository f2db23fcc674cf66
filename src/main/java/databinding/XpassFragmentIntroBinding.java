/*
 * Binds the intro layout's root to typed references for its close button, sign-up button, title
 * label and subtitle label. bind looks each child up by id in a fixed order and throws at the
 * first one it cannot find. The root itself is cast to CommonView.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvator.R;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;

/**
 * View binding for the xpass intro screen (layout intro); every view is required.
 */
public final class XpassFragmentIntroBinding implements ViewBinding {
  private final CommonView rootView;

  public final CommonImageButton btnClose;

  public final Button btnSignUp;

  public final CommonLabel titleLabel;

  public final CommonLabel subtitleLabel;

  private XpassFragmentIntroBinding(CommonView rootView, CommonImageButton btnClose, Button btnSignUp,
      CommonLabel titleLabel, CommonLabel subtitleLabel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSignUp = btnSignUp;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
  }

  @Override
  public CommonView getRoot() {
    return rootView;
  }

  public static XpassFragmentIntroBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the id that failed,
    // so the single throw below names exactly that view. If several views are missing, the lookup
    // order decides which one is reported.
    missingId: {
      id = R.id.btnClose;
      CommonImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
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
      // The cast expects the layout's root to be a CommonView. Any other root type throws
      // ClassCastException here, even though all four lookups have passed.
      return new XpassFragmentIntroBinding((CommonView) rootView, btnClose, btnSignUp, titleLabel,
          subtitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
