/*
 * Builds a view binding over an inflated layout by looking up four required children by id,
 * wrapping two of them in their own nested bindings, and exposing the results as final fields with
 * the root returned by getRoot(). Lookups run in a fixed order inside one labeled block, and the
 * first missing child ends construction with a NullPointerException whose message names that
 * child's resource.
 */
package app.ui.binding;

import android.view.View;

import com.cyvator.xpass.common.CommonButton;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentHolderBinding implements ViewBinding {
  private final CommonView rootView;

  public final CommonButton actionButton;

  public final HeaderBinding2 headerSection;

  public final FooterBinding bodySection;

  public final CommonView footerView;

  private ContentHolderBinding(CommonView rootView, CommonButton actionButton,
      HeaderBinding2 headerSection, FooterBinding bodySection,
      CommonView footerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerSection = headerSection;
    this.bodySection = bodySection;
    this.footerView = footerView;
  }

  @Override
  public CommonView getRoot() {
    return rootView;
  }

  public static ContentHolderBinding bind(View rootView) {
    // id is reassigned before each lookup, so breaking out of missingId leaves the failing id for
    // the message; for example, if the header child is absent, id still equals headerSectionId,
    // the body and footer lookups never run, and getResourceName turns that id into the reported
    // name.
    int id;
    missingId: {
      id = ResourceIds.actionButtonId;
      CommonButton actionButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.headerSectionId;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      HeaderBinding2 binding2 = HeaderBinding2.bind(headerSection);

      id = ResourceIds.bodySectionId;
      View bodySection = ViewBindings.findChildViewById(rootView, id);
      if (bodySection == null) {
        break missingId;
      }
      FooterBinding binding1 = FooterBinding.bind(bodySection);

      id = ResourceIds.footerViewId;
      CommonView footerView = (CommonView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new ContentHolderBinding((CommonView) rootView, actionButton, binding2, binding1,
          footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
