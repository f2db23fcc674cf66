/*
 * Connects a header layout to a download listener and three strings through data binding. Each
 * setter stores its value, raises its own bit in mDirtyFlags under the object lock and requests a
 * rebind; executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. Three buttons share one click path: each callback carries a source id, and onItemClick
 * maps that id to a cancel, open-store or dismiss call on the current pageModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ItemClickListener;
import app.download.DownloadListener;

public class PaymentSummaryBinding extends PageHeaderBinding implements ItemClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final Button mboundView7;
    @NonNull
    private final Button mboundView8;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    /**
     * Built once in the constructor; each wraps this object with the source id that onItemClick
     * switches on: mCallback6 carries 1, mCallback7 carries 2, mCallback5 carries 3.
     */
    @Nullable
    private final OnClickListener mCallback5;
    @Nullable
    private final OnClickListener mCallback6;
    @Nullable
    private final OnClickListener mCallback7;

    public PaymentSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers seven views of the layout into an array indexed by binding slot; no
        // included layouts or id-only views are declared for it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PaymentSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never has a change to record.
        super(bindingComponent, root, 0
        );
        // Slots and field suffixes differ: mboundView6, 7 and 8 come from slots 4, 5 and 6.
        // Clearing each tag drops the marker data binding used to find the view.
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (TextView) bindings[4];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[5];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[6];
        this.mboundView8.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback5 = new ItemClickListener(this, 3);
        this.mCallback6 = new ItemClickListener(this, 1);
        this.mCallback7 = new ItemClickListener(this, 2);
        // Leaves the binding dirty so the first pass attaches listeners and sets all texts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the full-refresh bit 0x10 alone suffices, because every
            // mask in executeBindings includes it; e.g. 0x10 & 0x18 is non-zero, so the title is
            // rebound.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPageModel(@Nullable DownloadListener pageModel) {
        this.pageModel = pageModel;
        synchronized(this) {
            // pageModel is read when a click arrives, so executeBindings has no branch for this
            // bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(363);
        super.requestRebind();
    }

    @Override
    public void setFooter(@Nullable String Footer) {
        this.footer = Footer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(364);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Each case reads pageModel at click time and ignores the click when it is null; a source
        // id other than 1, 2 or 3 does nothing.
        switch(sourceId) {
            case 1: {
                // pageModel::onCancel()
                boolean pageModelJavaLangObjectNull = false;
                DownloadListener pageModel = this.pageModel;


                pageModelJavaLangObjectNull = (pageModel) != (null);
                if (pageModelJavaLangObjectNull) {


                    pageModel.onCancel();
                }
                break;
            }
            case 2: {
                // pageModel::onOpenStore()
                boolean pageModelJavaLangObjectNull = false;
                DownloadListener pageModel = this.pageModel;


                pageModelJavaLangObjectNull = (pageModel) != (null);
                if (pageModelJavaLangObjectNull) {


                    pageModel.onOpenStore();
                }
                break;
            }
            case 3: {
                // pageModel::onDismiss()
                boolean pageModelJavaLangObjectNull = false;
                DownloadListener pageModel = this.pageModel;


                pageModelJavaLangObjectNull = (pageModel) != (null);
                if (pageModelJavaLangObjectNull) {


                    pageModel.onDismiss();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each branch casts the untyped value, so a wrong type throws ClassCastException; an id
        // matching none returns false so the caller knows this layout lacks that variable.
        if (com.cyvator.BR.pageModel == variableId) {
            setPageModel((DownloadListener) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.footer == variableId) {
            setFooter((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter running during this pass
        // marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String footer = this.footer;
        String subtitle = this.subtitle;
        String Title  =  this.title;
        // Listeners are attached only on a full refresh; no setter raises 0x10, so later passes
        // leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(this.mCallback6);
            this.mboundView7.setOnClickListener(this.mCallback7);
            this.mboundView8.setOnClickListener(this.mCallback5);
        }
        // Each text mask joins a setter's bit with the full-refresh bit: 0x18 is title 0x8 plus
        // 0x10, 0x14 is subtitle, 0x12 is footer.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, Title);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, subtitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, footer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageModel
        flag 1 (0x2L): footer
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): title
        flag 4 (0x10L): null
    flag mapping end*/
}
