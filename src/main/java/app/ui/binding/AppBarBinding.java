/*
 * Binds a collapsing app bar screen whose views come from an eight-slot array that mapBindings
 * fills, partly from included layouts and partly from view ids. The constructor casts those slots
 * into the parent class's fields. Each setter stores its variable, sets a dirty bit and requests a
 * rebind; executeBindings later snapshots and clears the bits and updates only the views whose
 * mask matches. Changes reported for local fields 0 and 1 arrive through onFieldChange, and clicks
 * on the one wrapped listener reach onItemClick, which asks the header model to refresh. The
 * constructor ends with invalidateAll so the first pass binds everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import app.rewards3.PointsHost;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import com.cyvator.core.Refreshable2;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

public class AppBarBinding extends CollapsingBarBinding implements ItemClickListener.OnItemClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eight binding slots: the layout included under slot 0 fills slot 5 and the one under slot 1
    // fills slot 4, so those entries hold child bindings rather than plain views.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"error_retry_layout"},
        new int[] {5},
        new int[] {LayoutIds.error_retry_layout});
    sIncludes.setIncludes(1, 
        new String[] {"appbar_collapsing_toolbar"},
        new int[] {4},
        new int[] {LayoutIds.appbar_collapsing_toolbar});
    // Views found by resource id rather than by binding tag land in slots 6 and 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.backdrop_image, 6);
    sViewsWithIds.put(ResourceIds.content_list, 7);
  }
  // views
  private final android.widget.ProgressBar mboundView3;
  // listeners
  private final android.view.View.OnClickListener mCallback1;

  public AppBarBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root once and returns the filled slot array that the private
    // constructor casts; the tables above must agree with the 8 slots passed here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (app.ui.binding.ToolbarBinding5) bindings[4]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
        , (app.ui.binding.BaseScreenBinding) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        );
    // executeBindings calls adapters on mBindingComponent, so a component lacking them is rejected
    // here rather than on the first bind.
    ensureBindingComponentIsNotNull(ScreenViewModel.class);
    setContainedBinding(this.contentBinding);
    // The tags served only to locate views during mapBindings, so they are cleared once the views
    // are held in fields.
    this.collapsingToolbar.setTag(null);
    setContainedBinding(this.headerBinding);
    this.backdropImage.setTag(null);
    this.coordinator.setTag(null);
    this.mboundView3 = (android.widget.ProgressBar) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new app.callback.ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces any partial bits, and 0x80 appears in every mask
        // in executeBindings, so every view is rebound.
        mDirtyFlags = 0x80L;
    }
    contentBinding.invalidateAll();
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either included binding counts too, since executeBindings flushes both.
    if (contentBinding.hasPendingBindings()) {
        return true;
    }
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids 0 and 1 match the count of 2 given to the parent constructor; any other id
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((app.ui.binding.ToolbarBinding5) object, fieldId);
      case 1 :
        return onChangeErrorRetry((app.ui.binding.BaseScreenBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(app.ui.binding.ToolbarBinding5 Toolbar, int fieldId) {
    // Only fieldId 0 marks the bit and returns true, telling the base class the change matters;
    // other property ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeErrorRetry(app.ui.binding.BaseScreenBinding ErrorRetry, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setHeaderModel(PointsHost HeaderModel) {
    this.mHeaderModel = HeaderModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }
  @Override
  public void setExpanded(boolean Expanded) {
    this.mExpandedFlag = Expanded;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(191);
    super.requestRebind();
  }
  @Override
  public void setToolbarVisible(boolean Visible) {
    this.mToolbarFlag = Visible;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(206);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int callbackId, android.view.View callbackArg0) {
    // The field is read once into a local, so a concurrent setHeaderModel cannot clear it between
    // the null check and the call; the callback id is not consulted, and a click with no model
    // does nothing.
    Refreshable2 headerModel = mHeaderModel;
    if (headerModel != null) {
        headerModel.refresh();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Unknown ids leave the binding untouched and return false.
      if (com.cyvator.BR.headerModel == variableId) {
          setHeaderModel((PointsHost) variable);
      } else if (com.cyvator.BR.expanded == variableId) {
          setExpanded((boolean) variable);
      } else if (com.cyvator.BR.toolbarVisible == variableId) {
          setToolbarVisible((boolean) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and cleared under the lock, so a setter that runs during binding sets a
    // fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String titleTextValue = this.mTitleText;
    boolean expandedFlagValue = this.mExpandedFlag;
    String subtitleTextValue = this.mSubtitleText;
    boolean toolbarFlagValue = this.mToolbarFlag;
    // Picks the placeholder drawable whenever bit 0x8 or the full-rebind bit is set, the same test
    // that guards the image load below.
    int resourceIdToImageLoad = (dirtyFlags & 0x88L) != 0 ? DrawableIds.image_placeholder : 0;

    if ((dirtyFlags & 0x80L) != 0) {
        this.headerBinding.setTitle(getRoot().getResources().getString(ResourceIds2.error_retry_button));
        this.headerBinding.setClickListener(mCallback1);
        this.mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(this.coordinator, false, true, false, false, false);
    }
    // Example: setExpanded(true) leaves the flags at 0x10; 0x10 & 0x90 is nonzero, so the header
    // is enabled, while every other mask gives 0 and those views keep their state.
    if ((dirtyFlags & 0x90L) != 0) {
        this.headerBinding.setEnabled(expandedFlagValue);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
        this.headerBinding.setSubtitle(subtitleTextValue);
    }
    if ((dirtyFlags & 0x88L) != 0) {
        this.mBindingComponent.getImageBindingAdapters().loadImage(this.backdropImage, titleTextValue, null, resourceIdToImageLoad, null, null, 0.0F, 0.0F, false, false, false, null);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
        // VisibilityUtils turns the toolbar flag into a view visibility for the progress bar from
        // slot 3.
        this.mboundView3.setVisibility(VisibilityUtils.toVisibility(toolbarFlagValue));
    }
        // Included bindings are flushed after this binding's own updates, so the values just
        // pushed into them are bound in the same pass.
        executeBindingsOn(contentBinding);
        executeBindingsOn(headerBinding);
  }
  // dirty flag; 0x80 is the full-rebind bit set by invalidateAll()
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
