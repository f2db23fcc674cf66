/*
 * Binds a layout with a pager, a tab strip and a content LinearLayout, and accepts one variable, a
 * PromptActionListener item, that no view uses. mapBindings finds the three children by resource
 * id through viewsWithIds, and the constructor passes them to the superclass. No view values are
 * ever bound, so executeBindings only clears pending state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.ResourceIds;
import app.prompt.PromptActionListener;

public class TabsBinding extends TabPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps each resource id to its slot in the bindings array: content_layout to 1, pager to
        // 2, tabs_layout to 3, with slot 0 holding the root; the constructor's casts rely on this
        // order.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.content_layout, 1);
        viewsWithIds.put(ResourceIds.pager, 2);
        viewsWithIds.put(ResourceIds.tabs_layout, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public TabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                4, includes, viewsWithIds));
    }

    private TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager2) bindings[2]
            , (TabLayout) bindings[3]
            , (LinearLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit ever set, so hasPendingBindings is true only between
            // invalidateAll and the next executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Stores the item without setting a dirty bit or requesting a rebind, since executeBindings
     * reads no variable.
     */
    @Override
    public void setItem(@Nullable PromptActionListener Item) {
        this.item = Item;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.item == variableId) {
            setItem((PromptActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
