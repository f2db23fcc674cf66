/*
 * Resolves typed references to a header layout's back and next buttons, its input field and its
 * header view by resource id, and exposes the root both through getRoot and as footer. bind checks
 * the four children in order and throws a NullPointerException naming the first missing one;
 * otherwise it builds an instance whose fields are all non-null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;

public final class HeaderBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CommonView rootView;

  @NonNull
  public final CommonImageButton backButton;

  @NonNull
  public final CommonImageButton nextButton;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final CommonView header;

  /**
   * The same object as rootView, so anything done through footer acts on the root.
   */
  @NonNull
  public final CommonView footer;

  private HeaderBinding2(@NonNull CommonView rootView, @NonNull CommonImageButton backButton,
      @NonNull CommonImageButton nextButton, @NonNull TextInputEditText inputField,
      @NonNull CommonView header, @NonNull CommonView footer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.inputField = inputField;
    this.header = header;
    this.footer = footer;
  }

  @Override
  @NonNull
  public CommonView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding2 bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error names the view that failed.
    int id;
    missingId: {
      // Lookups run in field order, so a missing backButton stops the search before the others are
      // tried.
      id = ResourceIds.backButton;
      CommonImageButton backButton = (CommonImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.nextButton;
      CommonImageButton nextButton = (CommonImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ResourceIds.inputField;
      TextInputEditText inputField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ResourceIds.header;
      CommonView header = (CommonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // the root view itself carries the footer id
      CommonView footer = (CommonView) rootView;

      // The root is passed twice, as rootView and as footer, and must be a CommonView or the cast
      // throws ClassCastException.
      return new HeaderBinding2((CommonView) rootView, backButton, nextButton, inputField, header,
          footer);
    }
    // getResourceName turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
