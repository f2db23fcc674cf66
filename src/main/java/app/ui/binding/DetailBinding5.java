/*
 * Binds a label string, an AppBaseCallbacks user and an expanded flag onto an action panel, plus
 * an included app bar binding held as footer. Each setter stores its value, ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. Bit 1 marks a change reported by the
 * footer, 2 the user, 4 the label, 8 the expanded flag and 16 a full invalidation; higher bits are
 * derived during one pass. Clicks on the action button go through onItemClick to the user.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.AppBaseCallbacks;

import app.callback.ItemClickListener;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.VisibilityUtils;

public class DetailBinding5 extends ActionPanelBinding3 implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;
    private final CoordinatorLayout rootLayout;
    private final ProgressBar progressBar;
    private final ConstraintLayout contentLayout;
    private final View.OnClickListener actionClickListener;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        // The layout included inside the view in slot 1, the content layout, is bound into slot 6,
        // which the constructor hands to the superclass as the footer binding.
        includedLayouts.setIncludes(1, new String[]{"appbar"}, new int[]{6}, new int[]{LayoutIds.appbar});
    }

    public DetailBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-element array indexed by slot, and the private constructor
        // casts each entry to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DetailBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0, the only field onFieldChange reacts to.
        super(bindingComponent, root, 1, (Button) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (ToolbarBinding3) bindings[6]);
        this.dirtyFlags = -1;
        // Clearing each tag removes the marker mapBindings used to find the view, so it does not
        // stay on the live view.
        this.actionButton.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Ties the footer to this binding, which rebinds it through executeBindingsOn at the end
        // of every pass.
        setContainedBinding(this.footer);
        setRootTag(root);
        // Callback id 1 reaches onItemClick, which does not check it because this is the only
        // click listener created here.
        this.actionClickListener = new ItemClickListener(this, 1);
        // Overwrites the initial -1 with 16 and queues the first full pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        this.footer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ToolbarBinding3) object, fieldId);
    }

    private boolean onChangeViewModel(ToolbarBinding3 toolbarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setUser(AppBaseCallbacks user) {
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        AppBaseCallbacks appBaseCallbacks = this.user;
        if (appBaseCallbacks != null) {
            appBaseCallbacks.onBackground();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else if (com.cyvator.BR.user == variableId) {
            setUser((AppBaseCallbacks) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AppBaseCallbacks userValue = this.user;
        String labelValue = this.label;
        boolean expandedValue = this.expanded;
        long labelDirty = dirty & 20;
        boolean noLabel;
        String actionText;
        // On a label or full change, a null label selects the no-label button string; bits 32, 64,
        // 512 and 1024 record which branch was taken.
        if (labelDirty != 0) {
            noLabel = labelValue == null;
            if (noLabel) {
                dirty |= 64 | 1024;
            } else {
                dirty |= 32 | 512;
            }
            actionText = this.actionButton.getResources().getString(noLabel ? ResourceIds2.actionTextNoLabel : ResourceIds2.actionTextWithLabel);
        } else {
            actionText = null;
            noLabel = false;
        }
        long visibilityDirty = dirty & 28;
        boolean collapsed;
        // The expanded flag is read whenever bits 4, 8 or 16 are set; collapsed adds bit 256,
        // expanded adds 128.
        if (visibilityDirty != 0) {
            collapsed = !expandedValue;
            if (collapsed) {
                dirty |= 256;
            } else {
                dirty |= 128;
            }
        } else {
            collapsed = false;
        }
        // When collapsed, the title's visibility depends on the label, so noLabel is recomputed
        // even if the label did not change. Example: only setExpanded(false) ran, so dirty is 8
        // and the label block left noLabel false; collapsed sets bit 256, noLabel is then read
        // from the stored label, and a null label still shows the title.
        if ((dirty & 256) != 0) {
            noLabel = labelValue == null;
            if ((dirty & 20) != 0) {
                if (noLabel) {
                    dirty |= 64 | 1024;
                } else {
                    dirty |= 32 | 512;
                }
            }
        }
        long titleDirty = dirty & 28;
        boolean showTitle = false;
        // showTitle is true only when collapsed and the label is null; when expanded it stays
        // false.
        if (titleDirty != 0 && collapsed) {
            showTitle = noLabel;
        }
        long textDirty = dirty & 20;
        String subtitleText;
        if (textDirty != 0) {
            // A non-null label is shown as is; a null label falls back to the subtitleNoLabel
            // string.
            subtitleText = labelValue;
            if (noLabel) {
                subtitleText = this.subtitleView.getResources().getString(ResourceIds2.subtitleNoLabel);
            }
        } else {
            subtitleText = null;
        }
        // The click listener is attached only on a full invalidation, because it never changes
        // after construction.
        if ((dirty & 16) != 0) {
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
        if (textDirty != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionText);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((dirty & 24) != 0) {
            // The button and subtitle take their visibility from collapsed and the progress bar
            // from expanded, so the two sets always get opposite inputs.
            this.actionButton.setVisibility(VisibilityUtils.toVisibility(collapsed));
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(expandedValue));
            this.subtitleView.setVisibility(VisibilityUtils.toVisibility(collapsed));
        }
        if (titleDirty != 0) {
            this.titleView.setVisibility(VisibilityUtils.toVisibility(showTitle));
        }
        if ((dirty & 18) != 0) {
            this.footer.setListener(userValue);
        }
        // The footer is rebound at the end of every pass, whatever bits were set, so its own
        // pending changes are applied too.
        ViewDataBinding.executeBindingsOn(this.footer);
    }
}
