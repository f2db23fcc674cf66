/*
 * Binds a calendar form layout whose root is a custom container view, and exposes every required
 * child as a final field. The static bind method looks up each child by resource id in a fixed
 * order and stops at the first one it cannot find. It then throws with that id's resource name, so
 * a caller never receives a binding with a null field. When all children are found, it passes them
 * with the cast root to the private constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;
import com.cyvator.xpass.views.calendar.XpassCalendarView;

import app.res.ResourceIds;

public final class CalendarFormBinding implements ViewBinding {
  /**
   * Every public field here is set once from bind and never reassigned, so callers can hold
   * references to these views for the binding's lifetime.
   */
  @NonNull
  public final Button backButton;

  /**
   * The fifteen numbered buttons are looked up one by one in bind, in number order, and each one
   * is required.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button button10;

  @NonNull
  public final Button button11;

  @NonNull
  public final Button button12;

  @NonNull
  public final Button button13;

  @NonNull
  public final Button button14;

  @NonNull
  public final Button button15;

  /**
   * Custom calendar view type, found by id like the rest; its own behaviour is defined elsewhere.
   */
  @NonNull
  public final XpassCalendarView calendarView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final CommonLabel label1;

  @NonNull
  public final CommonLabel label2;

  @NonNull
  public final CommonLabel label3;

  @NonNull
  public final CommonRecyclerView recyclerView1;

  @NonNull
  public final CommonRecyclerView recyclerView2;

  @NonNull
  public final CommonRecyclerView recyclerView3;

  /**
   * Private and returned through getRoot; it is the same object that was passed to bind, cast to
   * the container type.
   */
  @NonNull
  private final CommonView rootView;

  @NonNull
  public final CommonImageView photoView;

  /**
   * Looked up last in bind, so a layout missing only this view fails after all other lookups have
   * succeeded.
   */
  @NonNull
  public final CommonView containerView;

  /**
   * Stores its arguments without checking them; bind is the only caller here and it passes only
   * non-null views.
   */
  private CalendarFormBinding(@NonNull CommonView rootView, @NonNull Button backButton,
      @NonNull CommonImageView photoView, @NonNull Button button1, @NonNull Button button2,
      @NonNull Button button3, @NonNull Button button4, @NonNull Button button5,
      @NonNull Button button6, @NonNull Button button7, @NonNull Button button8,
      @NonNull Button button9, @NonNull Button button10, @NonNull Button button11,
      @NonNull Button button12, @NonNull Button button13, @NonNull Button button14,
      @NonNull Button button15, @NonNull XpassCalendarView calendarView,
      @NonNull View separatorView, @NonNull CommonLabel label1, @NonNull CommonLabel label2,
      @NonNull CommonLabel label3, @NonNull CommonRecyclerView recyclerView1,
      @NonNull CommonRecyclerView recyclerView2, @NonNull CommonRecyclerView recyclerView3,
      @NonNull CommonView containerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.photoView = photoView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.button14 = button14;
    this.button15 = button15;
    this.calendarView = calendarView;
    this.separatorView = separatorView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.containerView = containerView;
  }

  /**
   * Returns the root given to bind, narrowed to the container type that ViewBinding's contract
   * lets it declare.
   */
  @Override
  @NonNull
  public CommonView getRoot() {
    return rootView;
  }

  /**
   * Creating the binding needs no inflation: it works on an existing view tree, for example one
   * inflated by a fragment or an adapter.
   */
  @NonNull
  public static CalendarFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still holding the id that failed.
    missingId: {
      id = ResourceIds.backButton;
      // findChildViewById searches the views inside rootView, and a null result means the layout
      // has no view with this id.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Lookup order sets which missing view is reported: if both photoView and button1 are
      // absent, the error names photoView, because its lookup comes first.
      id = ResourceIds.photoView;
      CommonImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = ResourceIds.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ResourceIds.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ResourceIds.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = ResourceIds.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = ResourceIds.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = ResourceIds.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = ResourceIds.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = ResourceIds.button8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = ResourceIds.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = ResourceIds.button10;
      Button button10 = ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      id = ResourceIds.button11;
      Button button11 = ViewBindings.findChildViewById(rootView, id);
      if (button11 == null) {
        break missingId;
      }

      id = ResourceIds.button12;
      Button button12 = ViewBindings.findChildViewById(rootView, id);
      if (button12 == null) {
        break missingId;
      }

      id = ResourceIds.button13;
      Button button13 = ViewBindings.findChildViewById(rootView, id);
      if (button13 == null) {
        break missingId;
      }

      id = ResourceIds.button14;
      Button button14 = ViewBindings.findChildViewById(rootView, id);
      if (button14 == null) {
        break missingId;
      }

      id = ResourceIds.button15;
      Button button15 = ViewBindings.findChildViewById(rootView, id);
      if (button15 == null) {
        break missingId;
      }

      // The generic return type is inferred from the local's type, so a view with this id but a
      // different class fails with a ClassCastException rather than a null.
      id = ResourceIds.calendarView;
      XpassCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ResourceIds.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ResourceIds.label1;
      CommonLabel label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ResourceIds.label2;
      CommonLabel label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = ResourceIds.label3;
      CommonLabel label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView1;
      CommonRecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView2;
      CommonRecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView3;
      CommonRecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = ResourceIds.containerView;
      CommonView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null; the cast throws ClassCastException if
      // the root is not the container type.
      return new CalendarFormBinding((CommonView) rootView, backButton, photoView, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, button10, button11,
          button12, button13, button14, button15, calendarView, separatorView, label1, label2,
          label3, recyclerView1, recyclerView2, recyclerView3, containerView);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so that a layout missing a required view fails at bind time
    // instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
