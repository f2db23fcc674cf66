package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.res.ResourceIds;

import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;

/**
 * Exposes the bound CommonView (root), CommonRecyclerView (recyclerView),
 * and CommonView again as container.
 */
public final class CommonRecyclerViewBinding implements androidx.viewbinding.ViewBinding {

  private final CommonView rootView;
  public final CommonRecyclerView recyclerView;
  public final CommonView container;

  private CommonRecyclerViewBinding(CommonView rootView,
      CommonRecyclerView recyclerView,
      CommonView container) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  /**
   * Returns the root CommonView that this binding was created from.
   */
  @Override
  public CommonView getRoot() {
    return rootView;
  }

  /**
   * Binds the views of the given root view.
   *
   * @param root the root view of the layout
   */
  @NonNull
  public static CommonRecyclerViewBinding bind(@NonNull View root) {
    // The recycler view is required; a missing id fails fast with the resource name in the
    // message.
    CommonRecyclerView rv =
        (CommonRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, ResourceIds.recycler_view);
    if (rv == null) {
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(ResourceIds.recycler_view));
    }

    // The same `root` instance doubles as the container.
    CommonView container = (CommonView) root;
    CommonView rootView = container;

    return new CommonRecyclerViewBinding(rootView, rv, container);
  }
}
