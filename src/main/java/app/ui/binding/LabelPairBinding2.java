/*
 * Binds two strings to two text views. Each setter stores its value, marks one dirty bit and
 * requests a rebind, and executeBindings writes a view when its bit or the full-rebind bit 0x4 is
 * set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelPairBinding2 extends StringPairBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1;

    private final ConstraintLayout root;

    public LabelPairBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, and 2 and 1 are passed to the superclass as its two text
        // views, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LabelPairBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        firstView.setTag(null);
        secondView.setTag(null);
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFirstText(String firstText) {
        // The value given here is kept in the secondText field under bit 0x2, and executeBindings
        // writes that field to firstView, so the text passed to setFirstText ends up in firstView.
        this.secondText = firstText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(282);
        super.requestRebind();
    }

    @Override
    public void setSecondText(String secondText) {
        // Likewise, the value given here is kept in firstText under bit 0x1 and written to
        // secondView.
        this.firstText = secondText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.firstText == variableId) {
            setFirstText((String) variable);
        } else if (com.cyvator.BR.secondText == variableId) {
            setSecondText((String) variable);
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
        String firstText = this.firstText;
        String secondText = this.secondText;
        // Example: setFirstText("A") after the first bind gives dirtyFlags 0x2, so 0x6 matches and
        // firstView shows A. 0x5 does not match, so secondView keeps its text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.firstView, secondText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.secondView, firstText);
        }
    }
}
