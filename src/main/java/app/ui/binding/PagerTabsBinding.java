/*
 * Wraps a view-binding layout whose root is a CommonView holding two CommonButtons, a plain
 * Button, a ViewPager2 with a TabLayout, a Guideline, a logo image, and header and footer
 * CommonViews. bind is the only way to build one. It looks each of the nine child views up by id
 * in a fixed order, stops at the first one not found and throws an exception naming that id, and
 * otherwise passes all of them to the private constructor. The resulting object only holds
 * references and sets nothing on the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyvator.xpass.common.CommonButton;
import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonView;

import com.cyvator.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerTabsBinding implements ViewBinding {
  @NonNull
  private final CommonView root;

  @NonNull
  public final CommonButton primaryButton;

  @NonNull
  public final CommonButton secondaryButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CommonImageView logoView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonView headerView;

  @NonNull
  public final CommonView footerView;

  private PagerTabsBinding(@NonNull CommonView root, @NonNull CommonButton primaryButton,
      @NonNull CommonButton secondaryButton, @NonNull Button actionButton,
      @NonNull ViewPager2 pager, @NonNull Guideline guideline, @NonNull CommonImageView logoView,
      @NonNull TabLayout tabLayout, @NonNull CommonView headerView,
      @NonNull CommonView footerView) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.actionButton = actionButton;
    this.pager = pager;
    this.guideline = guideline;
    this.logoView = logoView;
    this.tabLayout = tabLayout;
    this.headerView = headerView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public CommonView getRoot() {
    return root;
  }

  @NonNull
  public static PagerTabsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so when a break leaves the block, id names the
    // view that was missing. For example, if the pager cannot be found, the message names
    // R.id.pager and the guideline and later views are never searched.
    missingId: {
      id = R.id.primaryButton;
      // Each result is cast to the expected class, so a view that has the right id but a different
      // class throws ClassCastException instead of the missing-view error.
      CommonButton primaryButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      CommonButton secondaryButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.logoView;
      CommonImageView logoView = (CommonImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.headerView;
      CommonView headerView = (CommonView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.footerView;
      CommonView footerView = (CommonView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root itself is cast to CommonView, so a layout with a root of another class fails here
      // even after all nine lookups succeed.
      return new PagerTabsBinding((CommonView) rootView, primaryButton, secondaryButton,
          actionButton, pager, guideline, logoView, tabLayout, headerView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
