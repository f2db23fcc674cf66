/*
 * Binds a detail screen's views, built from a collapsing-toolbar layout with two included layouts,
 * to a BookingStatusViewModel held as toolbarState and a ClassDetailCallbacks held as
 * contentState. Property changes on the view model arrive through onFieldChange, which sets bits
 * in dirtyFlags and returns true so the framework requests a rebind. executeBindings then takes
 * and clears those bits, calls only the getters whose masks match, and pushes the results to the
 * views and includes. Bit 0x100000, set by invalidateAll, is in every mask and also gates one-time
 * setup such as click listeners. Clicks on the action button and the retry layout come back
 * through onItemClick with ids 1 and 2 and are forwarded to contentState.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.ItemClickListener;
import app.classdetail.BookingStatusViewModel;
import app.classdetail.ClassDetailCallbacks;
import app.media.ValidationMessage;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import com.cyvator.core.Refreshable2;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

/**
 * Implements OnItemClickListener so the two ItemClickListener instances below can report clicks
 * back here, told apart only by their callback id.
 */
public class DetailScreenBinding2 extends CollapsingListBinding2 implements ItemClickListener.OnItemClickListener  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // Sized 17 to match the slot count passed to mapBindings, so each include lands in the
        // array index the private constructor reads.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(17);
        // The include at root slot 0 is stored at binding index 14, and the one under slot 1 at
        // index 13. The constructor casts those indices to BaseScreenBinding and ToolbarBinding5.
        includedLayouts.setIncludes(0, new String[]{"error_retry_layout"}, new int[]{14}, new int[]{LayoutIds.errorRetryLayout});
        includedLayouts.setIncludes(1, new String[]{"appbar_collapsing_toolbar"}, new int[]{13},
                new int[]{LayoutIds.appbarCollapsingToolbar});
        // Views found by resource id rather than by binding tag get fixed slots: app bar 15 and
        // recycler view 16, the indices cast in the private constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.appBarLayout, 15);
        viewIdMap.put(ResourceIds.recyclerView, 16);
    }

    // Bit set of the bindings that still have to be evaluated.
    private long dirtyFlags = -1L;

    @NonNull
    private final Button actionButton;

    @NonNull
    private final ProgressBar loadingBar;

    @NonNull
    private final ProgressBar refreshBar;

    @NonNull
    private final TextView infoView;

    @NonNull
    private final AppCompatTextView titleView;

    @NonNull
    private final AppCompatTextView subtitleView;

    @NonNull
    private final AppCompatTextView footerView;

    @NonNull
    private final AppCompatTextView bodyView;

    @NonNull
    private final AppCompatTextView captionView;

    @NonNull
    private final LinearLayout infoLayout;


    /**
     * Reports callback id 2, which onItemClick turns into contentState.refresh(); it is attached
     * to the error/retry include during the first full bind.
     */
    private final View.OnClickListener retryClickListener;

    /**
     * Reports callback id 1, which onItemClick turns into contentState.onClassDetailAction(); it
     * is attached to actionButton during the first full bind.
     */
    private final View.OnClickListener actionClickListener;

    /**
     * mapBindings walks the view tree under root and returns a 17-slot array of views and include
     * bindings, which the private constructor unpacks by index.
     */
    public DetailScreenBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17,
                includedLayouts, viewIdMap));
    }

    private DetailScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, matching ids 0 to 2 dispatched in
        // onFieldChange; slots 0, 1, 2, 13, 14, 15 and 16 go to the superclass fields.
        super(bindingComponent, root, 3
                , (AppBarLayout) bindings[15], (ToolbarBinding5) bindings[13], (CollapsingToolbarLayout) bindings[1]
                , (BaseScreenBinding) bindings[14], (ImageView) bindings[2], (RecyclerView) bindings[16], (CoordinatorLayout) bindings[0]
        );
        // Throws if no DataBindingComponent was supplied, which executeBindings needs for its
        // image and app adapters.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        setContainedBinding(toolbarInclude);
        // Each setTag(null) clears the tag mapBindings used to find that view, so the layout tag
        // no longer sits on the view.
        this.collapsingToolbar.setTag(null);
        setContainedBinding(errorRetryLayout);
        this.headerImage.setTag(null);
        this.rootLayout.setTag(null);
        this.actionButton = (Button) bindings[10];
        this.actionButton.setTag(null);
        this.loadingBar = (ProgressBar) bindings[11];
        this.loadingBar.setTag(null);
        this.refreshBar = (ProgressBar) bindings[12];
        this.refreshBar.setTag(null);
        this.titleView = (AppCompatTextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[4];
        this.subtitleView.setTag(null);
        this.footerView = (AppCompatTextView) bindings[5];
        this.footerView.setTag(null);
        this.bodyView = (AppCompatTextView) bindings[6];
        this.bodyView.setTag(null);
        this.captionView = (AppCompatTextView) bindings[7];
        this.captionView.setTag(null);
        this.infoLayout = (LinearLayout) bindings[8];
        this.infoLayout.setTag(null);
        this.infoView = (TextView) bindings[9];
        this.infoView.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Both listeners must exist before invalidateAll, because the first executeBindings pass
        // attaches them under bit 0x100000.
        this.retryClickListener = new ItemClickListener(this, 2);
        this.actionClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only a whole-object change (field id 0) of the toolbar include is acted on; returning true
     * makes the framework schedule a rebind.
     */
    private boolean onChangeAppBar(ToolbarBinding5 AppBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorRetry(BaseScreenBinding ErrorRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each view-model property to the dirty bits of the views that read it. Some properties
     * cover several bits: status sets 0xfc00, which is bits 0x400 through 0x8000, so status color,
     * bookable, status message, active, status label and idle are all re-read. enabled sets
     * 0x40800, meaning isClosed and bookable, and error sets 0x30000, meaning hasError and the
     * error text. Field id 0 sets 0x1, which every mask in executeBindings includes, so it
     * re-reads everything.
     */
    private boolean onChangeItem(BookingStatusViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.imageUrl) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.primary) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.full) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.description) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.price) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.secondary) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.status) {
            synchronized (this) {
                dirtyFlags |= 0xfc00L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.enabled) {
            synchronized (this) {
                dirtyFlags |= 0x40800L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.bookable) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 244) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.error) {
            synchronized (this) {
                dirtyFlags |= 0x30000L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        // An unknown field id marks nothing and returns false, so no rebind is requested.
        return false;
    }

    /**
     * Reports pending work if this binding has any dirty bit or if either include still has
     * unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (errorRetryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs the flag; 0x100000 is in every mask in executeBindings, so the next
     * pass recomputes all views and reruns the one-time setup. The includes are invalidated too,
     * so they rebind alongside this one.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100000L;
        }
        toolbarInclude.invalidateAll();
        errorRetryLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0 is the view model registered in setToolbarState; ids 1 and 2 carry the include
     * bindings. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((BookingStatusViewModel) object, fieldId);
            case 1 :
                return onChangeErrorRetry((BaseScreenBinding) object, fieldId);
            case 2 :
                return onChangeAppBar((ToolbarBinding5) object, fieldId);
        }
        return false;
    }

    /**
     * No mask in executeBindings tests 0x8, so changing the callbacks repaints nothing;
     * onItemClick reads this field at the moment of each click instead.
     */
    @Override
    public void setContentState(@Nullable ClassDetailCallbacks ContentState) {
        this.contentState = ContentState;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setToolbarState(@Nullable BookingStatusViewModel ToolbarState) {
        // updateRegistration moves the change listener from the previous view model to this one;
        // passing null only removes it.
        updateRegistration(0, ToolbarState);
        this.toolbarState = ToolbarState;
        synchronized (this) {
            // Bit 0x1 is part of every read mask, so replacing the view model refreshes every
            // bound view on the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    /**
     * Both branches skip the call when contentState is null, so a click before the callbacks are
     * set is ignored.
     */
    @Override
    public final void onItemClick(int callbackId, View view) {
        switch (callbackId) {
            case 1 :
            {

                ClassDetailCallbacks ContentState = this.contentState;
                boolean contentStateJavaLangObjectNull = (ContentState) != (null);




                if (contentStateJavaLangObjectNull) {



                    ContentState.onClassDetailAction();
                }
                break;
            }
            case 2 :
            {

                // contentState is read through its Refreshable2 type here, and refresh() is what
                // the retry layout's click triggers.
                Refreshable2 ContentState = this.contentState;
                boolean contentStateJavaLangObjectNull = (ContentState) != (null);




                if (contentStateJavaLangObjectNull) {



                    ContentState.refresh();
                }
                break;
            }
        }
    }

    /**
     * Returns false for any variable id other than contentState and toolbarState, so the caller
     * can tell the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.contentState == variableId) {
            setContentState((ClassDetailCallbacks) variable);
        } else if (com.cyvator.BR.toolbarState == variableId) {
            setToolbarState((BookingStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the bits and clears them under the lock, so a change arriving
            // while this pass runs sets fresh bits and leads to another pass rather than being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String toolbarStateGetPrice = null;
        boolean toolbarStateGetActive = false;
        boolean toolbarStateIsIdle = false;
        int toolbarStateGetStatusColor = 0;
        String toolbarStateGetPrimaryText = null;
        ValidationMessage toolbarStateGetStatusMessage = null;
        String toolbarStateGetDescription = null;
        ValidationMessage toolbarStateGetStatusLabel = null;
        boolean toolbarStateHasError = false;
        String toolbarStateGetError = null;
        boolean toolbarStateGetBookable = false;
        boolean toolbarStateIsClosed = false;
        String toolbarStateGetSecondaryText = null;
        String toolbarStateGetImageUrl = null;
        int headerImagePlaceholder = 0;
        boolean toolbarStateGetPriceNotNull = false;

        BookingStatusViewModel toolbarState = this.toolbarState;
        boolean toolbarStateIsFull = false;
        boolean toolbarStateIsNotFull = false;
        // Each nested mask combines 0x1 (new view model), 0x100000 (full rebind) and the bit of
        // one property. For example, a price change sets 0x100, which matches 0x100101, so only
        // getPrice is called and only the footer is updated.
        if ((dirtyFlags & 0x1ffff1L) != 0) {
            if ((dirtyFlags & 0x100041L) != 0) {

                // A null view model counts as not full, so captionView gets a true visibility flag
                // and titleView a false one.
                toolbarStateIsFull = ((toolbarState) != (null)) ? toolbarState.isFull() : false;
                toolbarStateIsNotFull = !(toolbarStateIsFull);
            }
            if ((dirtyFlags & 0x100011L) != 0) {

                toolbarStateGetImageUrl = ((toolbarState) != (null)) ? toolbarState.getImageUrl() : null;
            }
            if ((dirtyFlags & 0x100201L) != 0) {

                toolbarStateGetSecondaryText = ((toolbarState) != (null)) ? toolbarState.getSecondaryText() : null;
            }
            if ((dirtyFlags & 0x180001L) != 0) {

                if ((toolbarState) != (null)) {
                    toolbarState.getTitle();
                }
            }
            if ((dirtyFlags & 0x102001L) != 0) {

                toolbarStateGetActive = ((toolbarState) != (null)) ? toolbarState.isActive() : false;
            }
            if ((dirtyFlags & 0x104001L) != 0) {

                toolbarStateGetStatusLabel = ((toolbarState) != (null)) ? toolbarState.getStatusLabel() : null;
            }
            if ((dirtyFlags & 0x120001L) != 0) {

                toolbarStateGetError = ((toolbarState) != (null)) ? toolbarState.getError() : null;
            }
            if ((dirtyFlags & 0x100021L) != 0) {

                toolbarStateGetPrimaryText = ((toolbarState) != (null)) ? toolbarState.getPrimaryText() : null;
            }
            if ((dirtyFlags & 0x100081L) != 0) {

                toolbarStateGetDescription = ((toolbarState) != (null)) ? toolbarState.getDescription() : null;
            }
            if ((dirtyFlags & 0x100101L) != 0) {

                toolbarStateGetPrice = ((toolbarState) != (null)) ? toolbarState.getPrice() : null;
                // A null price, including the case where the view model is null, passes false to
                // the footer's visibility.
                toolbarStateGetPriceNotNull = (toolbarStateGetPrice) != (null);
            }
            if ((dirtyFlags & 0x140001L) != 0) {

                toolbarStateIsClosed = ((toolbarState) != (null)) ? toolbarState.isClosed() : false;
            }
            if ((dirtyFlags & 0x101001L) != 0) {

                toolbarStateGetStatusMessage = ((toolbarState) != (null)) ? toolbarState.getStatusMessage() : null;
            }
            if ((dirtyFlags & 0x100401L) != 0) {

                toolbarStateGetStatusColor = ((toolbarState) != (null)) ? toolbarState.getStatusColor() : 0;
            }
            if ((dirtyFlags & 0x108001L) != 0) {

                toolbarStateIsIdle = ((toolbarState) != (null)) ? toolbarState.isIdle() : false;
            }
            if ((dirtyFlags & 0x110001L) != 0) {

                toolbarStateHasError = ((toolbarState) != (null)) ? toolbarState.hasError() : false;
            }
            if ((dirtyFlags & 0x100801L) != 0) {

                toolbarStateGetBookable = ((toolbarState) != (null)) ? toolbarState.isBookable() : false;
            }
        }

        // Uses the same mask as the loadImage call below, so the placeholder is set whenever the
        // image is reloaded.
        if ((dirtyFlags & 0x100011L) != 0) {

            headerImagePlaceholder = DrawableIds.headerPlaceholder;
        }

        // Runs only on a full rebind: sets the error title from resources, attaches both click
        // listeners and applies the root layout's edge flags once.
        if ((dirtyFlags & 0x100000L) != 0) {

            String errorRetryLayoutTitle = getRoot().getResources().getString(ResourceIds2.errorRetryTitle);
            errorRetryLayout.setTitle(errorRetryLayoutTitle);
            errorRetryLayout.setClickListener(this.retryClickListener);
            this.mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(this.rootLayout, false, true, false, false, false);
            this.actionButton.setOnClickListener(this.actionClickListener);
        }

        if ((dirtyFlags & 0x110001L) != 0) {

            errorRetryLayout.setEnabled(toolbarStateHasError);
        }

        if ((dirtyFlags & 0x120001L) != 0) {

            errorRetryLayout.setSubtitle(toolbarStateGetError);
        }

        if ((dirtyFlags & 0x100011L) != 0) {
            // With a null view model the URL is null, and the adapter gets only the placeholder
            // drawable.
            this.mBindingComponent.getImageBindingAdapters().loadImage(this.headerImage, toolbarStateGetImageUrl, null, headerImagePlaceholder, null, null, 0, 0, false, false, false, null);
        }

        if ((dirtyFlags & 0x102001L) != 0) {

            actionButton.setEnabled(toolbarStateGetActive);
        }

        if ((dirtyFlags & 0x104001L) != 0) {

            this.mBindingComponent.getAppBindingAdapters().setResolvedText(actionButton, toolbarStateGetStatusLabel);
        }

        if ((dirtyFlags & 0x108001L) != 0) {


            loadingBar.setVisibility(VisibilityUtils.toVisibility(toolbarStateIsIdle ));
        }

        if ((dirtyFlags & 0x100021L) != 0) {
            // The same primary text goes to both titleView and captionView; the isFull visibility
            // flags below give them opposite values.
            TextViewBindingAdapter.setText(this.titleView, toolbarStateGetPrimaryText);
            TextViewBindingAdapter.setText(this.captionView, toolbarStateGetPrimaryText);
        }

        if ((dirtyFlags & 0x100041L) != 0) {
            titleView.setVisibility(VisibilityUtils.toVisibility(toolbarStateIsFull ));
            captionView.setVisibility(VisibilityUtils.toVisibility(toolbarStateIsNotFull ));
        }

        if ((dirtyFlags & 0x100081L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, toolbarStateGetDescription);
        }

        if ((dirtyFlags & 0x100101L) != 0) {
            TextViewBindingAdapter.setText(this.footerView, toolbarStateGetPrice);
            footerView.setVisibility(VisibilityUtils.toVisibility(toolbarStateGetPriceNotNull ));
        }

        if ((dirtyFlags & 0x140001L) != 0) {
            refreshBar.setVisibility(VisibilityUtils.toVisibility(toolbarStateIsClosed ));
        }

        if ((dirtyFlags & 0x100201L) != 0) {
            TextViewBindingAdapter.setText(this.bodyView, toolbarStateGetSecondaryText);
        }

        if ((dirtyFlags & 0x101001L) != 0) {
            this.mBindingComponent.getAppBindingAdapters().setResolvedText(infoView, toolbarStateGetStatusMessage);
        }

        if ((dirtyFlags & 0x100401L) != 0) {
            // Converts the color int into a drawable for the background; a null view model passes
            // 0.
            ViewBindingAdapter.setBackground(infoLayout, Converters.convertColorToDrawable(toolbarStateGetStatusColor));
        }


        if ((dirtyFlags & 0x100801L) != 0) {
            infoLayout.setVisibility(VisibilityUtils.toVisibility(toolbarStateGetBookable ));
        }
        // The includes are executed after this binding's own views, so the title, subtitle,
        // enabled state and listener set above are applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
        ViewDataBinding.executeBindingsOn(this.errorRetryLayout);
    }
}
