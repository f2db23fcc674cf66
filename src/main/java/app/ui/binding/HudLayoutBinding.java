/*
 * Collects the views of an inflated layout into one object. bind looks up a fixed list of ids
 * among rootView's descendants, casting each hit to its expected class, and passes them all, plus
 * the root, to the private constructor. If an id is not found, the search stops there and bind
 * throws NullPointerException naming that resource, so a binding exists only when every required
 * view is present. The root view serves both as getRoot and as footerView; nothing here changes
 * the views, it only holds references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Group;

import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which returns only after every lookup succeeded, so none of these
 * public final fields is null.
 */
public final class HudLayoutBinding implements ViewBinding {
    public final CommonImageButton backButton;
    public final Group firstGroup;
    public final Group secondGroup;
    public final Group thirdGroup;
    public final CommonHudView hudView;
    public final CommonLabel headerLabel;
    public final CommonLabel subheaderLabel;
    public final CommonLabel priceLabel;
    public final CommonLabel quantityLabel;
    public final CommonLabel totalLabel;
    public final CommonLabel discountLabel;
    public final CommonLabel taxLabel;
    public final CommonLabel shippingLabel;
    public final CommonLabel balanceLabel;
    public final CommonLabel statusLabel;
    public final CommonLabel noteLabel;
    public final CommonRecyclerView firstListView;
    public final CommonRecyclerView secondListView;
    public final CommonRecyclerView thirdListView;
    public final ScrollView scrollView;
    public final View dividerView;
    public final CommonView sectionView;
    public final CommonView actionView;
    public final CommonView footerView;
    /**
     * The same object as footerView, because bind passes the inflated root for both.
     */
    private final CommonView mRootView;

    /**
     * Stores the views as given without checks; bind is its only caller and never passes a null.
     */
    private HudLayoutBinding(
            CommonView root,
            CommonImageButton backButton,
            Group firstGroup,
            Group secondGroup,
            Group thirdGroup,
            CommonHudView hudView,
            CommonLabel headerLabel,
            CommonLabel subheaderLabel,
            CommonLabel priceLabel,
            CommonLabel quantityLabel,
            CommonLabel totalLabel,
            CommonLabel discountLabel,
            CommonLabel taxLabel,
            CommonLabel shippingLabel,
            CommonLabel balanceLabel,
            CommonLabel statusLabel,
            CommonLabel noteLabel,
            CommonRecyclerView firstListView,
            CommonRecyclerView secondListView,
            CommonRecyclerView thirdListView,
            ScrollView scrollView,
            View dividerView,
            CommonView sectionView,
            CommonView footerView,
            CommonView actionView
    ) {
        this.mRootView = root;
        this.backButton = backButton;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.hudView = hudView;
        this.headerLabel = headerLabel;
        this.subheaderLabel = subheaderLabel;
        this.priceLabel = priceLabel;
        this.quantityLabel = quantityLabel;
        this.totalLabel = totalLabel;
        this.discountLabel = discountLabel;
        this.taxLabel = taxLabel;
        this.shippingLabel = shippingLabel;
        this.balanceLabel = balanceLabel;
        this.statusLabel = statusLabel;
        this.noteLabel = noteLabel;
        this.firstListView = firstListView;
        this.secondListView = secondListView;
        this.thirdListView = thirdListView;
        this.scrollView = scrollView;
        this.dividerView = dividerView;
        this.sectionView = sectionView;
        this.footerView = footerView;
        this.actionView = actionView;
    }

    /**
     * Returns the view bind received, already cast to CommonView.
     */
    @Override
    public CommonView getRoot() {
        return mRootView;
    }

