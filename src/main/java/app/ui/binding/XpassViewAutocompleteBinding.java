/*
 * Binds the autocomplete list section by finding its two required child views, viewMain and
 * rvAutocomplete, under the given root. A missing view makes bind throw a NullPointerException
 * that names its resource id.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvator.R;
import com.cyvator.xpass.common.CommonRecyclerView;

/**
 * View binding for the xpass autocomplete list (layout xpass_view_autocomplete), included by the
 * city search and filter screens; every view is required.
 */
public final class XpassViewAutocompleteBinding implements ViewBinding {
  private final View rootView;

  public final View viewMain;

  public final CommonRecyclerView rvAutocomplete;

  private XpassViewAutocompleteBinding(View rootView, View viewMain, CommonRecyclerView rvAutocomplete) {
    this.rootView = rootView;
    this.viewMain = viewMain;
    this.rvAutocomplete = rvAutocomplete;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static XpassViewAutocompleteBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the id of the
    // view that was not found.
    missingId: {
      id = R.id.viewMain;
      View viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }
      id = R.id.rvAutocomplete;
      CommonRecyclerView rvAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (rvAutocomplete == null) {
        break missingId;
      }
      // Reached only when both lookups returned a view, so neither public field is ever null.
      return new XpassViewAutocompleteBinding(rootView, viewMain, rvAutocomplete);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
