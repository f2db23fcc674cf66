/*
 * Abstract data-binding holder for a card item: a subclass passes in the seven views of the card,
 * which stay fixed in public final fields, and implements setters for title, subtitle and
 * description strings that match the protected fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding5 extends ViewDataBinding {
  protected String title;

  protected String subtitle;

  protected String description;

  public final FrameLayout cardLayout;

  public final Button actionButton;

  public final MaterialCardView cardView;

  public final ImageView iconImage;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * The ViewDataBinding super constructor runs first with the binding component, root view and
   * count of observed local fields; only then are the views assigned, and each public view field
   * can be read as soon as construction returns.
   */
  protected CardItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardLayout, Button actionButton, MaterialCardView cardView, ImageView iconImage,
      ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setDescription(String description);
}
