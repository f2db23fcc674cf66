/*
 * Binds toolbar text, a navigation icon and a navigation click listener onto a collapsing app bar.
 * Each of the six setters stores its argument in an inherited field, sets its own dirty bit and
 * requests a rebind. executeBindings takes and clears the bits under the lock and updates only the
 * views whose mask matched. Three of the updates go through the app binding adapters held by
 * mBindingComponent, and several setters store into a field with a different name, which
 * executeBindings then reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.res.DrawableIds;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

public class ToolbarBinding2 extends ToolbarBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits are 0x1 collapsed, 0x2 click listener, 0x4 setSubtitle, 0x8 setTitle, 0x10 setFooter
     * and 0x20 setActionLabel; 0x40 is the full refresh set by invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final Button mActionButton;

    public ToolbarBinding2(androidx.databinding.DataBindingComponent bindingComponent , View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {
        return false;
    }
    
    @Override
    public void setTitle(String actionLabel) {
        // Kept in actionLabel, which executeBindings writes to footerView.
        this.actionLabel = actionLabel;
        synchronized (this) {
        	mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        synchronized (this) {
        	mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
        	mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(272);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String footer) {
        // Kept in footer, which executeBindings writes to mActionButton.
        this.footer = footer;
        synchronized (this) {
        	mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(296);
        super.requestRebind();
    }
    @Override
    public void setActionLabel(String subtitle) {
        // Kept in subtitle, which executeBindings writes to titleView.
        this.subtitle = subtitle;
        synchronized (this) {
        	mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }
    @Override
    public void setFooter(String title) {
        // Kept in title, which executeBindings writes to subtitleView, the collapsing toolbar
        // adapter and actionView.
        this.title = title;
        synchronized (this) {
        	mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.collapsed == variableId) {
            setCollapsed((boolean) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.actionLabel == variableId) {
            setActionLabel((String) variable);
        } else if (com.cyvator.BR.footer == variableId) {
            setFooter((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        boolean isCollapsed = false;
        boolean hasFooter = false;
        boolean hasActionLabel = false;
        boolean hasSubtitle = false;
        android.graphics.drawable.Drawable drawable = null;
        String footer = null;
        String actionLabel = null;
        String title = null;
        String subtitle = null;
        View.OnClickListener clickListener = null;
        synchronized(this) {
        	flags = mDirtyFlags;
        	mDirtyFlags = 0x0;
        }
    	isCollapsed = collapsed;
    	clickListener = this.clickListener;
    	footer = this.footer;
    	actionLabel = this.actionLabel;
    	title = this.title;
    	subtitle = this.subtitle;
    	long dirtyFlags = flags & 0x41L;
        if (dirtyFlags != 0) {
        	if (dirtyFlags != 0) {
        		if (isCollapsed) {
            		flags = flags | 0x100L;
            	} else {
            		flags = flags | 0x80L;
            	}
        	}
        	// The icon is loaded only when not collapsed, so a collapsed toolbar passes null to
        	// setNavigationIcon below, which removes the icon.
        	if (!isCollapsed) {
        		drawable = AppCompatResources.getDrawable(toolbar.getContext(), DrawableIds.navigationIcon);
        	}
        }
        long clickFlags = flags & 0x42L;
        long footerFlags = flags & 0x44L;
        if (footerFlags != 0) {
        	hasFooter = footer != null;
        }
        // setTitle("Edit") sets 0x8; 0x8 & 0x48 is nonzero, so footerView shows "Edit" with
        // visibility based on non-null, while every other mask is 0 and nothing else changes.
        long actionLabelFlags = flags & 0x48L;
        if (actionLabelFlags != 0) {
        	hasActionLabel = actionLabel != null;
        }
        long titleFlags = flags & 0x50L;
        long subtitleFlags = flags & 0x60L;
        if (subtitleFlags != 0) {
        	hasSubtitle = subtitle != null;
        }
        // Tests 0x40 alone, so this adapter call runs only on a full refresh, such as the first
        // pass after construction.
        if ((flags & 0x40L) != 0) {
        	this.mBindingComponent.getAppBindingAdapters().setTitleVisibleExpanded(appBarLayout, false);
        }
        if (subtitleFlags != 0) {
        	TextViewBindingAdapter.setText(titleView, subtitle);
        	titleView.setVisibility(VisibilityUtils.toVisibility(hasSubtitle));
        }
        if (titleFlags != 0) {
        	TextViewBindingAdapter.setText(subtitleView, title);
        	this.mBindingComponent.getAppBindingAdapters().bindSubtitle(collapsingToolbar, title);
        	TextViewBindingAdapter.setText(actionView, title);
        }
        if (footerFlags != 0) {
        	TextViewBindingAdapter.setText(mActionButton, footer);
        	mActionButton.setVisibility(VisibilityUtils.toVisibility(hasFooter));
        }
        // Shares the collapsed mask, so the icon is replaced whenever collapsed changes or on a
        // full refresh.
        if (dirtyFlags != 0) {
        	toolbar.setNavigationIcon(drawable);
        }
        if (clickFlags != 0) {
        	this.mBindingComponent.getAppBindingAdapters().setNavigationClickListener(toolbar, clickListener);
        }
        if (actionLabelFlags != 0) {
        	TextViewBindingAdapter.setText(footerView, actionLabel);
        	footerView.setVisibility(VisibilityUtils.toVisibility(hasActionLabel));
        }
    }

    private ToolbarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings was asked for eight slots: indexes 0 to 6 go to the parent's views and index
        // 7 is the button kept here.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[6], (CollapsingToolbarLayout) bindings[1], (Toolbar) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        // Every binding adapter here is reached through mBindingComponent.getAppBindingAdapters(). This check fails
        // early if no component of the required class was supplied.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        appBarLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        collapsingToolbar.setTag(null);
        mActionButton = (Button) bindings[7];
        mActionButton.setTag(null);
        toolbar.setTag(null);
        footerView.setTag(null);
        actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
