/*
 * Binds two string variables to a footer row of three text views placed above a RecyclerView.
 * firstText is shown unchanged in endText, while secondText is formatted into two resource strings
 * for startText and actionText. Each setter stores its value, raises a bit in dirtyFlags (0x1 for
 * first, 0x2 for second; 0x4 is a full invalidation) and requests a rebind. executeBindings
 * snapshots and clears the bits and updates only the affected views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public class ListFooterBinding extends RecyclerTextBinding{

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        // Maps the itemList view id to slot 4 of the bindings array, which the constructor passes
        // to the superclass as the RecyclerView. Slots 0 to 3 hold the root and the three text
        // views.
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.itemList, 4);
    }

    private long dirtyFlags;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView startText;
    @NonNull
    private final TextView endText;
    @NonNull
    private final TextView actionText;

    public ListFooterBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, one for each mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ListFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[4]);

        dirtyFlags = -1L;

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.startText = (TextView) bindings[1];
        this.startText.setTag(null);
        this.endText = (TextView) bindings[2];
        this.endText.setTag(null);
        this.actionText = (TextView) bindings[3];
        this.actionText.setTag(null);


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
            // Bit 0x4 is the full invalidation that forces every text to refresh.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observed fields are registered (local field count 0), so every id reports no change.
        switch (localFieldId) {
            default:
                break;
        }

        return false;
    }

    @Override public void setFirstText(@Nullable String firstText) {
        this.firstText = firstText;

        synchronized (this) {
            // Bits accumulate until executeBindings runs, so several setter calls made before a
            // bind are applied in a single pass.
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override public void setSecondText(@Nullable String secondText) {
        this.secondText = secondText;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(265);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variable ids are handled; the texts are set only through their setters, so this
        // always returns false.
        variableSet = false;
        return variableSet;
    }

    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String firstText = this.firstText;
        String secondText = this.secondText;

        String startTextAndroidStringsToastObservableListMsg1 = null;
        String actionTextAndroidStringsToastObservableListMsg2 = null;

        // Example: setSecondText("5") sets 0x2, and 0x2 & 0x6 is nonzero, so both formatted
        // strings are rebuilt with "5". Because 0x2 & 0x5 is zero, endText keeps its text. The
        // action string also takes a second argument read from its own resource.
        if ((dirtyFlags & 0x6L) != 0) {
            startTextAndroidStringsToastObservableListMsg1 = this.startText.getResources().getString(ResourceIds2.startTextFormat, secondText);
            actionTextAndroidStringsToastObservableListMsg2 = this.actionText.getResources().getString(ResourceIds2.actionTextFormat, secondText, this.actionText.getResources().getString(ResourceIds2.actionTextArgument));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(startText, startTextAndroidStringsToastObservableListMsg1);

            TextViewBindingAdapter.setText(actionText, actionTextAndroidStringsToastObservableListMsg2);

        }

        // Runs for a firstText change or a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(endText, firstText);

        }
    }

}
