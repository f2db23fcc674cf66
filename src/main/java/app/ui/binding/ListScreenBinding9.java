/*
 * Holds direct references to the views of a list screen whose root is a CommonView: two buttons, a
 * list, a content view and two included layouts wrapped in their own bindings. The static bind
 * method looks up each child by id in a fixed order. It either returns a complete binding or
 * throws, naming the first child it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvator.xpass.common.CommonButton;
import com.cyvator.xpass.common.CommonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

public final class ListScreenBinding9 implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  private final CommonView rootView;

  @NonNull
  public final CommonButton primaryButton;

  @NonNull
  public final CommonButton secondaryButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HeaderBinding2 headerLayout;

  @NonNull
  public final FooterBinding footerLayout;

  @NonNull
  public final CommonView contentView;

  private ListScreenBinding9(@NonNull CommonView rootView, @NonNull CommonButton primaryButton,
      @NonNull CommonButton secondaryButton, @NonNull RecyclerView recyclerView,
      @NonNull HeaderBinding2 headerLayout, @NonNull FooterBinding footerLayout,
      @NonNull CommonView contentView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public CommonView getRoot() {
    return rootView;
  }

  /**
   * rootView must be a CommonView, or the cast in the final step throws ClassCastException. Each
   * lookup searches below rootView.
   */
  @NonNull
  public static ListScreenBinding9 bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup. When a lookup returns null and breaks out of the
    // block, id still names that view for the error message.
    missingId: {
      id = ResourceIds.primaryButton;
      CommonButton primaryButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      CommonButton secondaryButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Each included layout is wrapped in its own binding class before the next lookup, and the
      // wrapper, not the raw view, is stored in the field.
      HeaderBinding2 binding_headerLayout = HeaderBinding2.bind(headerLayout);

      id = ResourceIds.footerLayout;
      View footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      FooterBinding binding_footerLayout = FooterBinding.bind(footerLayout);

      id = ResourceIds.contentView;
      CommonView contentView = (CommonView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new ListScreenBinding9((CommonView) rootView, primaryButton, secondaryButton,
          recyclerView, binding_headerLayout, binding_footerLayout, contentView);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name, so the exception names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
