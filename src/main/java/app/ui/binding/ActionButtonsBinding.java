/*
 * Binds a layout of a row, a title and two buttons to a StudiosNavigation session held in the
 * inherited session field. The constructor captures the views, creates two ItemClickListener
 * objects with source ids 1 and 2, and calls invalidateAll to schedule the first binding pass.
 * That pass sets the formatted title and attaches both listeners. Taps come back through
 * onItemClick, which reads the session at tap time, so replacing the session needs no view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import app.res.ResourceIds2;
import xpass.screens.studios.StudiosNavigation;

public class ActionButtonsBinding extends SessionBinding implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mButtonRow;

    private final TextView mTitleView;

    private final Button mPositiveButton;

    private final Button mNegativeButton;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2, the only bit
     * executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener mPositiveClick;

    private final View.OnClickListener mNegativeClick;

    public ActionButtonsBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots are mapped: 0 the root row, 1 the title, 2 and 3 the buttons, matching the
        // casts in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
        );
        this.mButtonRow = (LinearLayout) bindings[0];
        // Each captured view's tag is cleared, since mapBindings found these views by their
        // binding tags.
        this.mButtonRow.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mPositiveButton = (Button) bindings[2];
        this.mPositiveButton.setTag(null);
        this.mNegativeButton = (Button) bindings[3];
        this.mNegativeButton.setTag(null);
        setRootTag(view);
        // Source ids 1 and 2 are the values onItemClick switches on, so they must stay in step
        // with its cases.
        this.mPositiveClick = new ItemClickListener(this, 1);
        this.mNegativeClick = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-refresh bit, and it is the only bit executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSession(StudiosNavigation session) {
        this.session = session;
        synchronized(this) {
            // Bit 0x1 records the change, but no view depends on it; the click listeners read
            // this.session when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(246);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // A null session makes either tap do nothing.
        switch(sourceId) {
            case 1: {
                StudiosNavigation session = this.session;
                final boolean savePreference = session != null;
                if (savePreference) {
                    session.onEnableLocationClick();
                }
                break;
            }
            case 2: {
                StudiosNavigation session2 = this.session;
                final boolean customAction = session2 != null;
                if (customAction) {
                    session2.onPermissionPromptDismissed();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false, telling the caller
        // the variable was not taken.
        if (com.cyvator.BR.session == variableId) {
            setSession((StudiosNavigation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // The title is the prompt_format string with the prompt_subject string as its
            // argument, both read from the title view's resources.
            TextViewBindingAdapter.setText(this.mTitleView, this.mTitleView.getResources().getString(
                    ResourceIds2.prompt_format, this.mTitleView.getResources().getString(
                    ResourceIds2.prompt_subject)));
            // The listeners are final, so attaching them on each full refresh is enough.
            this.mPositiveButton.setOnClickListener(mPositiveClick);
            this.mNegativeButton.setOnClickListener(mNegativeClick);
        }
    }
}
