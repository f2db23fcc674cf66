/*
 * Data binding for a detail screen that mirrors a HeaderModel onto a title, subtitle, progress
 * bar, content area, action button and an included bottom-sheet binding, and routes two click
 * sources to a ContentModel. Setters and the onFieldChange handlers only set bits in dirtyFlags
 * under the object lock and request a rebind; executeBindings later snapshots and clears those
 * bits and updates only the views whose masks match. Bit 0x1000 marks a full refresh:
 * invalidateAll sets it, every view mask includes it, and it alone wires the click listeners and
 * fixed texts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import model.ContentModel;
import model.HeaderModel;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cyvator.core.Refreshable2;

public class DetailFragmentBinding extends DetailScreenBindingBase implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final AppCompatTextView titleText;
    private final AppCompatTextView subtitleText;
    private final ProgressBar progressBar;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    /**
     * Field initializers run before the constructor body, so this starts with every bit set; the
     * constructor's closing invalidateAll replaces it with 0x1000 before any binding pass.
     */
    private long dirtyFlags = -1L;

    static {
        // The layout at binding index 0 embeds the error-retry layout as slot 8 and index 1 embeds
        // the collapsing toolbar layout as slot 7; viewsWithIds places four views found by id at
        // slots 9 to 12, for 13 slots in all.
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(0, new String[]{"error_retry_layout"}, new int[]{8}, new int[]{LayoutIds.errorRetryLayout});
        includes.setIncludes(1, new String[]{"appbar_collapsing_toolbar"}, new int[]{7}, new int[]{LayoutIds.appbarCollapsingToolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.appBarId, 9);
        viewsWithIds.put(ResourceIds.backgroundImageId, 10);
        viewsWithIds.put(ResourceIds.logoImageId, 11);
        viewsWithIds.put(ResourceIds.itemListId, 12);
    }

    public DetailFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    /**
     * Hands the mapped views to the base class by slot index, clears the binding tags left by
     * mapBindings, attaches both included bindings so their pending work is seen here, and ends
     * with invalidateAll so the first executeBindings fills every view.
     */
    private DetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (AppBarLayout) bindings[9],
            (ToolbarBinding5) bindings[7], (Button) bindings[5], (CollapsingToolbarLayout) bindings[1],
            (BaseScreenBinding) bindings[8], (ConstraintLayout) bindings[4], (ImageView) bindings[10],
            (ImageView) bindings[11], (RecyclerView) bindings[12], (CoordinatorLayout) bindings[0]
        );
        // Fails at construction when no binding component was supplied, because executeBindings
        // reaches the app binding adapters through mBindingComponent.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        setContainedBinding(this.toolbarInclude);
        this.actionButton.setTag(null);
        this.collapsingToolbar.setTag(null);
        setContainedBinding(this.bottomSheetInclude);
        this.contentLayout.setTag(null);
        this.coordinator.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[3];
        this.subtitleText.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Source 2 is attached to the bottom sheet and source 1 to the action button in the 0x1000
        // branch of executeBindings; onItemClick dispatches on these numbers.
        this.secondClickListener = new ItemClickListener(this, 2);
        this.firstClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for local field 2; only field id 0 marks bit 0x4 and is
     * reported as handled, any other id returns false and requests nothing.
     */
    private boolean onToolbarChanged(ToolbarBinding5 toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorRetryChanged(BaseScreenBinding errorRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each observed HeaderModel property id to its own dirty bit so executeBindings refreshes
     * only the dependent view; id 0 marks 0x1, which every header mask includes, and id 100 marks
     * both 0x200 and 0x400, refreshing the bottom sheet's enabled state and its subtitle together.
     * Unknown ids return false.
     */
    private boolean onHeaderChanged(HeaderModel header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 371) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 357) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 324) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 290) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 100) {
            synchronized (this) {
                dirtyFlags |= 0x600L;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 242) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (this.bottomSheetInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000; assigning instead of OR-ing drops finer bits, which is harmless
            // because every view mask already contains 0x1000.
            dirtyFlags = 4096;
        }
        this.toolbarInclude.invalidateAll();
        this.bottomSheetInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((HeaderModel) object, fieldId);
            case 1:
                return onErrorRetryChanged((BaseScreenBinding) object, fieldId);
            case 2:
                return onToolbarChanged((ToolbarBinding5) object, fieldId);
        }
        return false;
    }

    @Override
    public void setContentModel(ContentModel contentModel) {
        // No observer is registered for the content model; executeBindings never reads it, and
        // onItemClick reads the field only when a click arrives.
        this.contentModel = contentModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setHeaderModel(HeaderModel headerModel) {
        // Registering before storing lets later HeaderModel property changes arrive through
        // onFieldChange as local field 0, and a new model replaces the listener on the previous
        // one. Bit 0x1 is in every header mask, so the next pass re-reads all header values.
        updateRegistration(0, headerModel);
        this.headerModel = headerModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source 1 calls onAction and source 2 calls refresh on whatever content model the field
        // holds at click time; with no model set the click does nothing.
        switch (sourceId) {
            case 1:
                {
                    ContentModel contentModel = this.contentModel;
                    boolean hasContentModel = (contentModel != null);
                    if (hasContentModel) {
                        contentModel.onAction();
                    }
                }
                break;
            case 2:
                {
                    Refreshable2 contentModel = this.contentModel;
                    boolean hasContentModel = (contentModel != null);
                    if (hasContentModel) {
                        contentModel.refresh();
                    }
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare so the caller can tell the variable
        // was not taken; the casts throw ClassCastException for a value of the wrong type.
        boolean variableSet = true;
        if (com.cyvator.BR.contentModel == variableId) {
            setContentModel((ContentModel) variable);
        } else if (com.cyvator.BR.headerModel == variableId) {
            setHeaderModel((HeaderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared in one locked step, so a change arriving while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HeaderModel headerModel = this.headerModel;
        boolean progressVisible = false;
        boolean visibleSubtitle = false;
        String buttonText = null;
        String subTitle = null;
        String errorSubtitle = null;
        boolean contentVisible = false;
        boolean visible = false;
        boolean enabled = false;
        String title = null;
        // Each mask pairs one header property bit with 0x1 (new model) and 0x1000 (full refresh);
        // for example, a title change sets 0x10, so only dirtyFlagsHex1011 is non-zero and only
        // titleText is rewritten.
        long dirtyFlagsHex1081 = dirtyFlags & 0x1081L;
        long dirtyFlagsHex1011 = dirtyFlags & 0x1011L;
        long dirtyFlagsHex1021 = dirtyFlags & 0x1021L;
        long dirtyFlagsHex1041 = dirtyFlags & 0x1041L;
        long dirtyFlagsHex1201 = dirtyFlags & 0x1201L;
        long dirtyFlagsHex1401 = dirtyFlags & 0x1401L;
        long dirtyFlagsHex1801 = dirtyFlags & 0x1801L;
        long dirtyFlagsHex1101 = dirtyFlags & 0x1101L;

        // 0x1FF1 is the union of all header masks, so the header reads below are skipped when only
        // bits 0x2, 0x4 or 0x8 are set.
        if ((dirtyFlags & 0x1FF1L) != 0) {

            if (dirtyFlagsHex1041 != 0) {
                if (headerModel != null) {
                    // read headerModel.isContentVisible()
                    contentVisible = headerModel.isContentVisible();
                }
            }
            // visible ends up as the negation of isLoading and feeds actionButton.setEnabled:
            // isLoading true gives visible false and a disabled button, while a null header model
            // leaves it false before negation, so the button is enabled.
            if (dirtyFlagsHex1101 != 0) {
                if (headerModel != null) {
                    visible = headerModel.isLoading();
                }

                if ((dirtyFlagsHex1101 != 0)) {
                    visible = !visible;
                }
            } else {
                visible = false;
            }

            if (dirtyFlagsHex1401 != 0) {
                if (headerModel != null) {
                    // read headerModel.getErrorSubtitle()
                    errorSubtitle = headerModel.getErrorSubtitle();
                }
            }
            if (dirtyFlagsHex1081 != 0) {
                if (headerModel != null) {
                    // read headerModel.getActionLabel()
                    buttonText = headerModel.getActionLabel();
                }
            }
            if (dirtyFlagsHex1011 != 0) {
                if (headerModel != null) {
                    // read headerModel.getTitle()
                    title = headerModel.getTitle();
                }
            }
            if (dirtyFlagsHex1021 != 0) {
                if (headerModel != null) {
                    // read headerModel.getSubtitle()
                    subTitle = headerModel.getSubtitle();
                }

                // visibleSubtitle is true for any non-null subtitle, an empty string included; a
                // null model or null subtitle gives false.
                if (subTitle == null) {
                    visibleSubtitle = false;
                } else {
                    visibleSubtitle = true;
                }
            }
            if (dirtyFlagsHex1801 != 0) {
                if (headerModel != null) {
                    // read headerModel.isProgressVisible()
                    progressVisible = headerModel.isProgressVisible();
                }
            }
            if (dirtyFlagsHex1201 != 0) {
                if (headerModel != null) {
                    // read headerModel.isEnabled()
                    enabled = headerModel.isEnabled();
                }
            }
        }
        if (dirtyFlagsHex1081 != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
        }
        // Fixed wiring needs setting only on a full refresh: both click listeners, the bottom
        // sheet title from a string resource, and the edge-flags call through the binding
        // component's adapters on the coordinator.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.actionButton.setOnClickListener(this.firstClickListener);
            this.bottomSheetInclude.setTitle(getRoot().getResources().getString(ResourceIds2.errorTitle));
            this.bottomSheetInclude.setClickListener(this.secondClickListener);
            this.mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(this.coordinator, false, true, false, false, false);
        }
        if (dirtyFlagsHex1101 != 0) {
            this.actionButton.setEnabled(visible);
        }
        if (dirtyFlagsHex1201 != 0) {
            this.bottomSheetInclude.setEnabled(enabled);
        }
        if (dirtyFlagsHex1401 != 0) {
            this.bottomSheetInclude.setSubtitle(errorSubtitle);
        }
        if (dirtyFlagsHex1041 != 0) {
            this.contentLayout.setVisibility(VisibilityUtils.toVisibility(contentVisible));
        }
        if (dirtyFlagsHex1011 != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (dirtyFlagsHex1021 != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subTitle);
            this.subtitleText.setVisibility(VisibilityUtils.toVisibility(visibleSubtitle));
        }
        if (dirtyFlagsHex1801 != 0) {
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(progressVisible));
        }
        // Included bindings run their own pending work after this pass has pushed values into
        // them, so values such as the bottom sheet's title and subtitle reach its views in the
        // same frame.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
        ViewDataBinding.executeBindingsOn(this.bottomSheetInclude);
    }
}
