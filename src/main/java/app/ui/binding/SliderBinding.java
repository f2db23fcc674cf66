/*
 * Binds a slider layout whose root is a ConstraintLayout and exposes its slider, two inner
 * layouts, a barrier, a divider and a value label as final fields. The static bind method looks up
 * each child by id in a fixed order and stops at the first one that is missing. It then throws
 * with that id's resource name, so a caller never gets a binding with a null field. When all
 * children are found, it passes them with the cast root to the private constructor, which only
 * stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import app.res.ResourceIds;

public final class SliderBinding implements ViewBinding {
  @NonNull
  public final Slider valueSlider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final Barrier limitBarrier;

  @NonNull
  public final View dividerView;

  /**
   * Private and exposed through getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView valueLabel;

  /**
   * Stores its arguments without checking them; bind is the only caller here and passes only
   * non-null views.
   */
  private SliderBinding(@NonNull ConstraintLayout rootView, @NonNull Slider valueSlider,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull Barrier limitBarrier, @NonNull View dividerView, @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.valueSlider = valueSlider;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.limitBarrier = limitBarrier;
    this.dividerView = dividerView;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a view tree that is already inflated; nothing is inflated or added here.
   */
  @NonNull
  public static SliderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup jumps to the error code below, with id still holding the id that failed.
    missingId: {
      // Lookup order sets which missing view is reported: if both the slider and the divider are
      // absent, the error names the slider.
      id = ResourceIds.valueSlider;
      Slider valueSlider = ViewBindings.findChildViewById(rootView, id);
      if (valueSlider == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.limitBarrier;
      // The inferred type is Barrier, so a view with this id but a different class fails with a
      // ClassCastException rather than a null.
      Barrier limitBarrier = ViewBindings.findChildViewById(rootView, id);
      if (limitBarrier == null) {
        break missingId;
      }

      id = ResourceIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.valueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new SliderBinding((ConstraintLayout) rootView, valueSlider, contentLayout,
          footerLayout, limitBarrier, dividerView, valueLabel);
    }
    // getResourceName turns the failing id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
