/*
 * Binds a milestone model and a callback object to a celebration screen that has an included app
 * bar, a progress bar, an icon and several text views. Each setter stores its value, sets a bit in
 * dirtyFlags and requests a rebind. Property changes on the observed model arrive through
 * onFieldChange and set finer bits. executeBindings later takes and clears the flags under the
 * lock and updates only the views whose masks intersect them. Bit 128 forces every update, the
 * included app bar is rebound at the end of each pass, and clicks on labelText reach onItemClick,
 * which forwards them to the callback object.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import com.cyvator.core.AppBaseCallbacks;
import androidx.appcompat.content.res.AppCompatResources;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;
import app.model4.MilestoneViewModel;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class CelebrationBinding extends ConfettiProgressBinding implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener clickListener;

    // Bit set of bound values that still have to be applied to the views.
    private long dirtyFlags = -1L;

    static {
        // Nine slots, matching the view count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);

        // The app bar layout is included inside the root view (slot 0) and its binding is stored
        // at slot 6 of the mapped array.
        sIncludes.setIncludes(0, new String[] { "appbar" }, new int[] { 6 }, new int[] { LayoutIds.appbar });

        // Views that are found only by id, with no binding expressions, go to slots 7 and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.konfetti_view, 7);
        sViewsWithIds.put(ResourceIds.message_text, 8);
    }

    public CelebrationBinding(
        final DataBindingComponent component,
        final View view) {

        // mapBindings walks the inflated tree and returns the nine views indexed as sIncludes and
        // sViewsWithIds describe; the private constructor unpacks that array.
        this(component, view, ViewDataBinding.mapBindings(
            component,
            view,
            9,
            sIncludes,
            sViewsWithIds));
    }

    /**
     * Handles observable slot 0, the included app bar. Only a whole-object change (id 0) marks bit
     * 1; any other id returns false, so no rebind is scheduled.
     */
    private boolean onAppBarChange(final ToolbarBinding3 appBar, final int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    /**
     * Maps each property id of the observed model to its own dirty bit: 0 (whole object) to 2,
     * icon to 8, dateText to 16, 62 to 32 and enabled to 64. Returning true asks the framework to
     * schedule a rebind; unknown ids return false and are ignored.
     */
    private boolean onItemChange(final MilestoneViewModel progressModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }

            return true;
        }

        if (n == com.cyvator.BR.icon) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }

            return true;
        }

        if (n == com.cyvator.BR.dateText) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }

            return true;
        }

        // Bit 32 feeds only the label update (mask 162) in executeBindings.
        if (n == 62) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }

            return true;
        }

        if (n == com.cyvator.BR.enabled) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // The own bits are checked under the same lock the setters use; if they are clear, the
        // included app bar may still have pending work.
        synchronized (this) {
            if (dirtyFlags != 0L) { return true; }
        }

        return includedBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 128 is part of every mask in
            // executeBindings and so forces all updates on its own.
            dirtyFlags = 128L;
        }

        // The included binding keeps its own flags and has to be invalidated separately.
        includedBar.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int n,
        final Object o,
        final int fieldId) {

        // Slot numbers match the registrations: 0 is the app bar and 1 is the model registered in
        // setProgressModel. The casts rely on that pairing.
        if (n == 0) { return onAppBarChange((ToolbarBinding3) o, fieldId); }

        if (n != 1) { return false; }

        return onItemChange((MilestoneViewModel) o, fieldId);
    }

    @Override
    public void setProgressModel(@Nullable final MilestoneViewModel progressModel) {
        // Registers slot 1 so that property changes on the new model reach onItemChange.
        updateRegistration(1, progressModel);

        this.progressModel = progressModel;

        synchronized (this) {
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(75);

        super.requestRebind();
    }

    @Override
    public void setConfettiConfig(@Nullable final AppBaseCallbacks confettiConfig) {
        // Unlike the model, this object is not registered for observation, so only replacing it
        // triggers an update (bit 4, the app bar listener).
        this.confettiConfig = confettiConfig;

        synchronized (this) {
            dirtyFlags |= 4L;
        }

        notifyPropertyChanged(129);

        super.requestRebind();
    }

    @Override
    public final void onItemClick(
        final int n,
        final View view) {

        // The field is read into a local once, so the null check and the call use the same
        // reference. The position argument is not consulted; the single listener is created with
        // id 1.
        final AppBaseCallbacks confettiConfig = this.confettiConfig;

        boolean b;
        if (confettiConfig != null) {
            b = true;
        } else {
            b = false;
        }

        if (b) { confettiConfig.onActionClicked(); }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so callers can tell that the
        // variable was not applied.
        boolean variableSet = true;
        if (com.cyvator.BR.progressModel == variableId) {
            setProgressModel((MilestoneViewModel) variable);
        } else if (com.cyvator.BR.confettiConfig == variableId) {
            setConfettiConfig((AppBaseCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared atomically. A setter that runs after this point sets
        // fresh bits and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final AppBaseCallbacks confettiConfig = this.confettiConfig;
        final MilestoneViewModel progressModel = this.progressModel;
        // Non-zero when bit 4 (callback) or bit 128 (full rebind) is set.
        final long n = 132L & dirtyFlags;
        final long allDirty = 128L & dirtyFlags;
        int tintColor = 0;
        boolean enabled = false;
        String dateText = null;
        String label = null;
        Drawable icon = null;

        // 250 = 128|64|32|16|8|2 covers every change that needs a value from the model. With a
        // null model, the defaults above (null text, null icon, false) are applied.
        if ((250L & dirtyFlags) != 0L) {
            // Each mask combines the full-rebind bit 128, the whole-model bit 2 and the property's
            // own bit; for example, 146 = 128|16|2 for dateText.
            if ((dirtyFlags & 146L) != 0L) { if (progressModel != null) { dateText = progressModel.getDateText(); } }

            if ((dirtyFlags & 162L) != 0L) { if (progressModel != null) { label = progressModel.getLabel(); } }

            if ((dirtyFlags & 138L) != 0L) { if (progressModel != null) { icon = progressModel.getIcon(); } }

            if ((dirtyFlags & 194L) != 0L) { if (progressModel != null) { enabled = progressModel.isEnabled(); } }
        }

        if (n != 0L) { includedBar.setListener(confettiConfig); }

        // percentText shows the label and countText shows the date text.
        if ((dirtyFlags & 162L) != 0L) { TextViewBindingAdapter.setText(this.percentText, label); }

        if ((dirtyFlags & 138L) != 0L) { ImageViewBindingAdapter.setImageDrawable(this.iconView, icon); }

        if ((dirtyFlags & 146L) != 0L) { TextViewBindingAdapter.setText(this.countText, dateText); }

        // 194 = 128|64|2. enabled drives both the progress bar visibility and the loading state of
        // labelText through the component's adapters.
        if ((dirtyFlags & 194L) != 0L) {
            progressBar.setVisibility(VisibilityUtils.toVisibility(enabled));
            mBindingComponent.getAppBindingAdapters().setLoading(labelText, enabled);
        }

        // Runs only on a full rebind, because the click listener and the tinted drawable do not
        // depend on any variable.
        if (allDirty != 0L) {
            labelText.setOnClickListener(clickListener);

            final ScreenViewModel b = mBindingComponent.getAppBindingAdapters();
            final TextView labelText = this.labelText;

            if (allDirty != 0L) { tintColor = ColorIds.icon_tint; }

            // Only the first drawable argument is set; the other three are null.
            b.setCompoundDrawablesTinted(
                labelText,
                AppCompatResources.getDrawable(labelText.getContext(), DrawableIds.action_icon),
                null,
                null,
                null,
                tintColor);
        }

        // Runs the included app bar's pending bindings in this same pass, so a new listener set
        // above takes effect now.
        ViewDataBinding.executeBindingsOn(includedBar);
    }

    /**
     * Unpacks the mapped views by slot: 6 is the included app bar, 7 and 8 are the id-only views,
     * and 0 is the root layout. The 2 passed on is the number of observable slots that
     * onFieldChange handles.
     */
    private CelebrationBinding(
        final DataBindingComponent component,
        final View view,
        final Object[] array) {

        super(
            component,
            view,
            2,
            (ToolbarBinding3) array[6],
            (TextView) array[3],
            (ImageView) array[1],
            (TextView) array[2],
            (KonfettiView) array[7],
            (ConstraintLayout) array[0],
            (ProgressBar) array[5],
            (TextView) array[4],
            (TextView) array[8]);

        // Fails early if the binding component does not provide the adapters that executeBindings
        // calls through mBindingComponent.
        this.ensureBindingComponentIsNotNull(ScreenViewModel.class);

        // Makes this binding the container of the included app bar binding.
        this.setContainedBinding(includedBar);

        // Clears the binding tags that mapBindings used to locate these views.
        percentText.setTag(null);

        iconView.setTag(null);

        countText.setTag(null);

        contentLayout.setTag(null);

        progressBar.setTag(null);

        labelText.setTag(null);

        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(view);

        // Click id 1. This listener is attached to labelText on the first full rebind.
        clickListener = new ItemClickListener(this, 1);

        // Sets bit 128, so the first pass applies every binding.
        invalidateAll();
    }
}
