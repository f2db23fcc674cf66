/*
 * Binds a row layout that has no variables and observes nothing. It maps seven id-tagged views
 * into the HeaderBinding base and keeps one dirty flag, so a binding pass only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;

public class SimpleRowBinding extends HeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray idMap;

    @NonNull
    private final CommonView root;
    private long dirtyFlags = -1L;

    public SimpleRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Eight slots: the root at index 0 and the seven views from idMap at 1 to 7.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 8, includes, idMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the flags.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldType) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variables are declared, so every id is rejected and false tells the caller the value
        // was not set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only clears the flags so that hasPendingBindings returns
        // false.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    private SimpleRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView, @Nullable Object[] bindings) {
        // localFieldCount is 0. The array indices follow idMap; for example, bindings[2] is the
        // back button and bindings[7] the row button.
        super(bindingComponent, rootView, 0, (Button) bindings[7], (CommonImageButton) bindings[2], (View) bindings[5], (CommonLabel) bindings[4], (CommonLabel) bindings[3], (CommonLabel) bindings[6], (CommonView) bindings[1]);
        root = (CommonView) bindings[0];
        root.setTag((Object) null);
        setRootTag(rootView);
        // Sets the flag and requests the first pass.
        invalidateAll();
    }

    static {
        includes = null;
        idMap = new SparseIntArray();
        idMap.put(ResourceIds.footerView, 1);
        idMap.put(ResourceIds.backButton, 2);
        idMap.put(ResourceIds.rowTitle, 3);
        idMap.put(ResourceIds.rowSubtitle, 4);
        idMap.put(ResourceIds.rowDivider, 5);
        idMap.put(ResourceIds.rowDetail, 6);
        idMap.put(ResourceIds.rowButton, 7);
    }
}
