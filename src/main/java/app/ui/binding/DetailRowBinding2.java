/*
 * Shows a purchase history entry in five text views: a label, the cost, a price message, the date,
 * and a title that falls back to an untitled string. Each setter stores its value in the
 * superclass field, ORs in its own dirty bit (price 0x1, detail 0x2, label 0x4), notifies the
 * property change and requests a rebind; invalidateAll uses the separate bit 0x8. executeBindings
 * takes and clears the flags under the lock, derives the display values, and updates only the
 * views whose masks hit a set bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.purchases.PurchaseHistoryDto;
import app.media.ValidationMessage;
import app.res.ResourceIds2;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

public class DetailRowBinding2 extends DetailTextsBinding {

    private static final IncludedLayouts includes = null;
    /**
     * No views are looked up by id; all six slots come from the layout's binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;


    public DetailRowBinding2(

            @NonNull DataBindingComponent dataBindingComponent,

            @NonNull View root) {

        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, includes, viewsWithIds));

    }


    private DetailRowBinding2(
            @NonNull DataBindingComponent dataBindingComponent,
            @NonNull View root,
            @NonNull Object[] args) {

        super(dataBindingComponent
                , root
                , 0
                , (TextView) args[1]
                , (TextView) args[5]
                , (TextView) args[4]
                , (TextView) args[3]
                , (TextView) args[2]);

        this.dirtyFlags = -1;

        // executeBindings calls mBindingComponent to render the price, so a binding component must
        // be present from the start.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);

        // Each view's binding tag was needed only by mapBindings to find the view, so it is
        // cleared here.
        this.firstText.setTag(null);

        ConstraintLayout layout = (ConstraintLayout) args[0];
        layout.setTag(null);
        this.rootLayout = layout;

        this.secondText.setTag(null);

        this.thirdText.setTag(null);

        this.fourthText.setTag(null);

        this.fifthText.setTag(null);

        setRootTag(root);
        invalidateAll();

    }


    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (this.dirtyFlags != 0) {
                return true;
            }

        }

        return false;

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // 0x8 lies in every mask executeBindings tests (0x9, 0xa, 0xc), so after this call the
            // next pass rewrites all five text views.
            this.dirtyFlags = 0x8;
        }

        requestRebind();

    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {

        return false;

    }


    @Override
    public void setDetail(

            @Nullable PurchaseHistoryDto value) {

        super.detail = value;

        synchronized (this) {

            // Only the cost, date and title views are rewritten for this bit.
            this.dirtyFlags |= 0x2;

        }

        super.notifyPropertyChanged(75);

        super.requestRebind();

    }

    @Override
    public void setLabel(

            @Nullable String value) {

        super.label = value;

        synchronized (this) {

            this.dirtyFlags |= 0x4;

        }

        super.notifyPropertyChanged(230);

        super.requestRebind();

    }

    @Override
    public void setPrice(

            @Nullable ValidationMessage value) {

        super.price = value;

        synchronized (this) {

            this.dirtyFlags |= 0x1;

        }

        super.notifyPropertyChanged(346);

        super.requestRebind();

    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.detail == variableId) {
            setDetail((PurchaseHistoryDto) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else if (com.cyvator.BR.price == variableId) {
            setPrice((ValidationMessage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        long dirty;
        long labelFlag;
        long detailFlag;

        String occurredOn;
        String title;
        String cost;
        String titleText;
        ValidationMessage pr;
        String labelText;
        PurchaseHistoryDto detail;
        boolean hasTitle;
        boolean priceVisible;


        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits for the next pass instead of having them wiped.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        pr = this.price;
        detail = this.detail;
        labelText = this.label;

        occurredOn = null;
        title = null;
        cost = null;

        hasTitle = false;

        // The price view is shown only for a non-null price. For example, setPrice(null) gives
        // dirty 0x1 and priceVisible false, so thirdText gets toVisibility(false).
        priceVisible = (dirty & 0x9) != 0 && pr != null;

        // 0xa is the detail bit 0x2 plus the full-rebind bit 0x8.
        detailFlag = dirty & 0xa;
        if (detailFlag != 0) {
            // A null detail leaves date, title and cost null, so those views are cleared and the
            // title falls back to the untitled string.
            if (detail != null) {
                occurredOn = detail.getOccuredOn();
                title = detail.getTitle();
                cost = detail.getCost();
            }

            if (title != null) {
                hasTitle = true;
            }

            if (detailFlag != 0) {
                if (hasTitle) {
                    dirty |= 0x20l;
                } else {
                    dirty |= 0x10l;
                }
            }
        }

        // 0xc is the label bit 0x4 plus 0x8.
        labelFlag = dirty & 0xc;
        detailFlag = dirty & 0xa;
        // Example: a detail whose getTitle returns null yields the untitled string from
        // fifthText's resources. When detail is not dirty the value stays null, but fifthText is
        // not written.
        titleText = detailFlag != 0
                ? (hasTitle ? title : this.fifthText.getResources().getString(ResourceIds2.untitled))
                : null;

        if (labelFlag != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, labelText);
        }

        if (detailFlag != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, cost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, occurredOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthText, titleText);
        }

        // On the price bit or a full rebind, the message goes through the component's app adapters
        // into thirdText, and then visibility follows priceVisible.
        if ((dirty & 0x9) != 0) {
            this.mBindingComponent.getAppBindingAdapters().setResolvedText(this.thirdText, pr);

            this.thirdText.setVisibility(VisibilityUtils.toVisibility(priceVisible));
        }

    }

}
