/*
 * Binds a list screen with a clickable title, a formatted subtitle, a recycler view, a progress
 * bar and an included error layout whose click calls refresh on the Refreshable2 view model. Seven
 * setters each store a value and OR one dirty bit. executeBindings copies the bits and updates
 * only the views whose mask matches; every mask includes the full-rebind bit 128. Nothing is
 * observed, so values reach the views only through the setters or invalidateAll.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import com.cyvator.core.Refreshable2;
import ui.binding.VisibilityUtils;
import app.res.LayoutIds;
import app.res.StringIds;

public class ErrorListBinding extends RecyclerBaseBinding implements ItemClickListener.OnItemClickListener 
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sparseIdMap;

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final TitleSubtitleBindingBase errorLayout;
    @NonNull
    private final ProgressBar progressBar;
    /**
     * Created lazily and then reused, so titleText keeps the same listener object across rebinds.
     */
    private ClickListenerWrapper clickListenerHolder;
    /**
     * Fixed listener with source id 1, set on the included error layout; onItemClick handles its
     * clicks.
     */
    @Nullable
    private final View.OnClickListener clickListener5;
    /**
     * Bits: 1 is the click listener, 2 the view model, 4 the value from setSelectable, 8 the
     * title, 16 the value from setShowSummary, 32 the value from setHighlighted, 64 the value from
     * setExpandable, and 128 a full rebind.
     */
    private long dirtyFlags = -1L;

    public ErrorListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 7, includes, sparseIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // The binding is pending if it has any dirty bit of its own or if the included error
        // layout has work.
        return errorLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 128 is part of every mask in executeBindings, so the next pass refreshes all views
            // and reattaches the error layout listener.
            dirtyFlags = 128L;
        }

        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed slots nothing is registered, so no field change ever arrives here.
        return false;
    }

    @Override
    public void setViewModel(@Nullable Refreshable2 viewModel) {
        // Bit 2 matches no mask in executeBindings; the model is read only when the error layout
        // is clicked.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean value) {
        // Stores the value into showSummary, whose bit 32 selects the error layout strings.
        this.showSummary = value;
        synchronized(this) {
            dirtyFlags |= 32L;
        }

        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setShowSummary(boolean value) {
        // Stores the value into expanded, which is applied as the error layout's selected state.
        this.expanded = value;
        synchronized(this) {
            dirtyFlags |= 16L;
        }

        notifyPropertyChanged(189);
        super.requestRebind();
    }

    @Override
    public void setSelectable(boolean value) {
        // Stores the value into highlighted, which sets the recycler view's visibility.
        this.highlighted = value;
        synchronized(this) {
            dirtyFlags |= 4L;
        }

        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setExpandable(boolean value) {
        // Stores the value into selected, which sets the progress bar's visibility.
        this.selected = value;
        synchronized(this) {
            dirtyFlags |= 64L;
        }

        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 8L;
        }

        notifyPropertyChanged(351);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // All click sources are handled the same way; with no view model the click is ignored.
        Refreshable2 model = viewModel;

        if ((model != null) ? true : false) {
            model.refresh();
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.viewModel == variableId) {
            setViewModel((Refreshable2) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (com.cyvator.BR.highlighted == variableId) {
            // Casting the Object to boolean unboxes it, so a null variable for any boolean id
            // throws NullPointerException.
            setHighlighted((boolean) variable);
        } else if (com.cyvator.BR.showSummary == variableId) {
            setShowSummary((boolean) variable);
        } else if (com.cyvator.BR.selectable == variableId) {
            setSelectable((boolean) variable);
        } else if (com.cyvator.BR.expandable == variableId) {
            setExpandable((boolean) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        View.OnClickListener listener;
        boolean highlightedValue;
        String titleValue;
        boolean expandedValue;
        boolean showSummaryValue;
        String subtitleValue = null;
        ClickListenerWrapper wrapper = null;
        synchronized(this) {
            // The bits are copied and cleared under the lock so that a change made during this
            // pass triggers another pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        listener = this.clickListener;
        highlightedValue = this.highlighted;
        titleValue = this.title;
        expandedValue = this.expanded;
        showSummaryValue = this.showSummary;
        boolean selectedValue = this.selected;
        // 129 = 128 + 1. A null listener skips this block and leaves wrapper null, so titleText's
        // listener is cleared below.
        if ((dirty & 129L) != 0L && listener != null) {
            ClickListenerWrapper holder = this.clickListenerHolder;
            if (holder == null) {
                holder = new ClickListenerWrapper();
                this.clickListenerHolder = holder;
            }

            wrapper = holder.setListener(listener);
        }

        if ((dirty & 136L) != 0L) {
            // 136 = 128 + 8. The title is the format argument of the subtitle string, so a null
            // title is formatted as given.
            subtitleValue = subtitleText.getResources().getString(StringIds.subtitleFormat, titleValue);
        }

        long summaryDirty = dirty & 160L;
        String errorTitle;
        String errorSubtitle;
        String errorCaption;
        if (summaryDirty != 0L) {
            if (summaryDirty != 0L) {
                long flags;
                long captionFlag;
                if (showSummaryValue) {
                    flags = dirty | 512L | 2048L;
                    captionFlag = 8192L;
                } else {
                    flags = dirty | 256L | 1024L;
                    captionFlag = 4096L;
                }

                dirty = flags | captionFlag;
            }

            // The error layout texts depend on the summary flag.
            if (showSummaryValue) {
                errorTitle = getRoot().getResources().getString(StringIds.altErrorTitle);
            } else {
                errorTitle = getRoot().getResources().getString(StringIds.errorTitle);
            }

            // In summary mode the error layout gets no subtitle, only the alternate title and
            // caption.
            if (showSummaryValue) {
                errorSubtitle = null;
            } else {
                errorSubtitle = getRoot().getResources().getString(StringIds.errorSubtitle);
            }

            Resources resources = getRoot().getResources();
            if (showSummaryValue) {
                errorCaption = resources.getString(StringIds.altErrorCaption);
            } else {
                errorCaption = resources.getString(StringIds.errorCaption);
            }
        } else {
            errorTitle = null;
            errorSubtitle = null;
            errorCaption = null;
        }

        // 192 = 128 + 64. The progress bar follows the value stored by setExpandable.
        long progressDirty = dirty & 192L;
        if ((dirty & 132L) != 0L) {
            // 132 = 128 + 4: the recycler view is shown or hidden by the value stored by
            // setSelectable.
            recyclerView.setVisibility(VisibilityUtils.toVisibility(highlightedValue));
        }

        if ((dirty & 129L) != 0L) {
            titleText.setOnClickListener(wrapper);
        }

        if ((dirty & 136L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitleValue);
        }

        if ((dirty & 160L) != 0L) {
            errorLayout.setTitle(errorTitle);
            errorLayout.setSubtitle(errorSubtitle);
            errorLayout.setCaption(errorCaption);
        }

        if ((dirty & 144L) != 0L) {
            // 144 = 128 + 16: the error layout's selected state follows the value stored by
            // setShowSummary.
            errorLayout.setSelected(expandedValue);
        }

        if ((dirty & 128L) != 0L) {
            // Set only on a full rebind because the listener is final.
            errorLayout.setClickListener(clickListener5);
        }

        if (progressDirty != 0L) {
            progressBar.setVisibility(VisibilityUtils.toVisibility(selectedValue));
        }

        // Flushes the error layout so the title, subtitle and caption set above reach its views in
        // this pass.
        executeBindingsOn(errorLayout);
    }

    private ErrorListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView, @Nullable Object[] bindings) {
        // localFieldCount is 0; bindings[4] is the recycler view handed to the base class.
        super(bindingComponent, rootView, 0, (RecyclerView) bindings[4]);
        recyclerView.setTag((Object) null);
        container = (LinearLayout) bindings[0];
        container.setTag((Object) null);
        titleText = (TextView) bindings[1];
        titleText.setTag((Object) null);
        subtitleText = (TextView) bindings[2];
        subtitleText.setTag((Object) null);
        frameLayout = (FrameLayout) bindings[3];
        frameLayout.setTag((Object) null);
        errorLayout = (TitleSubtitleBindingBase) bindings[6];
        setContainedBinding(errorLayout);
        progressBar = (ProgressBar) bindings[5];
        progressBar.setTag((Object) null);
        setRootTag(rootView);
        clickListener5 = new ItemClickListener(this, 1);
        // Requests the first full bind once all views and the listener exist.
        invalidateAll();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        // The frame layout at index 3 hosts the error layout in slot 6.
        includes.setIncludes(3, new String[]{"layout_error"}, new int[]{6}, new int[]{LayoutIds.layout_error});
        sparseIdMap = null;
    }

    /**
     * Lets executeBindings change the target listener while titleText keeps the same object.
     * setListener returns null for a null target, so the view is left with no listener at all.
     */
    public static class ClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener listener;

        public ClickListenerWrapper setListener(@Nullable View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // executeBindings calls setListener only with a non-null listener, so the listener is
            // set whenever titleText holds this wrapper.
            this.listener.onClick(view);
        }
    }
}
