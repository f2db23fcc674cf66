/*
 * Binds a scrolling panel with a message, a second text and an action button to title, settings,
 * enabled and visible values. Setters store their values in superclass fields and mark bits 0x2,
 * 0x8, 0x4 and 0x1. executeBindings derives visibility, formatted text and the button label from
 * the bits present and applies them. A full rebind (0x10) also attaches the click listener and
 * sets edge flags on the scroll view. A button click calls onActionClicked on the current settings
 * object.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import ui.binding.ScreenViewModel;
import app.res.ResourceIds2;
import app.rewards3.ActionHandler;

public class ScrollPanelBinding extends ScrollFormBinding
        implements ItemClickListener.OnItemClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final TextView messageText2;
    // click listeners
    @NonNull
    private final View.OnClickListener clickListener;
    // dirty flags
    private long dirtyFlags = 0xffffffffffffffffL;

    public ScrollPanelBinding(@NonNull final DataBindingComponent bindingComponent,
                                     @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    @SuppressWarnings("unused") final Object object,
                                    final int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable final String title) {
        titleValue = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setSettings(@Nullable final ActionHandler settings) {
        settingsValue = settings;
        synchronized (this) {
            // settings has no branch in executeBindings because it is read when the button is
            // clicked.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable final Boolean value) {
        enabledValue = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable final Boolean visible) {
        visibleValue = visible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(319);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int source,
                                  @NonNull final View view) {
        // The source id is ignored because this class creates only one listener. The local copy
        // keeps the check and the call on the same object.
        final ActionHandler settings = settingsValue;
        if (settings != null) {
            settings.onActionClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.settings == variableId) {
            setSettings((ActionHandler) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isEnabled = false;
        int viewOneVisibility = 0;
        int viewTwoVisibility = 0;
        Boolean value = visibleValue;
        String title = titleValue;
        String buttonText = null;
        Boolean enabled = enabledValue;
        String enabledText = null;

        // Example: setVisible(true) leaves 0x1, which matches 0x11, so the button becomes VISIBLE
        // and messageText GONE; setVisible(false) or null does the reverse.
        if ((dirtyFlags & 0x11L) != 0) {
            // a null value counts as hidden
            final boolean visible = ViewDataBinding.safeUnbox(value);
            if ((dirtyFlags & 0x11L) != 0) {
                if (visible) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (!visible) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // The two views get opposite visibility, so exactly one of the action button and
            // messageText shows after this branch runs.
            viewTwoVisibility = (visible) ? View.VISIBLE : View.GONE;
            viewOneVisibility = (visible) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // title is passed as a format argument to the message string resource, and the result
            // goes into messageText2, not messageText.
            buttonText = messageText2.getResources().getString(ResourceIds2.message,
                    title);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Example: setEnabled(true) enables the button and labels it disable_action; false or
            // null disables it and labels it enable_action.
            isEnabled = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x14L) != 0) {
                if (isEnabled) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (isEnabled) {
                enabledText = actionButton.getResources().getString(ResourceIds2.disable_action);
            }
            else {
                enabledText = actionButton.getResources().getString(ResourceIds2.enable_action);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            actionButton.setEnabled(isEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(actionButton, enabledText);
        }
        // Only on a full rebind: the scroll view's edge flags are fixed arguments and do not
        // depend on any variable.
        if ((dirtyFlags & 0x10L) != 0) {
            actionButton.setOnClickListener(clickListener);
            mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(scrollView, false, true, false,
                    false, false);
        }
        // Uses the visibilities computed in the first block. Their initial 0 values are never
        // applied, because this branch runs only when that block did.
        if ((dirtyFlags & 0x11L) != 0) {
            actionButton.setVisibility(viewTwoVisibility);
            messageText.setVisibility(viewOneVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(messageText2, buttonText);
        }
    }

    private ScrollPanelBinding(@NonNull final DataBindingComponent component,
                                      @NonNull final View root,
                                      @Nullable final Object[] objects) {
        // Slot 0 is the ScrollView, 1 messageText2, 2 messageText and 3 the action button.
        // messageText2 is this class's own field, while the others live in the superclass.
        super(component,
                root,
                0,
                (Button)objects[3],
                (ScrollView)objects[0],
                (TextView)objects[2]);
        // Fails early without a binding component, which executeBindings needs for
        // getAppBindingAdapters.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        actionButton.setTag(null);
        scrollView.setTag(null);
        messageText2 = (TextView)objects[1];
        messageText2.setTag(null);
        messageText.setTag(null);
        setRootTag(root);
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
