/*
 * Binds a summary string and a primitive float score to a summary TextView and a custom rating
 * bar. The layout also holds a title, a divider and a list, which are found by id. Each setter
 * stores its value, sets one dirty bit and requests a rebind. executeBindings copies the fields
 * after clearing the bits and updates only the views whose bits are set.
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
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import com.cyvator.widget.CustomRatingBar;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RatingListBinding extends RatingTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 3 to 5 of the 6-slot array. Slots 0 to 2 hold the root, the summary
        // view and the stars, which are found by tag and have their tags cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.ratingDivider, 3);
        sViewsWithIds.put(ResourceIds.ratingListTitle, 4);
        sViewsWithIds.put(ResourceIds.ratingList, 5);
    }
    /**
     * Dirty bits are 0x1 for the summary, 0x2 for the score and 0x4 for a full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public RatingListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RatingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[3]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (CustomRatingBar) bindings[2]
        );
        this.summaryView.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.stars.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setSummary(@Nullable String Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setScore(float Score) {
        this.mScore = Score;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(289);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.summary == variableId) {
            setSummary((String) variable);
        } else if (com.cyvator.BR.score == variableId) {
            // Casting an Object to float unboxes a Float, so the value must be a non-null Float or
            // the cast throws.
            setScore((float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field summary
        String summary = mSummary;
        // field score
        float score = mScore;

        // 0x5 is 0x1 and 0x4 combined. setSummary alone leaves bit 0x1 and updates only the
        // summary text; a null summary leaves that view empty.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.summaryView, summary);
        }
        // 0x6 is 0x2 and 0x4 combined. For example, setScore(4f) leaves bit 0x2, so only the stars
        // change and they are set to 4.
        if ((dirtyFlags & 0x6L) != 0) {
            this.stars.setRating(score);
        }
    }
}
