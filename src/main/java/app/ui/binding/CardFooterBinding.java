package app.ui.binding;

import android.view.View;
import android.widget.Button;

import com.cyvator.R;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Holds the views of a card footer layout, all required; bind fails fast when any is absent.
 */
public final class CardFooterBinding implements ViewBinding {
  private final CommonView rootView;

  public final Button cancelButton;

  public final CommonImageButton closeButton;

  public final View divider;

  public final CommonLabel titleLabel;

  public final CommonLabel subtitleLabel;

  public final CommonLabel valueLabel;

  public final CommonLabel captionLabel;

  public final CommonView footer;

  private CardFooterBinding(CommonView rootView, Button cancelButton,
      CommonImageButton closeButton, View divider,
      CommonLabel titleLabel, CommonLabel subtitleLabel,
      CommonLabel valueLabel, CommonLabel captionLabel,
      CommonView footer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.divider = divider;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.valueLabel = valueLabel;
    this.captionLabel = captionLabel;
    this.footer = footer;
  }

  @Override
  public CommonView getRoot() {
    return rootView;
  }

  public static CardFooterBinding bind(View rootView) {
    int id;
    // Each id is written before its lookup, so on a break id still names the view that was not
    // found.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The closeButton field is looked up by the actionButton id and titleLabel by
      // cardTitleLabel; the error message names the id, not the field.
      id = R.id.actionButton;
      CommonImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.cardTitleLabel;
      CommonLabel titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      CommonLabel subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      CommonLabel valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.captionLabel;
      CommonLabel captionLabel = ViewBindings.findChildViewById(rootView, id);
      if (captionLabel == null) {
        break missingId;
      }

      id = R.id.footer;
      CommonView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast assumes the root view is a CommonView.
      return new CardFooterBinding((CommonView) rootView, cancelButton, closeButton, divider,
          titleLabel, subtitleLabel, valueLabel, captionLabel, footer);
    }
    // Reached only when a lookup returned null; getResourceName turns the int id into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
