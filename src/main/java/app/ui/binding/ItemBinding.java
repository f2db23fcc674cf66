/*
 * Data-binding class that shows a caption and a title in two text views and wires one button to a
 * BarcodeViewerDialogFragment. Setters store a value, mark a dirty bit and request a rebind.
 * executeBindings takes the bits and updates only the affected views, while the button's listener
 * looks up the current item when clicked.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import com.cyvator.home.BarcodeViewerDialogFragment;
import app.res.ResourceIds;

public class ItemBinding extends ItemBaseBinding implements ItemClickListener.OnItemClickListener {
    /**
     * Seven slots: 0 is the ScrollView root, 1 the caption text, 2 the title text, 3 the button,
     * and 4 to 6 the id-only views registered below.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseViews = new SparseIntArray();
    /**
     * Bits: 2 caption, 4 title, 8 item, 16 full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 16.
     */
    private long dirtyFlags = -1;
    private final Button mboundView4;
    private final ScrollView mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final View.OnClickListener mcallback0;

    static {
        sparseViews.put(ResourceIds.secondary_layout, 4);
        sparseViews.put(ResourceIds.primary_layout, 5);
        sparseViews.put(ResourceIds.icon_image, 6);
    }

    public ItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sparseViews));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        // The super call registers zero observable fields, so no field change ever needs handling
        // here.
        return false;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
    }

    @Override
    public void setItem(BarcodeViewerDialogFragment Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 8 updates no view; the item is read only when the button is clicked.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setCaption(String Caption) {
        this.caption = Caption;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The position is ignored because only one listener, id 1, exists; with no item set the
        // click does nothing.
        boolean z;
        BarcodeViewerDialogFragment blockviewer = this.item;
        if (blockviewer != null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            blockviewer.dismissDialog();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.item == variableId) {
            setItem((BarcodeViewerDialogFragment) variable);
        } else if (com.cyvator.BR.caption == variableId) {
            setCaption((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 18 is 16|2 and 20 is 16|4, so the caption view updates on a caption change or a full
        // pass, and the title view on a title change or a full pass. Example: setCaption alone
        // gives 2, so only mboundView1 is rewritten.
        long j2 = dirtyFlags & 18;
        long j3 = dirtyFlags & 20;
        // The button listener is attached only on the full pass.
        if ((dirtyFlags & 16) != 0) {
            this.mboundView4.setOnClickListener(this.mcallback0);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, this.caption);
        }
        if (j3 != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, this.title);
        }
    }

    /**
     * The tags mapBindings used to locate the views are cleared before setRootTag marks the root
     * as bound; invalidateAll then forces the first full pass.
     */
    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[6], (LinearLayout) bindings[5], (LinearLayout) bindings[4]);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (Button) bindings[3];
        this.mboundView4.setTag(null);
        setRootTag(root);
        this.mcallback0 = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
