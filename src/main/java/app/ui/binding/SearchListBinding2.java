/*
 * Holds typed references to the views of a search-list layout: a back button, two labels, a
 * results list, a search view, a divider and a footer, with the root as a CommonView. bind looks
 * each one up by resource id under rootView and builds the holder only when all seven are present.
 * Otherwise it throws, naming the first id that was not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding2 implements ViewBinding {
  private final CommonView rootView;

  public final CommonImageButton backButton;

  public final CommonLabel titleLabel;

  public final CommonLabel subtitleLabel;

  public final RecyclerView resultsList;

  public final SearchView searchView;

  public final View divider;

  public final CommonView footerView;

  private SearchListBinding2(CommonView rootView, CommonImageButton backButton,
      CommonLabel titleLabel, CommonLabel subtitleLabel,
      RecyclerView resultsList, SearchView searchView, View divider,
      CommonView footerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.resultsList = resultsList;
    this.searchView = searchView;
    this.divider = divider;
    this.footerView = footerView;
  }

  @Override
  public CommonView getRoot() {
    return rootView;
  }

  public static SearchListBinding2 bind(View rootView) {
    // Before each lookup, id is set to the id being looked up, so when a check fails control falls
    // through to the end with id naming the missing view. Example: if titleLabel is absent, id is
    // ResourceIds.titleLabel at the throw.
    int id = ResourceIds.backButton;
    CommonImageButton backButton = (CommonImageButton) ViewBindings.findChildViewById(rootView, id);
    if (backButton != null) {
      id = ResourceIds.titleLabel;
      CommonLabel titleLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel != null) {
        id = ResourceIds.subtitleLabel;
        CommonLabel subtitleLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
        if (subtitleLabel != null) {
          id = ResourceIds.resultsList;
          RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
          if (resultsList != null) {
            id = ResourceIds.searchView;
            SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchView != null) {
              id = ResourceIds.divider;
              View divider = ViewBindings.findChildViewById(rootView, id);
              if (divider != null) {
                id = ResourceIds.footerView;
                CommonView footerView = (CommonView) ViewBindings.findChildViewById(rootView, id);
                if (footerView != null) {
                  // rootView itself must be a CommonView; any other type throws ClassCastException
                  // here.
                  return new SearchListBinding2((CommonView) rootView, backButton, titleLabel,
                      subtitleLabel, resultsList, searchView, divider, footerView);
                }
              }
            }
          }
        }
      }
    }
    // Resolves the numeric id to its resource name, so the exception message shows a name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
