/*
 * Binds the waiver layout. The header include goes through ToolbarBinding, the includedToolbar
 * include is wrapped in an ErrorPanel with its title and subtitle found inside it, and the
 * remaining views are direct lookups. bind resolves the views in a fixed order and throws, naming
 * the first id it cannot find. ErrorPanel.setShowError then switches the panel root's visibility.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarBinding;
import com.cyvator.R;
import com.cyvator.xpass.common.CommonHudView;

/**
 * View binding for the xpass waiver screen (layout xpass_fragment_waiver); every view is required.
 * The header is the included toolbar layout with its own data binding; the error panel shows the
 * waiver's load error in place of the waiver text.
 */
public final class XpassFragmentWaiverBinding implements ViewBinding {
  private final View rootView;

  public final ToolbarBinding includedHeader;

  /**
   * Holds the ErrorPanel built from the includedToolbar view. The toolbar's own binding is
   * includedHeader.
   */
  public final ErrorPanel includedToolbar;

  public final TextView waiverText;

  public final CheckBox checkBox;

  public final Button button;

  public final CommonHudView hudView;

  private XpassFragmentWaiverBinding(View rootView, ToolbarBinding includedHeader, ErrorPanel includedToolbar,
      TextView waiverText, CheckBox checkBox, Button button, CommonHudView hudView) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.includedToolbar = includedToolbar;
    this.waiverText = waiverText;
    this.checkBox = checkBox;
    this.button = button;
    this.hudView = hudView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The error panel: a title and a subtitle, shown only while there is an error. */
  public static final class ErrorPanel {
    /**
     * The panel's own root view, so hiding it hides the title and subtitle together.
     */
    private final View root;

    public final TextView titleView;

    public final TextView subtitleView;

    ErrorPanel(View root, TextView titleView, TextView subtitleView) {
      this.root = root;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden panel takes up no space in the layout.
     */
    public void setShowError(boolean showError) {
      root.setVisibility(showError ? View.VISIBLE : View.GONE);
    }
  }

  public static XpassFragmentWaiverBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.includedHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.includedToolbar;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // The title and subtitle are searched inside the panel view rather than the whole root, so
      // views with the same ids elsewhere in the layout are not picked up.
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(panel, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(panel, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = R.id.waiverText;
      TextView waiverText = ViewBindings.findChildViewById(rootView, id);
      if (waiverText == null) {
        break missingId;
      }
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.hudView;
      CommonHudView hudView = ViewBindings.findChildViewById(rootView, id);
      if (hudView == null) {
        break missingId;
      }
      // The header is bound through ToolbarBinding only after all of this method's lookups
      // succeed. The panel wrapper is then built from the three views found above.
      return new XpassFragmentWaiverBinding(rootView, ToolbarBinding.bind(header),
          new ErrorPanel(panel, titleView, subtitleView), waiverText, checkBox, button, hudView);
    }
    // id still holds the lookup that failed, so getResourceName names that view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
