/*
 * Binds a layout made of a root LinearLayout and one button, with no bound variables. The
 * constructor maps both views, clears the root's tag and calls invalidateAll, which sets the
 * single dirty bit and requests a rebind. setVariable rejects every id and field changes are
 * ignored. executeBindings only clears the flags, so hasPendingBindings turns false afterward.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ButtonBarBinding5 extends SingleButtonBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Maps resource ids to slot indexes for views found by id rather than by binding tag. The
     * button lands in slot 1, which the private constructor reads.
     */
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final LinearLayout container;

    private long dirtyFlags = -1;


    static {

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.button, 1);

    }


    public ButtonBarBinding5(

            @NonNull DataBindingComponent dataBindingComponent,

            @NonNull View root) {

        // Asks for two slots: slot 0 is the root LinearLayout and slot 1 the button, matching the
        // indexes the private constructor casts.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, includes, viewsWithIds));

    }


    private ButtonBarBinding5(
            @NonNull DataBindingComponent dataBindingComponent,
            @NonNull View root,
            @NonNull Object[] args) {

        super(dataBindingComponent
                , root
                , 0
                , (Button) args[1]);

        this.dirtyFlags = -1;

        LinearLayout layout = (LinearLayout) args[0];
        layout.setTag(null);
        this.container = layout;

        setRootTag(root);
        invalidateAll();

    }


    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // 0x1 is the only bit this binding uses. Any nonzero value makes hasPendingBindings
            // report true until executeBindings runs.
            this.dirtyFlags = 0x1;
        }

        requestRebind();

    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {

        return false;

    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {

            this.dirtyFlags = 0;

        }

    }
}
