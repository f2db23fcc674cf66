/*
 * Binds a SpannableString variable into the first of two text views inside a linear layout.
 * setSpannableText stores the value, sets bit 0x1 and requests a rebind. executeBindings writes
 * the value to firstText when that bit or the full-invalidate bit 0x2 is set.
 */
package app.ui.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;

public class SpannableTextBinding3 extends SpannableTextBinding2 {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // secondText is found by id and fills slot 2; slot 0 is the container and slot 1 is
        // firstText.
        VIEW_IDS.put(ResourceIds.secondText, 2);
    }
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout container;

    public SpannableTextBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private SpannableTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both text views go to the superclass; the container stays a private field of this class.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.firstText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setSpannableText(SpannableString SpannableText) {
        // Stored in the superclass's text field, which executeBindings reads on the next pass.
        this.text = SpannableText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(370);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than spannableText; a value of another type fails at the
        // cast, while null passes through.
        if (com.cyvator.BR.spannableText == variableId) {
            setSpannableText((SpannableString) variable);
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
        SpannableString SpannableText = this.text;
        // Only firstText is bound; nothing in this class writes secondText.
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.firstText, SpannableText);
        }
    }

}
