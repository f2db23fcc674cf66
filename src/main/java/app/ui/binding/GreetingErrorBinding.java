/*
 * Binds a screen made of a list, an input field, a retry button, a progress bar and two included
 * layouts, an app bar and an error panel, to a RegistrationCallbacks state and eight booleans.
 * Each boolean setter sets its own bit. executeBindings derives strings and visibilities from the
 * taken bits, pushes values into the included bindings and then runs their pending passes. Clicks
 * from the app bar, the error panel and the retry button return through onItemClick as ids 1 to 3,
 * which call the state only if it is non-null. The state is read at click time, so no view depends
 * on it during a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.cyvator.core.Refreshable2;

import app.callback.ItemClickListener;
import app.model.RegistrationCallbacks;
import ui.binding.VisibilityUtils;
import app.res.LayoutIds;
import app.res.ResourceIds2;

public class GreetingErrorBinding extends ListBinding3 implements ItemClickListener.OnItemClickListener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Element 1 hosts the app bar include, bound as element 8, and element 2 hosts the error
        // include as element 9; 10 is the total element count passed to mapBindings as well.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"layout_greeting_appbar"}, new int[] {8}, new int[] {LayoutIds.layout_greeting_appbar});
        sIncludes.setIncludes(2, new String[] {"layout_error"}, new int[] {9}, new int[] {LayoutIds.layout_error});
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 app bar change, 0x2 setEditable, 0x4 setLoading, 0x8 setSelected, 0x10 setFocused,
     * 0x20 setEmpty, 0x40 setVisible, 0x80 setError, 0x100 setState, 0x200 setRefreshing, 0x400
     * full refresh. Higher bits are set only on the local copy in executeBindings.
     */
    private long mDirtyFlags = -1;

    private final ConstraintLayout mboundView0;

    private final Button retryButton;

    private final ProgressBar progressBar;

    private final TitleSubtitleBindingBase errorLayout;

    /**
     * The three listeners are created once in the constructor and attached during the full-refresh
     * pass.
     */
    private final View.OnClickListener mOnBackClick;

    private final View.OnClickListener mOnAppbarClick;

    private final View.OnClickListener mOnRetryClick;

    public GreetingErrorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GreetingErrorBinding(final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (ToolbarBinding) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[6]
            , (FrameLayout) bindings[3]
            , (TextInputEditText) bindings[4]
            );
        this.containerLayout.setTag(null);
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.toolbar);
        this.rootLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.errorLayout = (TitleSubtitleBindingBase) bindings[9];
        setContainedBinding(this.errorLayout);
        this.retryButton = (Button) bindings[5];
        this.retryButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.listView.setTag(null);
        this.emptyContainer.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        // listeners
        mOnBackClick = new ItemClickListener(this, 2);
        // These ids are the cases of onItemClick: 2 calls refresh, 3 calls onContinue and 1 calls
        // onCancel.
        mOnRetryClick = new ItemClickListener(this, 3);
        mOnAppbarClick = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is in every mask tested on the stored bits, and it alone guards the block
                // that attaches listeners and fixed strings.
                mDirtyFlags = 0x400L;
        }
        // The included bindings are invalidated as well, so their own views are rewritten in the
        // same pass.
        this.toolbar.invalidateAll();
        this.errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass still pending in either included binding also counts.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeAppbarState(ToolbarBinding AppbarState, int fieldId) {
        // Id 0 on the app bar binding means all of its properties may have changed; only bit 0x1
        // is recorded.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setState(RegistrationCallbacks State) {
        this.state = State;
        synchronized(this) {
            // Bit 0x100 feeds no mask; the state is read when a click arrives, so a new state
            // takes effect without any view update.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean Loading) {
        this.visible = Loading;
        synchronized(this) {
            // Bit 0x4 drives the retry button's visibility, under mask 0x404.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    public void setEmpty(boolean Empty) {
        this.selected = Empty;
        synchronized(this) {
            // Bit 0x20 feeds mask 0x428; the value stored here chooses between the two selection
            // labels.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }

    @Override
    public void setError(boolean Error) {
        this.empty = Error;
        synchronized(this) {
            // Bit 0x80 drives the list view's visibility, under mask 0x480.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public void setRefreshing(boolean Refreshing) {
        this.editable = Refreshing;
        synchronized(this) {
            // Bit 0x200 drives the container's visibility and the error panel's selected state
            // together, under mask 0x600.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.refreshing = Selected;
        synchronized(this) {
            // Bit 0x8 feeds mask 0x428; the value stored here decides whether the refreshing label
            // replaces the selection label.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean Editable) {
        this.focused = Editable;
        synchronized(this) {
            // Bit 0x2 chooses the input field hint, under mask 0x402.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean Visible) {
        this.loading = Visible;
        synchronized(this) {
            // Bit 0x40 drives the progress bar's visibility, under mask 0x440.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setFocused(boolean Focused) {
        this.error = Focused;
        synchronized(this) {
            // Bit 0x10 sets the empty container to VISIBLE or GONE, under mask 0x410.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppbarState((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View v) {
        // Each case copies the state to a local before the null test, so the same value is both
        // checked and called.
        switch(id) {
            case 1: {
                RegistrationCallbacks state = this.state;
                boolean stateJavaLangObjectNull = false;
                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {
                    state.onCancel();
                }
                break;
            }
            case 2: {
                // The same state object is called here through its Refreshable2 type to request a
                // refresh.
                Refreshable2 state = this.state;
                boolean stateJavaLangObjectNull = false;
                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {
                    state.refresh();
                }
                break;
            }
            case 3: {
                RegistrationCallbacks state = this.state;
                boolean stateJavaLangObjectNull = false;
                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {
                    state.onContinue();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id; a null passed for any boolean variable throws
        // NullPointerException on unboxing.
        boolean variableSet = true;
        if (com.cyvator.BR.state == variableId) {
            setState((RegistrationCallbacks) variable);
        } else if (com.cyvator.BR.loading == variableId) {
            setLoading((boolean) variable);
        } else if (com.cyvator.BR.empty == variableId) {
            setEmpty((boolean) variable);
        } else if (com.cyvator.BR.error == variableId) {
            setError((boolean) variable);
        } else if (com.cyvator.BR.refreshing == variableId) {
            setRefreshing((boolean) variable);
        } else if (com.cyvator.BR.selected == variableId) {
            setSelected((boolean) variable);
        } else if (com.cyvator.BR.editable == variableId) {
            setEditable((boolean) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((boolean) variable);
        } else if (com.cyvator.BR.focused == variableId) {
            setFocused((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under one lock, so setters called during the pass leave bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get Data Variables
        boolean focused = this.focused;
        boolean visible = this.visible;
        boolean refreshing = this.refreshing;
        boolean error = this.error;
        boolean selected = this.selected;
        boolean loading = this.loading;
        boolean empty = this.empty;
        boolean editable = this.editable;
        java.lang.String inputFieldHint = null;
        java.lang.String selectedActionLabel = null;
        java.lang.String toolbarActionLabel = null;
        int emptyContainerVisibility = 0;

        if ((dirtyFlags & 0x402L) != 0) {
            if ((dirtyFlags & 0x402L) != 0) {
                dirtyFlags |= (focused) ? 0x40000L : 0x20000L;
            }
            // Example: focused true picks input_hint_focused and false picks input_hint; the hint
            // is written only under mask 0x402.
            inputFieldHint = (focused) ? inputField.getResources().getString(ResourceIds2.input_hint_focused) : inputField.getResources().getString(ResourceIds2.input_hint);
        }
        if ((dirtyFlags & 0x428L) != 0) {
            if ((dirtyFlags & 0x428L) != 0) {
                dirtyFlags |= (refreshing) ? 0x4000L : 0x2000L;
            }
        }
        if ((dirtyFlags & 0x410L) != 0) {
            if ((dirtyFlags & 0x410L) != 0) {
                dirtyFlags |= (error) ? 0x10000L : 0x8000L;
            }
            // The error flag maps straight to VISIBLE or GONE here instead of going through
            // toVisibility.
            emptyContainerVisibility = (error) ? View.VISIBLE : View.GONE;
        }
        // the selection-dependent label is only needed when not refreshing
        if ((dirtyFlags & 0x2000L) != 0) {
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= (selected) ? 0x1000L : 0x800L;
            }
            // Example: refreshing false and selected true sets local bit 0x2000 and picks
            // action_label_selected; with refreshing true that bit stays clear and this label
            // stays null.
            selectedActionLabel = (selected) ? getRoot().getResources().getString(ResourceIds2.action_label_selected) : getRoot().getResources().getString(ResourceIds2.action_label);
        }
        if ((dirtyFlags & 0x428L) != 0) {
            // The refreshing label takes precedence; otherwise the selection label computed above
            // is used.
            toolbarActionLabel = (refreshing) ? getRoot().getResources().getString(ResourceIds2.action_label_refreshing) : selectedActionLabel;
        }

        if ((dirtyFlags & 0x600L) != 0) {
            this.containerLayout.setVisibility(VisibilityUtils.toVisibility(editable));
            // One boolean drives both the container's visibility and the error panel's selected
            // state.
            this.errorLayout.setSelected(editable);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            this.toolbar.setClickListener(mOnAppbarClick);
            // Fixed resource strings and the listeners are set only on a full refresh, since no
            // setter changes them.
            this.toolbar.setFooter(getRoot().getResources().getString(ResourceIds2.greeting_footer));
            this.errorLayout.setTitle(getRoot().getResources().getString(ResourceIds2.error_title));
            this.errorLayout.setSubtitle(getRoot().getResources().getString(ResourceIds2.error_subtitle));
            this.errorLayout.setClickListener(mOnBackClick);
            this.retryButton.setOnClickListener(mOnRetryClick);
        }
        if ((dirtyFlags & 0x428L) != 0) {
            this.toolbar.setActionLabel(toolbarActionLabel);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.retryButton.setVisibility(VisibilityUtils.toVisibility(visible));
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(loading));
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.listView.setVisibility(VisibilityUtils.toVisibility(empty));
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.emptyContainer.setVisibility(emptyContainerVisibility);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.inputField.setHint(inputFieldHint);
        }
        // The included bindings run after this one has pushed values into them, so those values
        // appear in the same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(errorLayout);
    }
}
