/*
 * Binds a detail screen: a coordinator root with an app bar and included toolbar, a hero image, a
 * title and subtitle, a shimmer placeholder, a list with a progress bar, a floating action button
 * and an included error/retry layout. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings then takes the bits and recomputes only the derived values
 * whose masks are hit. Several views depend on more than one input: the FAB on the shimmer state
 * and the favorite model, and the hero overlay on expanded and shimmer. A FAB click reaches
 * onItemClick, which calls the profile model's save handler.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.callback.ItemClickListener;
import com.cyvator.core.FavoriteState;
import app.fragments.SaveListener;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class DetailScreenBinding extends ShimmerHomeBinding implements ItemClickListener.OnItemClickListener {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  static {
    // Fourteen binding slots. The root (slot 0) hosts the error layout include at slot 11, and the
    // collapsing toolbar (slot 1) hosts the toolbar include at slot 10.
    INCLUDES = new ViewDataBinding.IncludedLayouts(14);
    INCLUDES.setIncludes(
        0,
        new String[] {
          "error_retry_layout"
        },
        new int[] {
          11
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
          10
        },
        new int[] {
          LayoutIds.appBarCollapsingToolbar
        });
    // Found by id rather than by tag: the app bar goes to slot 12 and the separator to slot 13.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(ResourceIds.appBar, 12);
    VIEW_IDS.put(ResourceIds.separator, 13);
  }

  /**
   * The container whose background follows the overlay state computed in executeBindings.
   */
  private final ConstraintLayout mboundView3;

  /**
   * Progress bar shown instead of the list while showRefresh is true.
   */
  private final ProgressBar mboundView9;

  /**
   * Bits: 0x1 error include, 0x2 toolbar include, 0x4 showRefresh, 0x8 subtitle, 0x10 showShimmer,
   * 0x20 home, 0x40 title, 0x80 heroUrl, 0x100 showFab, 0x200 profile, 0x400 expanded, 0x800 full
   * rebind.
   */
  private long mDirtyFlags;

  private final View.OnClickListener mboundView1;

  public DetailScreenBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS));
  }

  private DetailScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed local fields, the two includes handled in onFieldChange.
    super(bindingComponent, root, 2
        , (AppBarLayout) bindings[12]
        , (ToolbarBinding5) bindings[10]
        , (CollapsingToolbarLayout) bindings[1]
        , (BaseScreenBinding) bindings[11]
        , (FloatingActionButton) bindings[7]
        , (ImageView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (RecyclerView) bindings[8]
        , (CoordinatorLayout) bindings[0]
        , (ShimmerFrameLayout) bindings[4]
        , (View) bindings[13]
        );
    // invalidateAll at the end of the constructor replaces this with 0x800.
    this.mDirtyFlags = 0xffffffffffffffffL;
    ensureBindingComponentIsNotNull(ScreenViewModel.class);
    setContainedBinding(this.headerBinding);
    this.collapsingToolbar.setTag(null);
    setContainedBinding(this.errorBinding);
    this.fab.setTag(null);
    this.heroImage.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.recyclerView.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.mboundView3 = (ConstraintLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView9 = (ProgressBar) bindings[9];
    this.mboundView9.setTag(null);
    this.shimmerLayout.setTag(null);
    setRootTag(root);
    // The FAB's click listener, attached on a full rebind; it calls onItemClick with item 1.
    this.mboundView1 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Every mask used in executeBindings includes 0x800, so this single bit refreshes all
        // views.
        this.mDirtyFlags = 0x800L;
    }
    this.headerBinding.invalidateAll();
    this.errorBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
    // Here field 0 is the error include and field 1 the toolbar include, the reverse of the local
    // ids in the collapsing header binding.
    switch (localFieldId) {
      case 0 :
        return onChangeRetry((BaseScreenBinding) object, fieldId);
      case 1 :
        return onChangeToolbar((ToolbarBinding5) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(ToolbarBinding5 Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRetry(BaseScreenBinding Retry, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setProfile(SaveListener Profile) {
    // The profile model is read only when the FAB is clicked.
    this.profileModel = Profile;
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(109);
    super.requestRebind();
  }

  @Override
  public void setHome(FavoriteState Home) {
    // Drives the FAB's icon and enabled state through bit 0x20.
    this.homeModel = Home;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  public void setHeroUrl(String HeroUrl) {
    this.heroUrl = HeroUrl;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(146);
    super.requestRebind();
  }

  @Override
  public void setExpanded(boolean Expanded) {
    this.expanded = Expanded;
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(189);
    super.requestRebind();
  }

  @Override
  public void setShowShimmer(boolean ShowShimmer) {
    this.showShimmer = ShowShimmer;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(206);
    super.requestRebind();
  }

  @Override
  public void setShowRefresh(boolean ShowRefresh) {
    this.showRefresh = ShowRefresh;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(207);
    super.requestRebind();
  }

  @Override
  public void setShowFab(boolean ShowFab) {
    this.showFab = ShowFab;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(208);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(357);
    super.requestRebind();
  }

  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(371);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (com.cyvator.BR.profile == variableId) {
          setProfile((SaveListener) variable);
      } else if (com.cyvator.BR.home == variableId) {
          setHome((FavoriteState) variable);
      } else if (com.cyvator.BR.heroUrl == variableId) {
          setHeroUrl((String) variable);
      } else if (com.cyvator.BR.expanded == variableId) {
          setExpanded((boolean) variable);
      } else if (com.cyvator.BR.showShimmer == variableId) {
          setShowShimmer((boolean) variable);
      } else if (com.cyvator.BR.showRefresh == variableId) {
          setShowRefresh((boolean) variable);
      } else if (com.cyvator.BR.showFab == variableId) {
          setShowFab((boolean) variable);
      } else if (com.cyvator.BR.subtitle == variableId) {
          setSubtitle((String) variable);
      } else if (com.cyvator.BR.title == variableId) {
          setTitle((String) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking the bits and clearing them under the lock keeps setters called during this pass
      // from being lost; they mark bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    boolean showRefresh = this.showRefresh;
    String subtitle = this.subtitle;
    boolean showShimmer = this.showShimmer;
    FavoriteState homeModel = this.homeModel;
    String title = this.title;
    String heroUrl = this.heroUrl;
    boolean showFab = this.showFab;
    boolean expanded = this.expanded;
    // For example, showRefresh true gives listVisible false, so the list is hidden and the
    // progress bar shown. When neither bit is set the value stays false, but the update that reads
    // it checks the same mask and is skipped.
    boolean listVisible = (dirtyFlags & 0x804L) != 0L ? !showRefresh : false;
    // The placeholder is needed only when the hero image is about to be reloaded.
    int heroPlaceholder = (dirtyFlags & 0x880L) != 0L ? DrawableIds.heroPlaceholder : 0;
    // Content visibility is recomputed on shimmer, FAB or full-rebind changes. contentVisible is
    // the inverse of showShimmer, so showShimmer true hides the title and subtitle.
    long contentDirty = dirtyFlags & 0x910L;
    boolean contentVisible;
    if (contentDirty != 0L) {
      contentVisible = !showShimmer;
      if (contentDirty != 0L) {
        // Marks the chosen branch in the local copy of the flags only; mDirtyFlags is not touched.
        dirtyFlags |= contentVisible ? 8192L : 4096L;
      }
    } else {
      contentVisible = false;
    }
    long homeDirty = dirtyFlags & 0x820L;
    Drawable drawable = null;
    boolean highlighted = true;
    Drawable fabIcon;
    boolean fabEnabled;
    if (homeDirty != 0L) {
      boolean pending;
      boolean favorite;
      // A null home model counts as not favorite with no request in progress, so the FAB ends up
      // enabled with the off icon.
      if (homeModel != null) {
        pending = homeModel.isRequestInProgress();
        favorite = homeModel.isFavorite();
      } else {
        favorite = false;
        pending = false;
      }
      if (homeDirty != 0L) {
        dirtyFlags |= favorite ? 2097152L : 1048576L;
      }
      // The FAB is disabled while a favorite request is in progress.
      fabEnabled = !pending;
      Context context;
      int iconId;
      if (favorite) {
        context = fab.getContext();
        iconId = DrawableIds.fabIconOn;
      } else {
        context = fab.getContext();
        iconId = DrawableIds.fabIconOff;
      }
      fabIcon = AppCompatResources.getDrawable(context, iconId);
    } else {
      fabIcon = null;
      fabEnabled = false;
    }
    long expandedDirty = dirtyFlags & 0xc10L;
    if (expandedDirty != 0L && expandedDirty != 0L) {
      dirtyFlags |= expanded ? 524288L : 262144L;
    }
    // The FAB is only shown while the content is visible.
    if ((dirtyFlags & 0x910L) == 0L || !contentVisible) {
      // For example, showFab true with showShimmer true ends up false, so the FAB stays hidden.
      // When none of the 0x910 bits is set, the visibility update below is skipped under the same
      // mask and the FAB is left as it was.
      showFab = false;
    }
    // highlighted works out to expanded || showShimmer. With expanded false and showShimmer false
    // it is false, giving the muted foreground and the card background. With expanded true it is
    // true, giving the accent foreground and a null background.
    long overlayDirty = dirtyFlags & 0xc10L;
    int foregroundColor;
    Drawable background;
    if (overlayDirty != 0L) {
      if (!expanded) {
        highlighted = showShimmer;
      }
      if (overlayDirty != 0L) {
        long withForeground;
        long withBackground;
        if (highlighted) {
          withForeground = dirtyFlags | 0x8000L;
          withBackground = 131072L;
        } else {
          withForeground = dirtyFlags | 0x4000L;
          withBackground = 65536L;
        }
        dirtyFlags = withForeground | withBackground;
      }
      // Both colors are resolved through the hero image's resources.
      foregroundColor = highlighted ? ViewDataBinding.getColorFromResource(heroImage, ColorIds.colorAccent) : ViewDataBinding.getColorFromResource(heroImage, ColorIds.colorMuted);
      background = !highlighted ? AppCompatResources.getDrawable(mboundView3.getContext(), DrawableIds.cardBackground) : drawable;
    } else {
      background = null;
      foregroundColor = 0;
    }

    if ((0xc00L & dirtyFlags) != 0L) {
      // The error layout's enabled state follows expanded and is refreshed on an expanded or
      // full-rebind change.
      this.errorBinding.setEnabled(expanded);
    }
    if ((dirtyFlags & 0x820L) != 0L) {
      this.fab.setEnabled(fabEnabled);
      // Icon and enabled state are applied together, so both reflect the same favorite and pending
      // snapshot.
      ImageViewBindingAdapter.setImageDrawable(this.fab, fabIcon);
    }
    // Bit 0x800 is only set by invalidateAll(), so this block runs once per full rebind.
    if ((0x800L & dirtyFlags) != 0L) {
      this.fab.setOnClickListener(mboundView1);
      this.mBindingComponent.getAppBindingAdapters()
        .setEdgeFlagsDetailed(this.coordinatorLayout, false, true, false, false, false);
    }
    if ((dirtyFlags & 0x910L) != 0L) {
      this.fab.setVisibility(VisibilityUtils.toVisibility(showFab));
    }
    if ((dirtyFlags & 0xc10L) != 0L) {
      // View.setForeground exists only from API 23, so older devices get the background change but
      // no foreground tint.
      if (ViewDataBinding.getBuildSdkInt() >= 23) {
        this.heroImage.setForeground(Converters.convertColorToDrawable(foregroundColor));
      }
      // When highlighted, the background is null, which removes the card background.
      ViewBindingAdapter.setBackground(this.mboundView3, background);
    }
    if ((0x880L & dirtyFlags) != 0L) {
      this.mBindingComponent.getImageBindingAdapters().loadImage(this.heroImage, heroUrl, null, 0, heroPlaceholder, null, 0.0F, 0.0F, false, false, false, null);
    }
    if ((0x840L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if ((0x810L & dirtyFlags) != 0L) {
      this.titleView.setVisibility(VisibilityUtils.toVisibility(contentVisible));
      this.subtitleView.setVisibility(VisibilityUtils.toVisibility(contentVisible));
      // Title, subtitle and shimmer switch together on shimmer or full-rebind changes; the shimmer
      // shows exactly when the text is hidden.
      this.shimmerLayout.setVisibility(VisibilityUtils.toVisibility(showShimmer));
    }
    if ((0x808L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if ((dirtyFlags & 0x804L) != 0L) {
      this.recyclerView.setVisibility(VisibilityUtils.toVisibility(listVisible));
      // The list and the progress bar get opposite flags from the same showRefresh value.
      this.mboundView9.setVisibility(VisibilityUtils.toVisibility(showRefresh));
    }
    // The included bindings run last so they apply the enabled state set above in this pass.
    ViewDataBinding.executeBindingsOn(this.headerBinding);
    ViewDataBinding.executeBindingsOn(this.errorBinding);
  }

  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int item, View view) {
    // profileModel != null
    boolean profileModelJavaLangObjectNull = false;
    // Read once into a local; without a profile model the FAB click does nothing.
    SaveListener profileModel = this.profileModel;
    profileModelJavaLangObjectNull = (profileModel) != (null);
    if (profileModelJavaLangObjectNull) {
      profileModel.onSaveClicked();
    }
  }
}
