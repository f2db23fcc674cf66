/*
 * Binds a detail panel layout that declares no variables. The constructor maps sixteen views into
 * the superclass's typed fields, and each later pass only clears the dirty flags. The slider child
 * is wrapped in its own SliderBinding; every other slot is cast to its view type.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.xpass.common.CommonImageView;
import app.res.ResourceIds;

public class DetailPanelBinding extends ProfileBinding2 {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIds;
    /**
     * Starts at -1 and is narrowed to 0x1 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        // There are no included layouts, so mapBindings receives null here.
        includeBindings = null;
        // Each view is found by resource id and placed in one of slots 1 to 15. Slot 0 is left for
        // the root.
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.panelSlider, 1);
        viewIds.put(ResourceIds.panelTopView, 2);
        viewIds.put(ResourceIds.panelIcon, 3);
        viewIds.put(ResourceIds.panelNameText, 4);
        viewIds.put(ResourceIds.panelStatusText, 5);
        viewIds.put(ResourceIds.panelMiddleView, 6);
        viewIds.put(ResourceIds.panelDescriptionText, 7);
        viewIds.put(ResourceIds.panelHeaderText, 8);
        viewIds.put(ResourceIds.panelImage, 9);
        viewIds.put(ResourceIds.panelDetailText, 10);
        viewIds.put(ResourceIds.panelInfoText, 11);
        viewIds.put(ResourceIds.panelButton, 12);
        viewIds.put(ResourceIds.panelBottomView, 13);
        viewIds.put(ResourceIds.panelGroup, 14);
        viewIds.put(ResourceIds.panelDetailsGroup, 15);
    }

    /**
     * Sixteen slots: the root plus the fifteen ids mapped above.
     */
    public DetailPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent,
                view,
                mapBindings(
                        bindingComponent,
                        view,
                        16,
                        includeBindings,
                        viewIds
                )
        );
    }

    private DetailPanelBinding(DataBindingComponent bindingComponent, View view,
                               Object[] bindings) {
        // Slot 1 is wrapped with SliderBinding.bind, and a missing slider view passes null instead
        // of failing.
        super(
                bindingComponent,
                view,
                0,
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[11],
                (android.widget.Button) bindings[12],
                (android.widget.TextView) bindings[4],
                bindings[1] != null ? SliderBinding.bind((android.view.View) bindings[1])
                        : null,
                (android.view.View) bindings[13],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[7],
                (android.widget.ImageView) bindings[3],
                (CommonImageView) bindings[9],
                (android.view.View) bindings[2],
                (android.view.View) bindings[6],
                (androidx.constraintlayout.widget.Group) bindings[15],
                (android.widget.TextView) bindings[5],
                (androidx.constraintlayout.widget.Group) bindings[14],
                (ConstraintLayout) bindings[0]
        );
        // Only the root has a tag to clear here, since the other views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report work until the next pass clears
            // it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No observable fields exist, so nothing triggers a field-driven rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected, since the layout declares none.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound variables; only the dirty flags are cleared
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
