/*
 * Binds a goal card to an observable GoalViewModel item, a MilestoneView view model and an int
 * count. The card holds buttons, barriers, an icon, several TextViews, a list, a progress bar, a
 * shimmer loader and an included error-retry layout. Setters and item property changes each set a
 * dirty bit and request a rebind. executeBindings takes a copy of the bits and clears them,
 * derives item values only for the bits that changed, then writes each view whose mask matches;
 * bit 0x40000 from invalidateAll is in every mask. Clicks on the confirm and cancel buttons return
 * through onItemClick. The included errorRetry binding is invalidated, checked and executed
 * together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import app.callback.ItemClickListener;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;
import booking.viewmodel.GoalViewModel;
import app.home3.MilestoneView;
import app.res.ColorIds;
import app.res.DimenRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.inject.ViewState;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import app.actions.StudioNameListener;

public class ListScreenBinding extends DetailCardBinding implements ItemClickListener.OnItemClickListener {

    /**
     * Sixteen slots; the included error-retry layout is registered as child slot 15 of slot 1.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray VIEW_IDS = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the full-refresh
     * bit.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    // error and loading
    private final ItemBindingBase errorRetry;
    private final ShimmerFrameLayout shimmerLayout;
    private final LinearLayout containerLayout;
    private final TextView titleView2;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    static {
        // Index 1 is the root ConstraintLayout that holds the include; the item_error_retry
        // binding is created into bindings[15], which the constructor casts to ItemBindingBase.
        INCLUDES.setIncludes(1, new String[]{"item_error_retry"},
                new int[]{15}, new int[]{LayoutIds.itemErrorRetry});
    }

    public ListScreenBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View aRoot, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the item, registered in setItem
        // and routed back through onFieldChange case 0.
        super(bindingComponent, aRoot, 1
                , (Button) bindings[8]
                , (Button) bindings[9]
                , (Barrier) bindings[6]
                , (Barrier) bindings[10]
                , (MaterialCardView) bindings[0]
                , (ImageView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (RecyclerView) bindings[12]
                , (ProgressBar) bindings[7]
        );
        // Fails early if the component lacks the adapters behind mBindingComponent.getImageBindingAdapters() and b(),
        // which executeBindings calls.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.topBarrier.setTag(null);
        this.bottomBarrier.setTag(null);
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.errorRetry = (ItemBindingBase) bindings[15];
        // Makes this binding the container of errorRetry, so rebind requests from the included
        // layout are forwarded here and it is later run through executeBindingsOn.
        setContainedBinding(this.errorRetry);
        this.shimmerLayout = (ShimmerFrameLayout) bindings[13];
        this.shimmerLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[14];
        this.containerLayout.setTag(null);
        this.titleView2 = (TextView) bindings[4];
        this.titleView2.setTag(null);
        this.countView.setTag(null);
        this.listView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(aRoot);
        // Each listener carries a source id that selects its case in onItemClick: 1 for the
        // confirm button, 2 for the cancel button, as wired in executeBindings.
        firstClickListener = new ItemClickListener(this, 1);
        secondClickListener = new ItemClickListener(this, 2);
        // Must come after every final field is assigned, because it calls errorRetry.invalidateAll
        // and requestRebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too, because executeBindings
        // ends by running it.
        if (errorRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 262144 is 0x40000, the full-refresh bit tested by every mask in executeBindings.
            mDirtyFlags = 262144L;
        }
        errorRetry.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only field 0 is registered, so any other id has no observed object and returns
                // false.
                return onModelChange((GoalViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id reported by the item to one dirty bit; true tells the framework a
     * rebind is needed, and an unknown id returns false without marking anything.
     */
    private boolean onModelChange(GoalViewModel item, int type) {
        // Id 0 reports that the whole item changed, so it sets bit 0x1, the same bit as a new
        // item, which is in every item-dependent mask.
        if (type == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (type == 333) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (type == 371) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (type == 374) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (type == 345) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (type == 298) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (type == 126) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (type == 297) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (type == 252) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (type == 284) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (type == 285) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (type == 379) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (type == 378) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (type == 303) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (type == 305) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (type == 261) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(GoalViewModel Item) {
        // Moves the change listener from the previous item to the new one in slot 0 before storing
        // it, so property changes on the old item stop reaching onModelChange.
        this.updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // Bit 0x1 is in every item mask, so a new item refreshes all item-derived views on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MilestoneView ViewModel) {
        // The view model is not observed; only errorRetry's item under mask 0x40004 is rebound,
        // and onItemClick reads the field at click time.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setCount(int Count) {
        // Bit 0x2 is tested only by 0x40002, so a new count just reloads the icon drawable through
        // the image adapter.
        this.count = Count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                final MilestoneView viewModelVar = viewModel;
                final GoalViewModel itemVar = item;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModelVar) != (null);
                // itemVar != null
                boolean itemVarJavaLangObjectNull = false;
                itemVarJavaLangObjectNull = (itemVar) != (null);
                if (viewModelJavaLangObjectNull && itemVarJavaLangObjectNull) {
                    viewModelVar.updateProgress(itemVar.getGoalTarget(), itemVar.getCompletedCount());
                }
                break;
            }
            case 2: {
                final MilestoneView viewModelVar = viewModel;
                final GoalViewModel itemVar = item;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModelVar) != (null);
                // itemVar != null
                boolean itemVarJavaLangObjectNull = false;
                itemVarJavaLangObjectNull = (itemVar) != (null);
                if (viewModelJavaLangObjectNull && itemVarJavaLangObjectNull) {
                    viewModelVar.updateProgress(itemVar.getGoalTarget(), itemVar.getCompletedCount());
                }
            }
            break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.item == variableId) {
            setItem((GoalViewModel) variable);
        } else if (com.cyvator.BR.viewModel == variableId) {
            setViewModel((MilestoneView) variable);
        } else if (com.cyvator.BR.count == variableId) {
            setCount((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the monitor; a setter running after the copy sets
        // its bit afresh and requests another pass, so no change is dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoalViewModel item = this.item;
        int count = this.count;
        MilestoneView viewModel = this.viewModel;
        boolean itemShowProgress;
        java.lang.String itemProgressLabel;
        boolean itemGoalStarted;
        boolean confirmEnabled;
        float confirmAlpha;
        int itemTargetCount;
        boolean itemGoalInProgressVisible;
        boolean itemGoalSetVisible;
        int itemErrorMessage;
        boolean itemEmptyGoal;
        boolean itemListVisible;
        java.lang.String itemTitle;
        int titleView2Color;
        java.lang.String confirmText;
        float confirmButtonMargin;
        float cancelButtonMargin;
        float cardViewMargin;
        float iconViewMargin;
        float titleViewMargin;
        float subtitleViewMargin;
        float shimmerLayoutMargin;
        int countViewColor;
        float countViewDimension;
        float countViewRadius;
        float progressBarMargin;
        int itemRetryLabel;
        ViewState itemLoadState;
        boolean loading;
        boolean dataLoaded;
        int itemLastProgress;
        java.lang.String itemDescription;
        // 0x7fff9 holds the full-refresh bit, the item bit and every item property bit but not
        // count 0x2 or view model 0x4; when only those two changed, no item getter is called.
        if ((dirtyFlags & 0x7fff9L) != 0) {
            // Each getter runs only when its mask matches and the item is non-null; otherwise the
            // value falls back to false, null or 0.
            itemShowProgress = (dirtyFlags & 0x41001L) != 0 && item != null ? item.isShowProgress() : false;
            itemProgressLabel = (dirtyFlags & 0x40081L) != 0 && item != null ? item.getProgressLabel() : null;
            if ((dirtyFlags & 0x42001L) != 0) {
                if (item != null) {
                    itemGoalStarted = item.isDataWithoutTarget();
                } else {
                    itemGoalStarted = false;
                }
                // The high bits set here lie above 0x7ffff, outside every mask tested below, so
                // they do not change which views are written.
                if (itemGoalStarted) {
                    dirtyFlags = (dirtyFlags | 0x10000000L);
                } else {
                    dirtyFlags = (dirtyFlags | 0x8000000L);
                }
                // When isDataWithoutTarget is true the confirm button is disabled and drawn at
                // alpha 0.5, and containerLayout's visibility follows the same flag; when false
                // the button is enabled at alpha 1.0.
                confirmEnabled = !itemGoalStarted;
                confirmAlpha = itemGoalStarted ? 0.5f : 1.0f;
            } else {
                confirmAlpha = 0f;
                confirmEnabled = false;
                itemGoalStarted = false;
            }
            itemTargetCount = (dirtyFlags & 0x40401L) != 0 && item != null ? item.getTargetCount() : 0;
            itemGoalInProgressVisible = (dirtyFlags & 0x44001L) != 0 && item != null ? item.isGoalInProgressVisible() : false;
            itemGoalSetVisible = (dirtyFlags & 0x48001L) != 0 && item != null ? item.isGoalSetVisible() : false;
            // getLayoutId feeds errorRetry.setState under mask 0x40001; a null item gives 0.
            itemErrorMessage = (dirtyFlags & 0x40001L) != 0 && item != null ? item.getLayoutId() : 0;
            itemEmptyGoal = (dirtyFlags & 0x40021L) != 0 && item != null ? item.isEmptyGoal() : false;
            if ((dirtyFlags & 0x50001L) != 0 && item != null) {
                itemListVisible = item.isPlaceholderVisible();
            } else {
                itemListVisible = false;
            }
            itemTitle = (dirtyFlags & 0x40011L) != 0 && item != null ? item.getTitle() : null;
            if ((dirtyFlags & 0x40101L) != 0) {
                boolean itemHasTarget;
                if (item != null) {
                    itemHasTarget = item.hasTarget();
                } else {
                    itemHasTarget = false;
                }
                if (itemHasTarget) {
                    dirtyFlags = (dirtyFlags | 0x4000000L);
                    dirtyFlags = (dirtyFlags | 0x400000000000L);
                } else {
                    dirtyFlags = (dirtyFlags | 0x2000000L);
                    dirtyFlags = (dirtyFlags | 0x200000000000L);
                }
                // With a target, titleView2 takes the selected color and the confirm button the
                // confirmGoalPlural string; without one, or with a null item, the unselected color
                // and confirmGoal.
                titleView2Color = itemHasTarget ? androidx.databinding.ViewDataBinding.getColorFromResource(titleView2, ColorIds.colorSelected) : androidx.databinding.ViewDataBinding.getColorFromResource(titleView2, ColorIds.colorUnselected);
                confirmText = confirmButton.getResources().getString(itemHasTarget ? StringIds.confirmGoalPlural : StringIds.confirmGoal);
            } else {
                confirmText = null;
                titleView2Color = 0;
            }
            if ((dirtyFlags & 0x40009L) != 0) {
                // The placeholder flag picks every size and color in this branch: true gives
                // cardView paddingLarge, the other margins paddingMedium, a stroke width and
                // corner radius for countView and the active color; false gives paddingSmall
                // margins, -1.0f as the dimension, paddingSmall as the radius and the inactive
                // color.
                boolean itemLoadingPlaceholder;
                if (item != null) {
                    itemLoadingPlaceholder = item.isLoadingPlaceholder();
                } else {
                    itemLoadingPlaceholder = false;
                }
                if (itemLoadingPlaceholder) {
                    dirtyFlags = (dirtyFlags | 0x100000L);
                    dirtyFlags = (dirtyFlags | 0x400000L);
                    dirtyFlags = (dirtyFlags | 0x1000000L);
                    dirtyFlags = (dirtyFlags | 0x40000000L);
                    dirtyFlags = (dirtyFlags | 0x100000000L);
                    dirtyFlags = (dirtyFlags | 0x400000000L);
                    dirtyFlags = (dirtyFlags | 0x1000000000L);
                    dirtyFlags = (dirtyFlags | 0x4000000000L);
                    dirtyFlags = (dirtyFlags | 0x10000000000L);
                    dirtyFlags = (dirtyFlags | 0x40000000000L);
                    dirtyFlags = (dirtyFlags | 0x100000000000L);
                } else {
                    dirtyFlags = (dirtyFlags | 0x80000L);
                    dirtyFlags = (dirtyFlags | 0x200000L);
                    dirtyFlags = (dirtyFlags | 0x800000L);
                    dirtyFlags = (dirtyFlags | 0x20000000L);
                    dirtyFlags = (dirtyFlags | 0x80000000L);
                    dirtyFlags = (dirtyFlags | 0x200000000L);
                    dirtyFlags = (dirtyFlags | 0x800000000L);
                    dirtyFlags = (dirtyFlags | 0x2000000000L);
                    dirtyFlags = (dirtyFlags | 0x8000000000L);
                    dirtyFlags = (dirtyFlags | 0x20000000000L);
                    dirtyFlags = (dirtyFlags | 0x80000000000L);
                }
                cardViewMargin = itemLoadingPlaceholder ? cardView.getResources().getDimension(DimenRes.paddingLarge) : cardView.getResources().getDimension(DimenRes.paddingSmall);
                titleViewMargin = titleView.getResources().getDimension(itemLoadingPlaceholder ? DimenRes.paddingMedium : DimenRes.paddingSmall);
                if (itemLoadingPlaceholder) {
                    confirmButtonMargin = confirmButton.getResources().getDimension(DimenRes.paddingMedium);
                } else {
                    confirmButtonMargin = confirmButton.getResources().getDimension(DimenRes.paddingSmall);
                }
                cancelButtonMargin = cancelButton.getResources().getDimension(itemLoadingPlaceholder ? DimenRes.paddingMedium : DimenRes.paddingSmall);
                iconViewMargin = itemLoadingPlaceholder ? iconView.getResources().getDimension(DimenRes.paddingMedium) : iconView.getResources().getDimension(DimenRes.paddingSmall);
                subtitleViewMargin = subtitleView.getResources().getDimension(itemLoadingPlaceholder ? DimenRes.paddingMedium : DimenRes.paddingSmall);
                if (itemLoadingPlaceholder) {
                    countViewColor = androidx.databinding.ViewDataBinding.getColorFromResource(countView, ColorIds.colorActive);
                } else {
                    countViewColor = androidx.databinding.ViewDataBinding.getColorFromResource(countView, ColorIds.colorInactive);
                }
                shimmerLayoutMargin = shimmerLayout.getResources().getDimension(itemLoadingPlaceholder ? DimenRes.paddingMedium : DimenRes.paddingSmall);
                if (itemLoadingPlaceholder) {
                    countViewDimension = countView.getResources().getDimension(DimenRes.strokeWidth);
                } else {
                    countViewDimension = -1.0f;
                }
                if (itemLoadingPlaceholder) {
                    countViewRadius = countView.getResources().getDimension(DimenRes.cornerRadius);
                } else {
                    countViewRadius = countView.getResources().getDimension(DimenRes.paddingSmall);
                }
                if (itemLoadingPlaceholder) {
                    progressBarMargin = progressBar.getResources().getDimension(DimenRes.paddingMedium);
                } else {
                    progressBarMargin = progressBar.getResources().getDimension(DimenRes.paddingSmall);
                }
            } else {
                // These zeros satisfy definite assignment; each is read only under mask 0x40009,
                // the same test that failed here, so none reaches a view.
                confirmButtonMargin = 0f;
                cancelButtonMargin = 0f;
                cardViewMargin = 0f;
                titleViewMargin = 0f;
                iconViewMargin = 0f;
                subtitleViewMargin = 0f;
                shimmerLayoutMargin = 0f;
                countViewRadius = 0f;
                progressBarMargin = 0f;
                countViewDimension = 0f;
                countViewColor = 0;
            }
            itemRetryLabel = (dirtyFlags & 0x60001L) != 0 && item != null ? item.getModuleProgress() : 0;
            if ((dirtyFlags & 0x40041L) != 0) {
                if (item != null) {
                    itemLoadState = item.getLoadState();
                } else {
                    itemLoadState = null;
                }
                // A null item gives a null state, so loading and dataLoaded are both false; any
                // state other than LOADING or DATA also leaves both false.
                loading = itemLoadState == ViewState.LOADING;
                dataLoaded = itemLoadState == ViewState.DATA;
            } else {
                itemLoadState = null;
                loading = false;
                dataLoaded = false;
            }
            itemLastProgress = (dirtyFlags & 0x40801L) != 0 && item != null ? item.getLastProgress() : 0;
            itemDescription = (dirtyFlags & 0x40201L) != 0 && item != null ? item.getDescription() : null;
        } else {
            // Every mask below that reads one of these values lies within 0x7fff9, so when that
            // test fails none of these defaults is written to a view.
            itemLoadState = null;
            confirmText = null;
            itemProgressLabel = null;
            itemTitle = null;
            itemDescription = null;
            countViewDimension = 0f;
            confirmAlpha = 0f;
            cardViewMargin = 0f;
            iconViewMargin = 0f;
            titleViewMargin = 0f;
            subtitleViewMargin = 0f;
            shimmerLayoutMargin = 0f;
            progressBarMargin = 0f;
            cancelButtonMargin = 0f;
            confirmButtonMargin = 0f;
            titleView2Color = 0;
            confirmEnabled = false;
            countViewColor = 0;
            loading = false;
            itemShowProgress = false;
            itemGoalInProgressVisible = false;
            itemGoalSetVisible = false;
            itemEmptyGoal = false;
            itemListVisible = false;
            dataLoaded = false;
            itemErrorMessage = 0;
            itemRetryLabel = 0;
            itemTargetCount = 0;
            itemLastProgress = 0;
            itemGoalStarted = false;
            countViewRadius = 0f;
        }
        if ((dirtyFlags & 0x42001L) != 0) {
            // View.setAlpha exists only from API 11, so older builds skip the alpha and apply only
            // the enabled state.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                confirmButton.setAlpha(confirmAlpha);
            }
            confirmButton.setEnabled(confirmEnabled);
            containerLayout.setVisibility(VisibilityUtils.toVisibility(itemGoalStarted));
        }
        // Listeners depend on no variable and are attached only on a full refresh.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.confirmButton.setOnClickListener(firstClickListener);
            this.cancelButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x40101L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, confirmText);
            titleView2.setTextColor(titleView2Color);
        }
        if ((dirtyFlags & 0x44001L) != 0) {
            this.confirmButton.setVisibility(VisibilityUtils.toVisibility(itemGoalInProgressVisible));
        }
        if ((dirtyFlags & 0x40009L) != 0) {
            // Each view receives its one computed margin in a different argument slot of
            // setMargins: the first for iconView, the third for titleView and the fifth for the
            // rest.
            this.mBindingComponent.getAppBindingAdapters().setMargins(confirmButton, null, null, null, null, confirmButtonMargin, null);
            this.mBindingComponent.getAppBindingAdapters().setMargins(cancelButton, null, null, null, null, cancelButtonMargin, null);
            this.mBindingComponent.getAppBindingAdapters().setMargins(cardView, null, null, null, null, cardViewMargin, null);
            this.mBindingComponent.getAppBindingAdapters().setMargins(iconView, iconViewMargin, null, null, null, null, null);
            this.mBindingComponent.getAppBindingAdapters().setMargins(titleView, null, null, titleViewMargin, null, null, null);
            this.mBindingComponent.getAppBindingAdapters().setMargins(subtitleView, null, null, null, null, subtitleViewMargin, null);
            this.mBindingComponent.getAppBindingAdapters().setMargins(shimmerLayout, null, null, null, null, shimmerLayoutMargin, null);
            this.mBindingComponent.getAppBindingAdapters().setDimension(countView, countViewDimension);
            // The color int is wrapped as a drawable for the background: the active color for a
            // placeholder item, the inactive one otherwise.
            ViewBindingAdapter.setBackground(countView, Converters.convertColorToDrawable(countViewColor));
            this.mBindingComponent.getAppBindingAdapters().setRadius(countView, countViewRadius);
            this.mBindingComponent.getAppBindingAdapters().setMargins(progressBar, null, null, null, null, progressBarMargin, null);
        }
        if ((dirtyFlags & 0x48001L) != 0) {
            this.cancelButton.setVisibility(VisibilityUtils.toVisibility(itemGoalSetVisible));
        }
        if ((dirtyFlags & 0x40041L) != 0) {
            topBarrier.setVisibility(VisibilityUtils.toVisibility(dataLoaded));
            bottomBarrier.setVisibility(VisibilityUtils.toVisibility(dataLoaded));
            iconView.setVisibility(VisibilityUtils.toVisibility(dataLoaded));
            titleView.setVisibility(VisibilityUtils.toVisibility(dataLoaded));
            // The load state goes to the included layout as its view model, alongside the shimmer
            // and data-loaded visibility toggles.
            errorRetry.setViewModel(itemLoadState);
            shimmerLayout.setVisibility(VisibilityUtils.toVisibility(loading));
        }
        if ((dirtyFlags & 0x40002L) != 0) {
            // count is handed to the image adapter as the icon's drawable resource; 0x40002
            // matches a new count or a full refresh.
            this.mBindingComponent.getImageBindingAdapters().setDrawableResource(iconView, count);
        }
        if ((dirtyFlags & 0x40201L) != 0) {
            // titleView shows the item's description, and subtitleView below shows its title.
            TextViewBindingAdapter.setText(this.titleView, itemDescription);
        }
        if ((dirtyFlags & 0x40011L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, itemTitle);
        }
        if ((dirtyFlags & 0x40021L) != 0) {
            this.subtitleView.setVisibility(VisibilityUtils.toVisibility(itemEmptyGoal));
        }
        if ((dirtyFlags & 0x40001L) != 0) {
            // errorRetry takes three values under three masks: the layout id via setState, the
            // view model via setItem and module progress via setKind; each is rewritten only when
            // its own bit or 0x40000 is set.
            errorRetry.setState(itemErrorMessage);
        }
        if ((dirtyFlags & 0x40004L) != 0) {
            errorRetry.setItem(viewModel);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            errorRetry.setKind(itemRetryLabel);
        }
        if ((dirtyFlags & 0x40081L) != 0) {
            TextViewBindingAdapter.setText(this.titleView2, itemProgressLabel);
        }
        if ((dirtyFlags & 0x50001L) != 0) {
            // The count view and the list share the isPlaceholderVisible result; a null item
            // yields false for both.
            this.countView.setVisibility(VisibilityUtils.toVisibility(itemListVisible));
            this.listView.setVisibility(VisibilityUtils.toVisibility(itemListVisible));
        }
        if ((dirtyFlags & 0x40401L) != 0) {
            // Max is set before progress because ProgressBar clamps progress to its max, so a
            // larger new progress would be cut to the old target if the order were reversed.
            this.progressBar.setMax(itemTargetCount);
        }
        if ((dirtyFlags & 0x40801L) != 0) {
            this.progressBar.setProgress(itemLastProgress);
        }
        if ((dirtyFlags & 0x41001L) != 0) {
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(itemShowProgress));
        }
        // Runs the included layout's pending bindings after the values above were pushed into it,
        // so it shows them in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(errorRetry);
    }
}
