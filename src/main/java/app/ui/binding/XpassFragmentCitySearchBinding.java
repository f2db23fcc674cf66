/*
 * Looks up the city search screen's required child views by id and keeps them. The two included
 * sections are each wrapped in their own binding. If any view is absent, bind throws a
 * NullPointerException naming that view's resource id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvator.R;

/**
 * View binding for the xpass city search screen (layout xpass_fragment_city_search): the close
 * button, the search field (bodySection) and the list of cities (headerSection).
 */
public final class XpassFragmentCitySearchBinding implements ViewBinding {
  private final View rootView;

  public final Button btnClose;

  public final XpassViewSearchBinding bodySection;

  public final XpassViewAutocompleteBinding headerSection;

  private XpassFragmentCitySearchBinding(View rootView, Button btnClose, XpassViewSearchBinding bodySection,
      XpassViewAutocompleteBinding headerSection) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.bodySection = bodySection;
    this.headerSection = headerSection;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static XpassFragmentCitySearchBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id and breaks out of this labelled block on a miss. The code
    // after the block can then name exactly the view that was not found.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.bodySection;
      View bodySection = ViewBindings.findChildViewById(rootView, id);
      if (bodySection == null) {
        break missingId;
      }
      id = R.id.headerSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The included sections are checked again by their own bind methods. A missing view inside
      // them throws from there, not from this method.
      return new XpassFragmentCitySearchBinding(rootView, btnClose, XpassViewSearchBinding.bind(bodySection),
          XpassViewAutocompleteBinding.bind(headerSection));
    }
    // getResourceName gives the id's full package:type/name form, which is more useful in the
    // error than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
