/*
 * Binds a detail screen with a cover image, a play button, lists and text views, and sends the two
 * buttons' clicks to a PlayerControl model. The model is the only variable. The constructor's
 * invalidateAll sets the full-rebind bit, and the first executeBindings pass attaches both click
 * listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import app.res.ResourceIds;
import player.PlayerControl;

public class ListScreenBinding5 extends DetailBaseBinding implements ItemClickListener.OnItemClickListener {
    private static final IncludedLayouts emptyIncludes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final View.OnClickListener clickListenerTwo;
    /**
     * Bit 1 marks the model and bit 2 a full rebind; the all-ones start value is replaced by the
     * constructor's invalidateAll().
     */
    private long dirtyFlags = -1;
    private final FrameLayout rootLayout;
    private final View.OnClickListener clickListenerOne;

    static {
        // Nine views are found by id into slots 3 to 11. Slots 1 and 2, the cover image and play
        // button, come from binding tags, and slot 0 is the root frame.
        viewIds.put(ResourceIds.HEADER_LAYOUT, 3);
        viewIds.put(ResourceIds.SCROLL_VIEW, 4);
        viewIds.put(ResourceIds.DETAIL_IMAGE, 5);
        viewIds.put(ResourceIds.DETAIL_TITLE, 6);
        viewIds.put(ResourceIds.DETAIL_SUBTITLE, 7);
        viewIds.put(ResourceIds.PRIMARY_LIST, 8);
        viewIds.put(ResourceIds.DETAIL_CAPTION, 9);
        viewIds.put(ResourceIds.SECONDARY_LIST, 10);
        viewIds.put(ResourceIds.FOOTER_LAYOUT, 11);
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public ListScreenBinding5(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, emptyIncludes, viewIds));
    }

    private ListScreenBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives the slots as views in its own parameter order; only the cover
        // image, play button and root frame have their binding tags cleared here.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (Button) bindings[2], (ImageView) bindings[5], (RecyclerView) bindings[8], (RecyclerView) bindings[10], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[9], (ConstraintLayout) bindings[11], (NestedScrollView) bindings[4], (ConstraintLayout) bindings[3]);
        this.coverImage.setTag(null);
        this.playButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Id 1 is wired to the cover image and id 2 to the play button in executeBindings(), and onItemClick
        // branches on the same ids.
        this.clickListenerTwo = new ItemClickListener(this, 2);
        this.clickListenerOne = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Sets exactly bit 2, the only bit executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setModel(PlayerControl playerControl) {
        this.model = playerControl;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        // The model bit is set, but executeBindings() only acts on the full-rebind bit. The clicks read the
        // model when they happen.
        super.requestRebind();
    }

    /**
     * Id 1 calls navigateBack() and id 2 openWebsite(); a null model or any other id does nothing.
     * z only records that the model was non-null.
     */
    @Override
    public final void onItemClick(int i, View view) {
        boolean z = false;
        PlayerControl playerControl;
        if (i != 1) {
            if (i == 2) {
                playerControl = this.model;
                if (playerControl != null) {
                    z = true;
                }
                if (z) {
                    playerControl.openWebsite();
                }
            }
        } else {
            playerControl = this.model;
            if (playerControl != null) {
                z = true;
            }
            if (z) {
                playerControl.navigateBack();
            }
        }
    }

    /**
     * Returns false for any id other than the model's; a value that is not a PlayerControl throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.model == variableId) {
            setModel((PlayerControl) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after construction dirtyFlags is 2, so this block attaches both listeners; a
        // later setModel leaves j at 1 and the block is skipped.
        if ((j & 2) != 0) {
            this.coverImage.setOnClickListener(this.clickListenerOne);
            this.playButton.setOnClickListener(this.clickListenerTwo);
        }
    }
}
