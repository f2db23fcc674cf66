/*
 * Holds direct references to the views of a tabbed screen, looked up once by id in bind. bind
 * finds each required child in turn. On the first missing one it stops and throws with that view's
 * resource name, so a returned binding has every field non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabsScreenBinding implements ViewBinding {
  private final CommonView rootView;

  public final Button button;

  public final CommonHudView hudView;

  public final View placeholderView;

  public final CommonImageView imageView;

  public final TabLayout tabLayout;

  public final TextView titleView;

  public final CommonView contentView;

  public final ViewPager2 pager;

  private TabsScreenBinding(CommonView rootView, Button button,
      CommonHudView hudView, View placeholderView,
      CommonImageView imageView, TabLayout tabLayout,
      TextView titleView, CommonView contentView, ViewPager2 pager) {
    this.rootView = rootView;
    this.button = button;
    this.hudView = hudView;
    this.placeholderView = placeholderView;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.contentView = contentView;
    this.pager = pager;
  }

  @Override
  public CommonView getRoot() {
    // Returns the root passed to bind, typed as CommonView.
    return rootView;
  }

  public static TabsScreenBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error below, with id still
    // holding the id of the view that was not found.
    missingId: {
      id = ResourceIds.buttonId;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.hudId;
      CommonHudView hudView = (CommonHudView) ViewBindings.findChildViewById(rootView, id);
      if (hudView == null) {
        break missingId;
      }

      id = ResourceIds.placeholderId;
      // Kept as a plain View, so any view type with this id is accepted.
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = ResourceIds.imageId;
      CommonImageView imageView = (CommonImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.tabLayoutId;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.screenTitleId;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.contentId;
      CommonView contentView = (CommonView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.pagerId;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root itself must be a CommonView; any other root type fails this cast with a
      // ClassCastException.
      return new TabsScreenBinding(((CommonView) rootView), button, hudView, placeholderView,
          imageView, tabLayout, titleView, contentView, pager);
    }
    // Only reached through a break. It resolves the id to its resource name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
