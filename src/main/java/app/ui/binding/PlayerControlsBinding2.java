/*
 * Data binding for player controls with no variables. mapBindings fills a seven-slot array from
 * the ExoPlayer control ids and the app's action button, and the constructor hands those views to
 * the superclass. The only binding work happens on the first execution or after invalidateAll,
 * when the app's binding adapter applies edge flags to the controls layout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import ui.binding.ScreenViewModel;
import app.res.ResourceIds;

public class PlayerControlsBinding2 extends PlayerControlsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Created inline and filled by the static block below. Static initializers run in textual
     * order, so the map is complete before any constructor calls mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    // dirty flags
    private long dirtyFlags = 0xffffffffffffffffL;

    public PlayerControlsBinding2(@NonNull final DataBindingComponent bindingComponent,
                                  @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                                    final Object object,
                                    final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 0x1 is set by the all-ones start value and by invalidateAll, so setEdgeFlags runs
        // once per full rebind, with both flags true.
        if ((dirtyFlags & 0x1L) != 0) {
            mBindingComponent.getAppBindingAdapters().setEdgeFlags(controlsLayout, true, true);
        }
    }

    private PlayerControlsBinding2(@NonNull final DataBindingComponent component,
                                   @NonNull final View root,
                                   @Nullable final Object[] objects) {
        // Slot 0 is the FrameLayout root, slots 1 to 5 are the ExoPlayer views from viewIds, and
        // slot 6 is the action button. The argument order follows the superclass constructor, not
        // the slot order.
        super(component,
                root,
                0,
                (Button)objects[6],
                (FrameLayout)objects[0],
                (TextView)objects[5],
                (ImageView)objects[2],
                (ImageView)objects[1],
                (TextView)objects[3],
                (DefaultTimeBar)objects[4]);
        // Fails early if no binding component was supplied, because executeBindings calls
        // getAppBindingAdapters on it.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        controlsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIds.put(com.google.android.exoplayer2.ui.R.id.exo_audio_track, 1);
        viewIds.put(com.google.android.exoplayer2.ui.R.id.exo_fullscreen, 2);
        viewIds.put(com.google.android.exoplayer2.ui.R.id.exo_duration, 3);
        viewIds.put(com.google.android.exoplayer2.ui.R.id.exo_progress, 4);
        viewIds.put(com.google.android.exoplayer2.ui.R.id.exo_position, 5);
        viewIds.put(ResourceIds.player_action_button, 6);
    }
}
