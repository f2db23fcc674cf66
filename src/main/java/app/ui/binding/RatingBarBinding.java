/*
 * Binds a comment string and a boxed Float rating to a label and a custom rating bar. Each setter
 * stores its value, marks its own dirty bit and requests a rebind. executeBindings then writes
 * only the views whose bits are set, so setting the rating leaves the label untouched.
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

import app.res.ResourceIds;
import com.cyvator.widget.CustomRatingBar;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RatingBarBinding extends RatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the divider needs an id lookup, and it fills slot 3 of 4. The root, label and
        // rating bar sit in slots 0 to 2, are found by tag, and have their tags cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.ratingDivider, 3);
    }
    /**
     * Dirty bits are 0x1 for the comment, 0x2 for the rating and 0x4 for a full invalidation. All
     * bits stay set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public RatingBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RatingBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (CustomRatingBar) bindings[2]
            , (TextView) bindings[1]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingLabel.setTag(null);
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
    public void setComment(@Nullable String Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(288);
        super.requestRebind();
    }
    @Override
    public void setRating(@Nullable Float Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(289);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the comment and rating variable ids are accepted; any other id returns false. A
        // value of another type makes the cast throw ClassCastException.
        if (com.cyvator.BR.comment == variableId) {
            setComment((String) variable);
        } else if (com.cyvator.BR.rating == variableId) {
            setRating((Float) variable);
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
        // field comment
        String comment = mComment;
        // field rating
        Float rating = mRating;
        float ratingBoxingGetFloat = 0.0f;

        // 0x6 is 0x2 and 0x4 combined. For example, setRating(3.5f) alone leaves bit 0x2, so only
        // the rating bar changes and it shows 3.5.
        if ((dirtyFlags & 0x6L) != 0) {
                // unboxed rating, 0 when null
                ratingBoxingGetFloat = ViewDataBinding.safeUnbox(rating);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.ratingBar.setRating(ratingBoxingGetFloat);
        }
        // 0x5 is 0x1 and 0x4 combined. A null comment is passed through and leaves the label
        // empty.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.ratingLabel, comment);
        }
    }
}
