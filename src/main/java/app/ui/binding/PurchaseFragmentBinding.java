/*
 * Binds a purchase screen to three variables: a PurchaseViewState observable, a title string and
 * an AppLifecycleCallbacks handler. The view state is registered as local field 0, so its property
 * changes arrive in onChangeViewModel, which maps each property id to dirty bits; the setters for
 * the three variables mark their own bits. executeBindings takes and clears the bits, calls only
 * the getters whose masks match, then updates the app bar and error includes, the progress views,
 * the list and the login button. Three click listeners route by source id to methods of the
 * account handler, which is read at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import app.purchase.PurchaseViewState;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.AppLifecycleCallbacks;
import com.cyvator.core.Refreshable;
import com.cyvator.core.Refreshable2;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

public class PurchaseFragmentBinding extends AccountListBinding implements ItemClickListener.OnItemClickListener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener appbarClick;
    private final CollapsingHeaderBinding4 appbar;
    private final FrameLayout contentFrame;
    private final TitleSubtitleBindingBase errorLayout;
    private final View.OnClickListener errorRetryClick;
    private final View.OnClickListener loginClick;
    private final ProgressBar loadingIndicator;
    private long mDirtyFlags;
    private final ProgressBar progressBar;
    private final FrameLayout progressContainer;
    private final FrameLayout rootContainer;

    static {
        // Ten slots: the app bar layout is included under slot 1 and lands in slot 8, and the
        // error layout is included under slot 3 and lands in slot 9. No views are mapped by id.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"layout_purchase_appbar"}, new int[]{8}, new int[]{LayoutIds.layout_purchase_appbar});
        sIncludes.setIncludes(3, new String[]{"layout_error"}, new int[]{9}, new int[]{LayoutIds.layout_error});
        sViewsWithIds = null;
    }

    public PurchaseFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PurchaseFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the registration slot that setItemInfo uses for the
        // view state.
        super(bindingComponent, root, 1, (CoordinatorLayout) bindings[1], (Button) bindings[6], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1;
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        this.rootLayout.setTag(null);
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.appbar = (CollapsingHeaderBinding4) bindings[8];
        setContainedBinding(this.appbar);
        this.contentFrame = (FrameLayout) bindings[3];
        this.contentFrame.setTag(null);
        this.errorLayout = (TitleSubtitleBindingBase) bindings[9];
        setContainedBinding(this.errorLayout);
        this.loadingIndicator = (ProgressBar) bindings[4];
        this.loadingIndicator.setTag(null);
        this.progressContainer = (FrameLayout) bindings[5];
        this.progressContainer.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.button.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // onItemClick branches on these source ids (3, 2 and 1); the ids, not the field names,
        // decide which callback runs.
        this.loginClick = new ItemClickListener(this, 3);
        this.errorRetryClick = new ItemClickListener(this, 2);
        this.appbarClick = new ItemClickListener(this, 1);
        // Must come after the includes are assigned, because invalidateAll also invalidates appbar
        // and errorLayout.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, so this reports true until the children are bound
        // as well as this binding.
        if (this.appbar.hasPendingBindings()) {
            return true;
        } else if (this.errorLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every view-update mask in executeBindings contains 16384, so a full invalidation
            // rebinds everything and also runs the one-time setup block.
            this.mDirtyFlags = 16384;
        }
        this.appbar.invalidateAll();
        this.errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered view state, is observed; any other local field
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PurchaseViewState) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(PurchaseViewState viewModel, int fieldId) {
        // Returning true makes the framework request a rebind, and unknown property ids return
        // false and are ignored. fieldId 0, a change to the whole object, marks bit 1, which
        // appears in every item mask.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 357) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 371) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 242) {
            synchronized (this) {
                // Some properties feed two views: 96 is 64 plus 32, so both the inactive indicator
                // and the busy visibility refresh.
                this.mDirtyFlags |= 96;
            }
            return true;
        } else if (fieldId == 135) {
            synchronized (this) {
                // 160 is 128 plus 32, so both the expanded state on the error layout and the busy
                // visibility refresh.
                this.mDirtyFlags |= 160;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 122) {
            synchronized (this) {
                // 768 is 512 plus 256, so both the button text and the button's enabled state
                // refresh.
                this.mDirtyFlags |= 768;
            }
            return true;
        } else if (fieldId == 134) {
            synchronized (this) {
                // Several property ids share bit 256, so a change to any of them re-reads isValid
                // for the button.
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 138) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 130) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId != 283) {
            return false;
        } else {
            synchronized (this) {
                // Bit 1024 covers isChecked, which drives both the progress bar and the button
                // state adapter.
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setAccount(AppLifecycleCallbacks account) {
        this.account = account;
        // No view update depends on bit 4, because the click handlers read account at click time.
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setItemInfo(PurchaseViewState itemInfo) {
        // Moves the observer from the previous object to this one, so later changes on the old
        // object no longer reach onFieldChange.
        updateRegistration(0, itemInfo);
        this.itemInfo = itemInfo;
        synchronized (this) {
            // Bit 1 is in every item mask, so a new view state re-reads all of its getters.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                // The same account object is used through three interfaces: source 1 calls
                // onRefresh, source 2 calls refresh and source 3 calls onBackground. A null
                // account makes the click do nothing.
                Refreshable refreshable = this.account;
                if (refreshable != null) {
                    refreshable.onRefresh();
                }
                break;
            case 2:
                Refreshable2 refreshable2 = this.account;
                if (refreshable2 != null) {
                    refreshable2.refresh();
                }
                break;
            case 3:
                AppBaseCallbacks appBaseCallbacks = this.account;
                if (appBaseCallbacks != null) {
                    appBaseCallbacks.onBackground();
                }
                break;
            default:
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.account == variableId) {
            setAccount((AppLifecycleCallbacks) variable);
        } else if (com.cyvator.BR.itemInfo == variableId) {
            setItemInfo((PurchaseViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change made during binding
            // sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PurchaseViewState itemInfo = this.itemInfo;
        String title = this.title;
        String itemInfoTitle = null;
        String itemInfoSubtitle = null;
        String buttonText = null;
        boolean itemInfoIsValid = false;
        boolean itemInfoIsChecked = false;
        boolean itemInfoIsBusy = false;
        boolean itemInfoIsExpanded = false;
        boolean itemInfoIsInactive = false;
        // 32761 is every bit from 1 to 16384 except 2 and 4, so a change to only the title or the
        // account skips every view-state getter.
        if ((dirtyFlags & 32761) != 0) {
            // these getters are read for the binding expressions; their values are not bound here
            if ((dirtyFlags & 18433) != 0 && itemInfo != null) {
                itemInfo.isEnabled();
            }
            if ((dirtyFlags & 17409) != 0) {
                // A null view state falls back to false or null, so the views still bind without a
                // model.
                itemInfoIsChecked = itemInfo != null ? itemInfo.isChecked() : false;
            }
            if ((dirtyFlags & 16513) != 0) {
                itemInfoIsExpanded = itemInfo != null ? itemInfo.isExpanded() : false;
            }
            if ((dirtyFlags & 24577) != 0 && itemInfo != null) {
                itemInfo.isRefreshing();
            }
            if ((dirtyFlags & 20481) != 0 && itemInfo != null) {
                itemInfo.isLoaded();
            }
            if ((dirtyFlags & 16417) != 0) {
                itemInfoIsBusy = itemInfo != null ? itemInfo.isBusy() : false;
            }
            if ((dirtyFlags & 16897) != 0) {
                boolean isShowing = itemInfo != null ? itemInfo.isShowing() : false;
                if ((dirtyFlags & 16897) != 0) {
                    dirtyFlags |= isShowing ? 65536 : 32768;
                }
                // Example: isShowing true picks string_show_more, and false picks
                // string_show_less; with no view state, the default false gives show_less.
                buttonText = this.button.getResources().getString(isShowing ? ResourceIds2.string_show_more : ResourceIds2.string_show_less);
            }
            if ((dirtyFlags & 16401) != 0) {
                itemInfoTitle = itemInfo != null ? itemInfo.getTitle() : null;
            }
            if ((dirtyFlags & 16393) != 0) {
                itemInfoSubtitle = itemInfo != null ? itemInfo.getSubtitle() : null;
            }
            if ((dirtyFlags & 16449) != 0) {
                itemInfoIsInactive = itemInfo != null ? itemInfo.isInactive() : false;
            }
            if ((dirtyFlags & 16641) != 0) {
                itemInfoIsValid = itemInfo != null ? itemInfo.isValid() : false;
            }
        }
        if ((dirtyFlags & 16384) != 0) {
            // One-time wiring on a full invalidation: the app bar navigation listener, the fixed
            // login error texts and retry listener, and the login button listener.
            this.appbar.setNavigationListener(this.appbarClick);
            this.errorLayout.setTitle(getRoot().getResources().getString(ResourceIds2.string_error_login));
            this.errorLayout.setSubtitle(getRoot().getResources().getString(ResourceIds2.string_error_login_message));
            this.errorLayout.setCaption(getRoot().getResources().getString(ResourceIds2.string_error_login_retry));
            this.errorLayout.setClickListener(this.errorRetryClick);
            this.button.setOnClickListener(this.loginClick);
        }
        if ((dirtyFlags & 16393) != 0) {
            this.appbar.setSubtitle(itemInfoSubtitle);
        }
        if ((dirtyFlags & 16401) != 0) {
            this.appbar.setDescription(itemInfoTitle);
        }
        if ((dirtyFlags & 16386) != 0) {
            // The app bar title comes from setTitle, not from the view state; the view state's
            // title goes to the description instead.
            this.appbar.setTitle(title);
        }
        if ((dirtyFlags & 16513) != 0) {
            this.errorLayout.setSelected(itemInfoIsExpanded);
        }
        if ((dirtyFlags & 16449) != 0) {
            this.loadingIndicator.setVisibility(VisibilityUtils.toVisibility(itemInfoIsInactive));
        }
        if ((dirtyFlags & 16417) != 0) {
            // The progress container and the list share the busy flag, so they are shown or hidden
            // together.
            this.progressContainer.setVisibility(VisibilityUtils.toVisibility(itemInfoIsBusy));
            this.recyclerView.setVisibility(VisibilityUtils.toVisibility(itemInfoIsBusy));
        }
        if ((dirtyFlags & 17409) != 0) {
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(itemInfoIsChecked));
            // The checked state is applied twice: as the progress bar's visibility and through the
            // app binding adapter on the button.
            this.mBindingComponent.getAppBindingAdapters().applyState(this.button, itemInfoIsChecked);
        }
        if ((dirtyFlags & 16641) != 0) {
            this.button.setEnabled(itemInfoIsValid);
        }
        if ((dirtyFlags & 16897) != 0) {
            TextViewBindingAdapter.setText(this.button, buttonText);
        }
        // The includes are bound last, so they show the values just set on them in this pass.
        ViewDataBinding.executeBindingsOn(this.appbar);
        ViewDataBinding.executeBindingsOn(this.errorLayout);
    }
}
