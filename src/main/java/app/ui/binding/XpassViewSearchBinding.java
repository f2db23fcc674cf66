/*
 * Binds the search field section by finding its two required child views, the text input and the
 * reset button, under the given root. A missing view makes bind throw a NullPointerException that
 * names its resource id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvator.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for the xpass search field (layout xpass_view_search), included by the city search
 * and filter screens; every view is required.
 */
public final class XpassViewSearchBinding implements ViewBinding {
  private final View rootView;

  public final TextInputEditText ivSearch;

  public final Button btnReset;

  private XpassViewSearchBinding(View rootView, TextInputEditText ivSearch, Button btnReset) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.btnReset = btnReset;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static XpassViewSearchBinding bind(View rootView) {
    int id;
    // The text input is looked up first. If both views are absent, the error names ivSearch.
    missingId: {
      id = R.id.ivSearch;
      TextInputEditText ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }
      // Built only after both views were found, so both fields are non-null.
      return new XpassViewSearchBinding(rootView, ivSearch, btnReset);
    }
    // Converts the id of the view that broke out of the block into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
