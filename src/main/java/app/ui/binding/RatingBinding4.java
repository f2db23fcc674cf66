/*
 * Shows one review. setRatingModel stores a ReviewModel, marks bit 0x1 and requests a rebind.
 * executeBindings reads the customer name, rating and review text from the model and writes them
 * to the title view, rating bar and count view. Bit 0x2, set by invalidateAll, forces the same
 * writes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home4.ReviewModel;

public class RatingBinding4 extends RatingBinding3 {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1;

    private final ConstraintLayout root;

    public RatingBinding4(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 the rating bar, and 2 and 3 the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RatingBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RatingBar) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.ratingBar.setTag(null);
        this.titleView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRatingModel(ReviewModel ratingModel) {
        this.ratingModel = ratingModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.ratingModel == variableId) {
            setRatingModel((ReviewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used when the model is null: the bar is set to 0 and both text views get null.
        float ratingModelRating = 0;
        String ratingModelCustomerName = null;
        String ratingModelReview = null;
        ReviewModel ratingModel = this.ratingModel;
        // Example: setRatingModel(null) gives dirtyFlags 0x1, so the reads are skipped and the
        // defaults are written, clearing the row.
        if ((dirtyFlags & 0x3L) != 0) {

            if (ratingModel != null) {
                ratingModelCustomerName = ratingModel.getCustomerName();
                ratingModelRating = ratingModel.getRating();
                ratingModelReview = ratingModel.getReview();
            }
        }
        // All three views are rewritten together because they come from one model object; there is
        // no per-field bit.
        if ((dirtyFlags & 0x3L) != 0) {
            RatingBarBindingAdapter.setRating(this.ratingBar, ratingModelRating);
            TextViewBindingAdapter.setText(this.titleView, ratingModelCustomerName);
            TextViewBindingAdapter.setText(this.countView, ratingModelReview);
        }
    }
}
