/*
 * Binds a collapsing app bar header to a CountViewModel and a NumberPickerCallbacks, and holds two
 * included sub-layout bindings (content and toolbarContent). Invalidation, pending checks and
 * execution are forwarded to both children. Three local fields are observed: the two included
 * bindings and the header model, which is registered through updateRegistration. Changes to the
 * header's properties therefore set dirty bits through onFieldChange. The backdrop click runs
 * through an ItemClickListener into onItemClick, which cancels through the model when one is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.NumberPickerCallbacks;
import app.callback.ItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import app.model4.CountViewModel;
import app.res.LayoutIds;
import app.res.ResourceIds;
import ui.binding.VisibilityUtils;

public class CollapsingHeaderBinding3 extends CollapsingAppBarBinding
        implements ItemClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both includes sit inside slot 1 and fill slots 4 and 5, which the constructor passes to
        // the superclass as the FrameBinding and the DialogButtonsBinding.
        sIncludes.setIncludes(1, new String[]{"part_performance_header", "guest_part_performance_header"}
                , new int[]{4, 5}, new int[]{LayoutIds.partPerformanceHeader,
                        LayoutIds.guestPartPerformanceHeader});
        sViewsWithIds = new SparseIntArray();
        // The image id maps to slot 6.
        sViewsWithIds.put(ResourceIds.collapsingHeaderImage, 6);
    }

    private final FrameLayout container;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public CollapsingHeaderBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CollapsingHeaderBinding3(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // A local field count of 3 matches the ids 0, 1 and 2 dispatched in onFieldChange.
        super(bindingComponent, root, 3
                , (AppBarLayout) bindings[0]
                , (CollapsingToolbarLayout) bindings[1]
                , (DialogButtonsBinding) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (FrameBinding) bindings[4]
        );
        this.appBar.setTag(null);
        this.collapsingToolbar.setTag(null);
        // The two included bindings are registered as children so that they join this binding's
        // rebind cycle.
        setContainedBinding(this.content);
        this.backdrop.setTag(null);
        setContainedBinding(this.toolbarContent);
        this.container = (FrameLayout) bindings[3];
        this.container.setTag(null);
        setRootTag(root);
        // The listener is built with this and 1 and forwards backdrop clicks to onItemClick.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when this binding or either included binding has changes, so one
        // child alone keeps the whole header pending.
        if (toolbarContent.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in every mask of executeBindings (0x24, 0x28, 0x34) and is the only bit
            // that binds the click listener, so the listener is attached only after invalidateAll.
            mDirtyFlags = 0x20L;
        }
        toolbarContent.invalidateAll();
        content.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks this binding as needing a rebind; ids other than 0 to 2, and
        // unhandled field ids, are ignored.
        switch (localFieldId) {
            case 0: {
                return onPerformanceHeaderChanged((FrameBinding) object, fieldId);
            }
            case 1: {
                return onGuestHeaderChanged((DialogButtonsBinding) object, fieldId);
            }
            case 2: {
                return onPerformanceChanged((CountViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onPerformanceChanged(CountViewModel Performance, int fieldId) {
        // Field id 0 sets bit 0x4, the same bit as setHeader, so expanded and enabled are both
        // recomputed. Field id 242 sets only 0x10, which appears only in mask 0x34, so only the
        // container's visibility is refreshed.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 242: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onGuestHeaderChanged(DialogButtonsBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPerformanceHeaderChanged(FrameBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHeader(@Nullable CountViewModel Header) {
        // Registering first moves the observer from the previous header to the new one, so later
        // changes to it reach onPerformanceChanged.
        updateRegistration(2, Header);
        this.performance = Header;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable NumberPickerCallbacks Model) {
        // The model is not observed; its bit 0x8 only re-runs content.setItem under mask 0x28.
        this.actions = Model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        NumberPickerCallbacks actions = this.actions;
        boolean actionsJavaLangObjectNull = false;


        // With no model set, the click is ignored.
        actionsJavaLangObjectNull = (actions) != (null);
        if (actionsJavaLangObjectNull) {


            actions.onCancelled();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.header == variableId) {
            setHeader((CountViewModel) variable);
        } else if (com.cyvator.BR.model == variableId) {
            setModel((NumberPickerCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NumberPickerCallbacks actions = this.actions;
        CountViewModel header = this.performance;

        boolean headerEnabled = false;


        boolean headerExpanded = false;
        int expandedVisibility = 0;
        int collapsedVisibility = 0;

        // For example, an expanded header makes content's root VISIBLE and toolbarContent's root
        // GONE. A null header counts as not expanded and not enabled, so content is hidden,
        // toolbarContent is shown and the container gets toVisibility(false).
        if ((dirtyFlags & 0x34L) != 0) {
            headerEnabled = header != null ? header.isEnabled() : false;
            // The expanded state is only read under 0x24, so a change for field id 242 alone (bit
            // 0x10) recomputes headerEnabled without touching either included root.
            if ((dirtyFlags & 0x24L) != 0) {
                headerExpanded = header != null ? header.isExpanded() : false;
                if ((dirtyFlags & 0x24L) != 0) {
                    if (headerExpanded) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                expandedVisibility = headerExpanded ? View.VISIBLE : View.GONE;
                boolean notHeaderExpanded = !headerExpanded;
                if ((dirtyFlags & 0x24L) != 0) {
                    if (notHeaderExpanded) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                collapsedVisibility = notHeaderExpanded ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.content.getRoot().setVisibility(expandedVisibility);
            this.toolbarContent.setItem(header);
            this.toolbarContent.getRoot().setVisibility(collapsedVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.content.setItem(actions);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.backdrop.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.container.setVisibility(VisibilityUtils.toVisibility(headerEnabled));
        }
        // The children run after this binding's own updates, so the items set on them just above
        // are applied in the same pass.
        executeBindingsOn(this.toolbarContent);
        executeBindingsOn(this.content);
    }

}
