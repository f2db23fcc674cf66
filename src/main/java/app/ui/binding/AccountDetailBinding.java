/*
 * Binds an account detail screen's seven variables to a list, a progress bar, a button, a title
 * text and an included app bar. It also routes three click sources back to the current
 * StudioNameListener. Each setter stores its value, sets one dirty bit under the lock and requests
 * a rebind. executeBindings then takes and clears all bits at once and updates only the views
 * whose masks intersect them. The visible flag swaps several app bar texts for alternate string
 * resources, and loading switches between the list and the progress bar. The included app bar is
 * invalidated, checked and executed together with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import com.cyvator.core.Refreshable;
import ui.binding.VisibilityUtils;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;
import app.actions.StudioNameListener;

public class AccountDetailBinding extends ListScreenBinding4 implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIds;

    static {
        // Declares one include: the app bar layout sits inside binding slot 1, and its binding
        // lands in slot 6 of the eight-slot array that mapBindings fills.
        includeBindings = new ViewDataBinding.IncludedLayouts(8);
        includeBindings.setIncludes(
                1,
                new String[]{"layout_account_detail_appbar"},
                new int[]{6},
                new int[]{LayoutIds.layout_account_detail_appbar});
        // The message text view is found by resource id rather than by tag and is placed in slot
        // 7, which the constructor passes to the superclass as a TextView.
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.accountMessageText, 7);
    }

    private final CollapsingHeaderBinding appBarBinding;
    private final android.widget.FrameLayout container;
    /**
     * One bit per variable: heroTitle 0x1, subtitle 0x2, visible 0x4, loading 0x8, item 0x10,
     * title 0x20, code 0x40, and 0x80 for a full refresh. The starting -1 marks everything dirty
     * until the constructor's invalidateAll replaces it with 0x80.
     */
    private long dirtyFlags = -1;
    /**
     * The three listeners are built once in the constructor and attached only when the
     * full-refresh bit 0x80 is set.
     */
    private final View.OnClickListener refreshClickListener;
    private final View.OnClickListener secondaryClickListener;
    private final ProgressBar progressBar;
    private final View.OnClickListener retryClickListener;

    /**
     * mapBindings walks the view tree and fills eight slots by tag, include and id, and the
     * private constructor casts each slot to its typed field.
     */
    public AccountDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent,
                view,
                mapBindings(
                        bindingComponent,
                        view,
                        8,
                        includeBindings,
                        viewIds
                )
        );
    }

    private AccountDetailBinding(DataBindingComponent bindingComponent, View view,
                                 Object[] bindings) {
        // The casts assume this slot order: 1 CoordinatorLayout, 2 RecyclerView, 3 and 7 text
        // views, 4 progress bar, 5 button and 6 the included binding. A layout whose views sit in
        // other slots fails here with a ClassCastException.
        super(
                bindingComponent,
                view,
                0,
                (android.widget.TextView) bindings[3],
                (RecyclerView) bindings[2],
                (android.widget.Button) bindings[5],
                (android.widget.TextView) bindings[7],
                (CoordinatorLayout) bindings[1]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        container = (android.widget.FrameLayout) bindings[0];
        container.setTag(null);
        // Registers the app bar as a contained binding of this one.
        this.appBarBinding = (CollapsingHeaderBinding) bindings[6];
        setContainedBinding(this.appBarBinding);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.retryButton.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(view);
        // The source ids must match the cases in onItemClick. That method reads this.item when the
        // click arrives, so a later setItem takes effect without reattaching the listeners.
        retryClickListener = new ItemClickListener(
                this,
                3
        );
        refreshClickListener = new ItemClickListener(
                this,
                1
        );
        secondaryClickListener = new ItemClickListener(
                this,
                2
        );
        // Runs after the listeners exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any own bit is set or if the app bar still has work. The app bar
        // is checked outside the lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask tested in executeBindings contains 0x80,
            // so this bit alone refreshes every view.
            dirtyFlags = 0x80;
        }
        this.appBarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so there is no field change to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setSubtitle(@Nullable String title) {
        // Every setter follows the same sequence: store the field, set its own bit under the lock,
        // notify its property, then request a rebind. Several changes made before the rebind runs
        // are handled in a single pass.
        this.subtitle = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable StudioNameListener item) {
        // The item is read only when a click arrives. Its bit 0x10 matches none of the masks in
        // executeBindings, so setting it updates no view.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setHeroTitle(@Nullable String heroTitle) {
        this.heroTitle = heroTitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(265);
        super.requestRebind();
    }

    @Override
    public void setCode(@Nullable String code) {
        this.code = code;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(351);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(390);
        super.requestRebind();
    }

    // 1: app bar primary click, 2: app bar secondary click with the code, 3: button click
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case reads this.item into a local once and null-checks that local, so the call goes
        // to the same object that was checked. With no item set, the click does nothing.
        switch (sourceId) {
            case 1: {
                // Because the item is assigned to a Refreshable variable, StudioNameListener is a
                // Refreshable, and the primary click ends in its onRefresh.
                com.cyvator.core.Refreshable item = this.item;
                if (item != null) {
                    item.onRefresh();
                }
                break;
            }
            case 2: {
                StudioNameListener item = this.item;
                // Passes the code that setCode last stored, which may be null.
                String code = this.code;
                if (item != null) {
                    item.onNameChanged(code);
                }
                break;
            }
            case 3: {
                // The button's click ends in onDismiss on the item.
                StudioNameListener item = this.item;
                if (item != null) {
                    item.onDismiss();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id to the matching setter. It returns false for an id this layout
        // does not declare, so the caller can tell the value was ignored.
        boolean variableSet = true;
        if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.item == variableId) {
            setItem((StudioNameListener) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            // Passing null for visible or loading fails on unboxing with a NullPointerException.
            setVisible((boolean) variable);
        } else if (com.cyvator.BR.loading == variableId) {
            setLoading((boolean) variable);
        } else if (com.cyvator.BR.heroTitle == variableId) {
            setHeroTitle((String) variable);
        } else if (com.cyvator.BR.code == variableId) {
            setCode((String) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String heroTitle = this.heroTitle;
        java.lang.String subtitle = this.subtitle;
        boolean visible = this.visible;
        boolean loading = this.loading;
        java.lang.String title = this.title;
        java.lang.String code = this.code;
        java.lang.String buttonText;
        if ((dirtyFlags & 0xc7L) != 0) {
            if ((dirtyFlags & 0x84L) != 0) {
                dirtyFlags |= visible ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x85L) != 0) {
                dirtyFlags |= visible ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x86L) != 0) {
                dirtyFlags |= visible ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                dirtyFlags |= visible ? 0x8000L : 0x4000L;
            }
            // The button text depends only on visible: visible true selects the alternate string,
            // false selects the default one.
            if ((dirtyFlags & 0x84L) != 0) {
                buttonText = this.retryButton.getResources().getString(
                        visible ? StringIds.accountButtonTextAlt : StringIds.accountButtonText);
            } else {
                buttonText = null;
            }
        } else {
            buttonText = null;
        }
        long loadingFlags = dirtyFlags & 0x88L;
        // notLoading is derived only when loading or a full refresh is dirty. It drives the list
        // as the inverse of the progress bar.
        boolean notLoading = loadingFlags != 0 ? !loading : false;
        long titleFlags = dirtyFlags & 0xa0L;
        long codeFlags = dirtyFlags & 0xc0L;
        long heroTitleFlags = dirtyFlags & 0x85L;
        // heroTitle is recomputed when heroTitle, visible or a full refresh is dirty. While
        // visible, it becomes the alternate resource string; otherwise the field value passes
        // through. Example: setVisible(true) sets 0x4, 0x4 & 0x85 is nonzero, so the app bar gets
        // the alternate hero title.
        if (heroTitleFlags != 0) {
            if (visible) {
                heroTitle = getRoot().getResources().getString(StringIds.accountHeroTitleAlt);
            }
        } else {
            heroTitle = null;
        }
        long subtitleFlags = dirtyFlags & 0x86L;
        // Mask 0x86 works the same way for subtitle: visible replaces it with an empty string,
        // otherwise the stored subtitle is shown.
        if (subtitleFlags != 0) {
            if (visible) {
                subtitle = "";
            }
        } else {
            subtitle = null;
        }
        long actionLabelFlags = dirtyFlags & 0xc4L;
        // The action label depends on code and visible (mask 0xc4): visible shows the alternate
        // string, otherwise the code itself. Example: with visible false, setCode("A1") sets 0x40,
        // which hits both 0xc0 and 0xc4, so the app bar gets "A1" as both footer and action label.
        java.lang.String actionLabel = actionLabelFlags != 0
                ? (visible ? getRoot().getResources().getString(StringIds.accountActionLabelAlt) : code)
                : null;
        if (titleFlags != 0) {
            // The same title goes to the screen's own text view and to the app bar.
            TextViewBindingAdapter.setText(this.titleText, title);
            this.appBarBinding.setTitle(title);
        }
        if (loadingFlags != 0) {
            // Exactly one of the list and the progress bar is shown, because notLoading is the
            // negation of loading here.
            this.recyclerView.setVisibility(VisibilityUtils.toVisibility(notLoading));
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(loading));
        }
        if (subtitleFlags != 0) {
            this.appBarBinding.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // The app bar collapses while visible is true, in the same step as the button text
            // swap.
            this.appBarBinding.setCollapsed(visible);
            TextViewBindingAdapter.setText(this.retryButton, buttonText);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners are attached only on a full refresh; plain variable changes leave them in
            // place.
            this.appBarBinding.setPrimaryClick(this.refreshClickListener);
            this.appBarBinding.setSecondaryClick(this.secondaryClickListener);
            this.retryButton.setOnClickListener(this.retryClickListener);
        }
        if (codeFlags != 0) {
            this.appBarBinding.setFooter(code);
        }
        if (actionLabelFlags != 0) {
            this.appBarBinding.setActionLabel(actionLabel);
        }
        if (heroTitleFlags != 0) {
            this.appBarBinding.setHeroTitle(heroTitle);
        }
        // Runs the app bar's pending bindings after all of its setters above, so it renders the
        // values set in this pass.
        executeBindingsOn(this.appBarBinding);
    }
}
