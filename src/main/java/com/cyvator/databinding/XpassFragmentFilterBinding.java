/*
 * Binds the filter screen's layout by finding each required view under the given root and holding
 * it in a final field; the two included layouts are held as their own bindings rather than as bare
 * views. A layout that lacks any of the five ids makes bind throw instead of returning a partial
 * binding.
 */
package com.cyvator.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.XpassViewAutocompleteBinding;
import app.ui.binding.XpassViewSearchBinding;

import com.cyvator.R;
import com.cyvator.xpass.common.CommonRecyclerView;

/**
 * View binding for the xpass filter screen (layout xpass_fragment_filter): the location field
 * (include2) with its suggestions (include), the filter sections and the clear and save buttons.
 */
public final class XpassFragmentFilterBinding implements ViewBinding {
  private final View rootView;

  public final XpassViewSearchBinding include2;

  public final XpassViewAutocompleteBinding include;

  public final CommonRecyclerView rvFilter;

  public final Button btnClear;

  public final Button btnSave;

  private XpassFragmentFilterBinding(View rootView, XpassViewSearchBinding include2, XpassViewAutocompleteBinding include,
      CommonRecyclerView rvFilter, Button btnClear, Button btnSave) {
    this.rootView = rootView;
    this.include2 = include2;
    this.include = include;
    this.rvFilter = rvFilter;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Views are looked up in a fixed order: include2, include, rvFilter, btnClear, btnSave. The
   * first one not found ends the labelled block, so only that one is reported.
   */
  public static XpassFragmentFilterBinding bind(View rootView) {
    // Holds the id of the view being looked up, so after a break it still names the one that was
    // missing; for example, with rvFilter absent it is R.id.rvFilter when the block is left.
    int id;
    missingId: {
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      id = R.id.rvFilter;
      CommonRecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }
      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      // Each included layout is bound on its own root view, so its children are looked up inside
      // the include rather than across the whole screen.
      return new XpassFragmentFilterBinding(rootView, XpassViewSearchBinding.bind(include2),
          XpassViewAutocompleteBinding.bind(include), rvFilter, btnClear, btnSave);
    }
    // getResourceName gives the full name of the id, in the form package:type/entry, which makes
    // the exception say which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
