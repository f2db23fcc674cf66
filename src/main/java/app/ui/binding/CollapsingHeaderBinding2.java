/*
 * Binds a collapsing-header screen to its variables: a coordinator root holding an app bar with an
 * included toolbar, a header image, a list, a progress bar and an included error/retry layout.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and pushes only the changed values to the views and to the two
 * included bindings. A full rebind (bit 0x80) also wires the retry click, which reaches
 * onItemClick and refreshes the list model when one is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.callback.ItemClickListener;
import com.cyvator.core.Refreshable2;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.rewards3.PointsHost;

public class CollapsingHeaderBinding2 extends AppBarListBinding implements ItemClickListener.OnItemClickListener {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  static {
    // Sized for the eight binding slots that mapBindings fills. Slot 0, the root, hosts the error
    // layout include at slot 5, and slot 1, the collapsing toolbar, hosts the app bar include at
    // slot 4.
    INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    INCLUDES.setIncludes(
        0,
        new String[] {
          "error_retry_layout"
        },
        new int[] {
          5
        },
        new int[] {
          LayoutIds.errorRetry
        });
    INCLUDES.setIncludes(
        1,
        new String[] {
          "appbar_collapsing_toolbar"
        },
        new int[] {
          4
        },
        new int[] {
          LayoutIds.appBarCollapsingToolbar
        });
    // These views are found by id rather than by binding tag: the app bar lands in slot 6 and the
    // list in slot 7.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(ResourceIds.appBar, 6);
    VIEW_IDS.put(ResourceIds.list, 7);
  }

  private final ProgressBar progressBar;

  /**
   * One bit per input: 0x1 toolbar include, 0x2 error include, 0x4 list model, 0x10 expanded, 0x40
   * loading, 0x80 full rebind. Every read and write of it happens under synchronized(this).
   */
  private long mDirtyFlags;

  private final View.OnClickListener mboundView1;

  public CollapsingHeaderBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
  }

  private CollapsingHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the count of observed local fields, matching the two cases in onFieldChange. The
    // casts depend on the slot layout set up in the static block.
    super(bindingComponent, root, 2
        , (AppBarLayout) bindings[6]
        , (ToolbarBinding5) bindings[4]
        , (CollapsingToolbarLayout) bindings[1]
        , (BaseScreenBinding) bindings[5]
        , (ImageView) bindings[2]
        , (CoordinatorLayout) bindings[0]
        , (RecyclerView) bindings[7]
        );
    // Starts with every bit set; invalidateAll at the end of the constructor replaces this with
    // 0x80.
    this.mDirtyFlags = 0xffffffffffffffffL;
    ensureBindingComponentIsNotNull(ScreenViewModel.class);
    // Links each included binding to this one as its parent.
    setContainedBinding(this.headerBinding);
    // Clears the tags that mapBindings used to locate these views.
    this.collapsingToolbar.setTag(null);
    setContainedBinding(this.errorBinding);
    this.imageView.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[3];
    this.progressBar.setTag(null);
    setRootTag(root);
    // The 1 comes back as the item argument of onItemClick; this listener is handed to the error
    // layout on a full rebind.
    this.mboundView1 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs, so only the full-rebind bit remains. Every mask in
        // executeBindings contains 0x80, so this one bit still refreshes every view. The included
        // bindings are invalidated too, so they also redo everything.
        this.mDirtyFlags = 0x80L;
    }
    this.headerBinding.invalidateAll();
    this.errorBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending when this binding has dirty bits or either included binding does.
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    if (errorBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Field 0 is the toolbar include and field 1 the error include. Only fieldId 0 marks a bit and
    // returns true; any other property id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarBinding5) object, fieldId);
      case 1 :
        return onChangeRetry((BaseScreenBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(ToolbarBinding5 Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRetry(BaseScreenBinding Retry, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setListModel(PointsHost Model) {
    // The stored model is what onItemClick refreshes when the retry button is clicked.
    this.listModel = Model;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }

  @Override
  public void setExpanded(boolean Expanded) {
    this.expanded = Expanded;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(191);
    super.requestRebind();
  }

  @Override
  public void setLoading(boolean Loading) {
    this.loading = Loading;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(206);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // An unknown id leaves variableSet false, so the caller learns that this layout has no such
      // variable.
      if (com.cyvator.BR.listModel == variableId) {
          setListModel((PointsHost) variable);
      } else if (com.cyvator.BR.expanded == variableId) {
          setExpanded((boolean) variable);
      } else if (com.cyvator.BR.loading == variableId) {
          setLoading((boolean) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking the bits and clearing them under the lock means a setter called while views are being
    // updated sets a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    String imageUrl = this.imageUrl;
    boolean expanded = this.expanded;
    String errorMessage = this.errorMessage;
    boolean loading = this.loading;
    // Each mask pairs one input's bit with the full-rebind bit 0x80. For example, after setLoading
    // the flags hold 0x40, so only loadingDirty is non-zero and only the progress bar is updated.
    long imageDirty = 0x88L & dirtyFlags;
    // The placeholder icon is picked only when the image is about to be reloaded; otherwise it
    // stays 0 and is not used.
    int placeholder = imageDirty != 0L ? DrawableIds.iconPlaceholder : 0;
    long expandedDirty = 0x90L & dirtyFlags;
    long messageDirty = 0xa0L & dirtyFlags;
    long loadingDirty = 0xc0L & dirtyFlags;
    // Bit 0x80 is only set by invalidateAll(), so this block runs once per full rebind.
    if ((dirtyFlags & 0x80L) != 0L) {
      this.errorBinding.setTitle(getRoot().getResources().getString(ResourceIds2.errorTitle));
      // The retry click goes to mboundView1 and from there to onItemClick.
      this.errorBinding.setClickListener(mboundView1);
      this.mBindingComponent.getAppBindingAdapters()
        .setEdgeFlagsDetailed(this.coordinatorLayout, false, true, false, false, false);
    }
    if (expandedDirty != 0L) {
      this.errorBinding.setEnabled(expanded);
    }
    if (messageDirty != 0L) {
      this.errorBinding.setSubtitle(errorMessage);
    }
    if (imageDirty != 0L) {
      this.mBindingComponent.getImageBindingAdapters().loadImage(this.imageView, imageUrl, null, placeholder, null, null, 0.0F, 0.0F, false, false, false, null);
    }
    if (loadingDirty != 0L) {
      this.progressBar.setVisibility(VisibilityUtils.toVisibility(loading));
    }
    // The included bindings run after their title, listener, enabled state and subtitle have been
    // set above, so they apply those values in this same pass.
    ViewDataBinding.executeBindingsOn(this.headerBinding);
    ViewDataBinding.executeBindingsOn(this.errorBinding);
  }

  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int item, View view) {
    // listModel != null
    boolean listModelJavaLangObjectNull = false;
    // Read once into a local, so the null check and the call use the same reference. Without a
    // list model the click does nothing.
    Refreshable2 listModel = this.listModel;
    listModelJavaLangObjectNull = (listModel) != (null);
    if (listModelJavaLangObjectNull) {
      listModel.refresh();
    }
  }
}
