/*
 * Binds a row layout that has no variables: its one image view is found by id and handed to the
 * superclass, and the root layout is kept privately. Nothing is observed and setVariable rejects
 * every id, so a rebind only clears the dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ImageRowBinding extends ImageItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // The image view carries an id rather than a binding tag, so this map places it in slot 1
        // of the two slots the constructor maps.
        VIEWS_WITH_IDS.put(ResourceIds.imageView, 1);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ImageRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private ImageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        rootLayout = ((LinearLayout) bindings[0]);
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit this binding uses; any non-zero value makes hasPendingBindings
            // return true.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variable id is recognised, so every call returns false and nothing is stored.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to push to the views, so this only marks the binding
        // clean.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
