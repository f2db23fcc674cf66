/*
 * Binds a callback object and two strings to a referral screen that has a logo view, an action
 * button and two text views. Each setter stores its value, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings later clears the flags and updates only the text views whose bits are
 * set, while bit 8 attaches both click listeners. Both listeners route to onItemClick, which picks
 * the callback method by listener id. No observable slots are registered, so view updates come
 * only through the setters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.Refreshable;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class FooterBinding extends ImageButtonBinding implements ItemClickListener.OnItemClickListener {

    /**
     * There are no included layouts, so mapBindings receives null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout rootFrame;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener closeClickListener;

    // Bit set of bound values that still have to be applied to the views.
    private long dirtyFlags = -1L;

    static {
        // Two views are found only by id: the coordinator at slot 5 and the footer image at slot
        // 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.coordinator_layout, 5);
        sViewsWithIds.put(ResourceIds.footer_image, 6);
    }

    /**
     * Binds a view inflated from fragment_refer_friend, using the default binding component.
     */
    public static FooterBinding bind(View view) {
        return (FooterBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.fragment_refer_friend);
    }

    public FooterBinding(
        final DataBindingComponent component,
        final View view) {

        // Seven views are mapped by slot.
        this(component, view, ViewDataBinding.mapBindings(
            component,
            view,
            7,
            sIncludes,
            sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) { return true; }
        }

        // There are no included bindings, so only the own flags matter.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both text masks and gates the listener setup, so it alone redraws
            // everything.
            dirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int fieldId) {
        // The superclass was given zero observable slots, so no field change ever applies.
        return false;
    }

    @Override
    public void setBadgeConfig(
        final @Nullable AppBaseCallbacks callback
    ) {
        // badgeConfig is read only when a click arrives. Bit 1 schedules a pass, but no view
        // depends on it.
        this.badgeConfig = callback;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(129);

        super.requestRebind();
    }

    @Override
    public void setSubheadline(
        final @Nullable String subheadline
    ) {
        this.subheadline = subheadline;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(269);

        super.requestRebind();
    }

    @Override
    public void setHeadline(
        final @Nullable String headline
    ) {
        this.headline = headline;

        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(270);

        super.requestRebind();
    }

    @Override
    public final void onItemClick(
        final int n,
        final View view) {

        // Id 1 (closeClickListener, on logoView) calls onRefresh and id 2 (backClickListener, on
        // actionButton) calls onActionClicked. Any other id does nothing, and a null callback
        // makes both a no-op.
        if (n != 1) {
            if (n == 2) {
                final AppBaseCallbacks badgeConfig = this.badgeConfig;
                boolean b;
                if (badgeConfig != null) {
                    b = true;
                } else {
                    b = false;
                }

                if (b) { badgeConfig.onActionClicked(); }
            }
        } else {
            // The same field is used here through its Refreshable type.
            final Refreshable badgeConfig2 = this.badgeConfig;
            boolean b2;
            if (badgeConfig2 != null) {
                b2 = true;
            } else {
                b2 = false;
            }

            if (b2) { badgeConfig2.onRefresh(); }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false, so none of this binding's values can be set through setVariable,
        // only through the typed setters.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen under the lock, so bits set by a concurrent setter are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final String subheadline = this.subheadline;
        final String headline = this.headline;
        // 0xA = 8|2 means the subheadline changed or a full rebind is due; 0xC = 8|4 means the
        // same for the headline.
        final long n = dirtyFlags & 0xAL;
        final long headlineDirty = dirtyFlags & 0xCL;

        // The listeners depend on no variable and are attached only on a full rebind.
        if ((dirtyFlags & 8L) != 0L) {
            logoView.setOnClickListener(closeClickListener);
            actionButton.setOnClickListener(backClickListener);
        }

        // primaryText shows the subheadline and secondaryText shows the headline.
        if (n != 0L) { TextViewBindingAdapter.setText(primaryText, subheadline); }

        if (headlineDirty != 0L) { TextViewBindingAdapter.setText(secondaryText, headline); }
    }

    private FooterBinding(
        final DataBindingComponent component,
        final View view,
        final Object[] array) {

        // Slots 1 to 6 go to the superclass views, with zero observable slots.
        super(
            component,
            view,
            0,
            (ImageView) array[1],
            (Button) array[4],
            (CoordinatorLayout) array[5],
            (ImageView) array[6],
            (TextView) array[3],
            (TextView) array[2]);

        logoView.setTag(null);

        actionButton.setTag(null);

        // The root frame at slot 0 is held here rather than in the superclass.
        rootFrame = (FrameLayout) array[0];
        rootFrame.setTag(null);

        primaryText.setTag(null);

        secondaryText.setTag(null);

        setRootTag(view);

        // These ids must match the cases in onItemClick.
        backClickListener = new ItemClickListener(this, 2);
        closeClickListener = new ItemClickListener(this, 1);

        // Schedules the first full pass.
        invalidateAll();
    }
}
