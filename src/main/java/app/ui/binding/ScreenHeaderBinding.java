package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import com.cyvator.R;
import com.google.android.material.textfield.TextInputEditText;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Holds the views of a screen header layout, all required; bind fails fast when any is absent.
 */
public final class ScreenHeaderBinding implements ViewBinding {
  private final CommonView rootView;

  public final CommonImageButton actionButton;

  public final ProgressBar progressBar;

  public final CommonImageView imageView;

  public final CommonLabel titleLabel;

  public final CommonRecyclerView recyclerView;

  public final TextInputEditText inputField;

  public final CommonView footer;

  private ScreenHeaderBinding(CommonView rootView,
      CommonImageButton actionButton, ProgressBar progressBar,
      CommonImageView imageView, CommonLabel titleLabel,
      CommonRecyclerView recyclerView, TextInputEditText inputField,
      CommonView footer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.titleLabel = titleLabel;
    this.recyclerView = recyclerView;
    this.inputField = inputField;
    this.footer = footer;
  }

  @Override
  public CommonView getRoot() {
    return rootView;
  }

  /**
   * Each lookup writes its id to id before searching, so when a view is missing the label break
   * leaves id set to that view's id for the error message.
   */
  public static ScreenHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      CommonImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      CommonImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      CommonLabel titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      CommonRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.inputField;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.footer;
      CommonView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast assumes the root is a CommonView; any other root type throws ClassCastException
      // here.
      return new ScreenHeaderBinding((CommonView) rootView, actionButton, progressBar, imageView,
          titleLabel, recyclerView, inputField, footer);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