    /**
     * Checks views in a fixed order and the first missing one ends the search; a view that exists
     * but has the wrong class fails its cast with ClassCastException instead of the missing-view
     * error.
     */
    public static HudLayoutBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return to the error code below;
        // the block never completes normally because it ends in a return.
        missingId: {
            CommonImageButton backButton;
            // id is assigned before each lookup, so after a break it still holds the id that was
            // not found and the error names exactly that view.
            id = ResourceIds.backButton;
            // ViewBindings.findChildViewById searches rootView's children and their descendants,
            // not rootView itself, and returns null when nothing matches.
            backButton = (CommonImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.firstGroup;
            // Each remaining lookup repeats the same three steps: record the id, look it up, break
            // on null.
            Group firstGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (firstGroup == null) {
                break missingId;
            }

            id = ResourceIds.secondGroup;
            Group secondGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missingId;
            }

            id = ResourceIds.thirdGroup;
            Group thirdGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (thirdGroup == null) {
                break missingId;
            }

            id = ResourceIds.hudView;
            CommonHudView hudView = (CommonHudView) ViewBindings.findChildViewById(rootView, id);
            if (hudView == null) {
                break missingId;
            }

            id = ResourceIds.headerLabel;
            CommonLabel headerLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (headerLabel == null) {
                break missingId;
            }

            id = ResourceIds.subheaderLabel;
            CommonLabel subheaderLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (subheaderLabel == null) {
                break missingId;
            }

            id = ResourceIds.priceLabel;
            CommonLabel priceLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = ResourceIds.quantityLabel;
            CommonLabel quantityLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (quantityLabel == null) {
                break missingId;
            }

            id = ResourceIds.totalLabel;
            CommonLabel totalLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (totalLabel == null) {
                break missingId;
            }

            id = ResourceIds.discountLabel;
            CommonLabel discountLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (discountLabel == null) {
                break missingId;
            }

            id = ResourceIds.taxLabel;
            CommonLabel taxLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (taxLabel == null) {
                break missingId;
            }

            id = ResourceIds.shippingLabel;
            CommonLabel shippingLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (shippingLabel == null) {
                break missingId;
            }

            id = ResourceIds.balanceLabel;
            CommonLabel balanceLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (balanceLabel == null) {
                break missingId;
            }

            id = ResourceIds.statusLabel;
            CommonLabel statusLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = ResourceIds.noteLabel;
            CommonLabel noteLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (noteLabel == null) {
                break missingId;
            }

            id = ResourceIds.firstListView;
            CommonRecyclerView firstListView = (CommonRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (firstListView == null) {
                break missingId;
            }

            id = ResourceIds.secondListView;
            CommonRecyclerView secondListView = (CommonRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondListView == null) {
                break missingId;
            }

            id = ResourceIds.thirdListView;
            CommonRecyclerView thirdListView = (CommonRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (thirdListView == null) {
                break missingId;
            }

            id = ResourceIds.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.dividerView;
            // Not cast, so a view of any class is accepted for this id.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.sectionView;
            CommonView sectionView = (CommonView) ViewBindings.findChildViewById(rootView, id);
            if (sectionView == null) {
                break missingId;
            }

            // The root is taken directly because the child search would never match rootView
            // itself; the cast throws ClassCastException if the root is not a CommonView.
            CommonView footerView = (CommonView) rootView;

            // Lookup order decides which id is reported when several are missing, e.g. with
            // sectionView and actionView both absent, sectionView is named.
            id = ResourceIds.actionView;
            CommonView actionView = (CommonView) ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            // footerView appears twice: first as the root that getRoot returns, and again as the
            // footerView field.
            return new HudLayoutBinding(footerView,
                    backButton,
                    firstGroup,
                    secondGroup,
                    thirdGroup,
                    hudView,
                    headerLabel,
                    subheaderLabel,
                    priceLabel,
                    quantityLabel,
                    totalLabel,
                    discountLabel,
                    taxLabel,
                    shippingLabel,
                    balanceLabel,
                    statusLabel,
                    noteLabel,
                    firstListView,
                    secondListView,
                    thirdListView,
                    scrollView,
                    dividerView,
                    sectionView,
                    footerView,
                    actionView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
