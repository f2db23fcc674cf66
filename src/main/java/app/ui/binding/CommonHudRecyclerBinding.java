package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.res.ResourceIds;

import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;

/**
 * Binding holding a HUD view and a recycler view inside a CommonView root.
 */
public final class CommonHudRecyclerBinding implements androidx.viewbinding.ViewBinding {

  private final CommonView rootView;

  public final CommonHudView hudView;
  public final CommonRecyclerView recyclerView;

  private CommonHudRecyclerBinding(@NonNull CommonView rootView,
      @NonNull CommonHudView hudView,
      @NonNull CommonRecyclerView recyclerView) {
    this.rootView    = rootView;
    this.hudView     = hudView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public CommonView getRoot() {
    return rootView;
  }

  /**
   * Binds the HUD and recycler views of the given root view.
   *
   * @param root the root view of the layout
   */
  @NonNull
  public static CommonHudRecyclerBinding bind(@NonNull View root) {
    // grab the HUD
    @SuppressWarnings("null") CommonHudView hudView =
        (CommonHudView) androidx.viewbinding.ViewBindings.findChildViewById(root, ResourceIds.hud_view);
    if (hudView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(ResourceIds.hud_view));
    }

    // grab the RecyclerView
    @SuppressWarnings("null") CommonRecyclerView recyclerView =
        (CommonRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, ResourceIds.hud_recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(ResourceIds.hud_recycler_view));
    }

    // finally, wrap in our custom binding
    return new CommonHudRecyclerBinding((CommonView) root, hudView, recyclerView);
  }
}
