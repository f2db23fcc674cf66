/*
 * Binds a screen whose root frame holds a coordinator with a list and a progress bar, plus two
 * included layouts, a greeting app bar and an error-retry panel. Each setter stores its value, ORs
 * one bit into dirtyFlags and requests a rebind. executeBindings then takes and clears the bits
 * under the lock, pushes only the values whose bits are set, and runs the included bindings'
 * pending work. Clicks from the included layouts return through onItemClick with ids 1 and 2 and
 * go to the profile listener.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.LoadingStateListener;
import app.callback.ItemClickListener;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import com.cyvator.core.Refreshable;
import ui.binding.VisibilityUtils;

public class AppbarRetryBinding extends ProfileBaseBinding implements ItemClickListener.OnItemClickListener {
    private static final IncludedLayouts includes = new IncludedLayouts(6);
    private static final SparseIntArray viewIds = null;
    private final View.OnClickListener clickListenerTwo;
    /**
     * Holds one bit per variable plus 256 for a full rebind; the all-ones start value is replaced
     * by the constructor's invalidateAll().
     */
    private long dirtyFlags = -1;
    private final FrameLayout rootLayout;
    private final ToolbarBinding greetingAppbar;
    private final BaseScreenBinding errorRetry;
    private final ProgressBar progressBar;
    private final View.OnClickListener clickListenerOne;

    static {
        // Registers the two included layouts under slot 1, the coordinator, so mapBindings puts
        // their bindings in slots 4 and 5, where the constructor reads them back as the app-bar
        // and error-retry bindings.
        includes.setIncludes(1, new String[]{"layout_greeting_appbar", "error_retry_layout"}, new int[]{4, 5},
                new int[]{LayoutIds.LAYOUT_GREETING_APPBAR, LayoutIds.ERROR_RETRY_LAYOUT});
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public AppbarRetryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIds));
    }

    private AppbarRetryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 and 2 become the coordinator and list; the binding tags that mapBindings used to
        // find the tagged views are then cleared.
        super(bindingComponent, view, 0, (CoordinatorLayout) bindings[1], (RecyclerView) bindings[2]);
        this.coordinator.setTag(null);
        this.list.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.greetingAppbar = (ToolbarBinding) bindings[4];
        setContainedBinding(this.greetingAppbar);
        this.errorRetry = (BaseScreenBinding) bindings[5];
        setContainedBinding(this.errorRetry);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        // Both listeners must exist before invalidateAll(). invalidateAll() schedules the full rebind that attaches them.
        setRootTag(view);
        this.clickListenerTwo = new ItemClickListener(this, 2);
        this.clickListenerOne = new ItemClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included binding still has
     * work; the lock covers only the read of dirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.greetingAppbar.hasPendingBindings()) {
            return true;
        }
        return this.errorRetry.hasPendingBindings();
    }

    /**
     * Assigns 256 rather than ORing it; every mask tested in executeBindings contains 256, so the
     * next pass rewrites every bound value, and the included bindings are invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256;
        }
        this.greetingAppbar.invalidateAll();
        this.errorRetry.invalidateAll();
        requestRebind();
    }

    /**
     * The setters below share one pattern: store the value, OR one bit under the lock, notify the
     * property id, then request a rebind. Title uses bit 4, applied to the app bar's title.
     */
    @Override
    public void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setProfile(LoadingStateListener loadingStateListener) {
        this.profile = loadingStateListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    /**
     * Writes the expanded field under bit 1; mask 257 in executeBindings turns that field into the
     * list's visibility.
     */
    @Override
    public void setShowHeader(boolean z) {
        this.expanded = z;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    /**
     * Writes the showHeader field under bit 64; that field chooses the alternate or default error
     * strings and is the value sent on the error panel's click.
     */
    @Override
    public void setShowFooter(boolean z) {
        this.showHeader = z;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }

    /**
     * Writes the showFooter field under bit 16, applied as the error panel's enabled state; bit
     * 128 of setSelected drives the progress bar and bit 32 of setLoading the panel's checked
     * state.
     */
    @Override
    public void setExpanded(boolean z) {
        this.showFooter = z;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean z) {
        this.selected = z;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean z) {
        this.loading = z;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(310);
        super.requestRebind();
    }

    /**
     * Id 1 triggers profile.onRefresh() and id 2 passes the showHeader field to
     * onVisibilityChanged; with no profile set, or any other id, nothing happens.
     */
    @Override
    public final void onItemClick(int i, View view) {
        if (i != 1) {
            if (i == 2) {
                LoadingStateListener loadingStateListener = this.profile;
                boolean z = this.showHeader;
                if (loadingStateListener != null) {
                    loadingStateListener.onVisibilityChanged(z);
                }
            }
        } else {
            Refreshable refreshable = this.profile;
            if (refreshable != null) {
                refreshable.onRefresh();
            }
        }
    }

    /**
     * Returns false for ids this layout does not declare. The boolean variables are unboxed, so
     * null throws NullPointerException and a wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.profile == variableId) {
            setProfile((LoadingStateListener) variable);
        } else if (com.cyvator.BR.showHeader == variableId) {
            setShowHeader((boolean) variable);
        } else if (com.cyvator.BR.showFooter == variableId) {
            setShowFooter((boolean) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else if (com.cyvator.BR.selected == variableId) {
            setSelected((boolean) variable);
        } else if (com.cyvator.BR.loading == variableId) {
            setLoading((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long j;
        int visibility;
        String string;
        String string2;
        String string3;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z = this.expanded;
        String str = this.title;
        boolean z2 = this.showFooter;
        boolean z3 = this.loading;
        boolean z4 = this.showHeader;
        boolean z5 = this.selected;
        // Mask 320 is bit 64 plus the full-rebind bit. Example: after setShowFooter(true) alone, j
        // is 64, so the alternate ids are resolved and pushed to the error panel at the 320 check
        // below, while the other blocks are skipped.
        long j2 = j & 320;
        if (j2 != 0) {
            if (j2 != 0) {
                long j3;
                if (z4) {
                    j3 = 16384;
                    j = j | 1024 | 4096;
                } else {
                    j3 = 8192;
                    j = j | 512 | 2048;
                }
                j |= j3;
            }
            string = this.getRoot().getResources().getString(z4 ? ResourceIds2.ERROR_LABEL_ALT : ResourceIds2.ERROR_LABEL);
            string2 = this.getRoot().getResources().getString(z4 ? ResourceIds2.ERROR_SUBTITLE_ALT : ResourceIds2.ERROR_SUBTITLE);
            Resources resources = this.getRoot().getResources();
            int i = z4 ? ResourceIds2.ERROR_TITLE_ALT : ResourceIds2.ERROR_TITLE;
            string3 = resources.getString(i);
        } else {
            string3 = null;
            string2 = null;
            string = null;
        }
        j2 = j & 384;
        if ((j & 257) != 0) {
            visibility = VisibilityUtils.toVisibility(z);
            this.list.setVisibility(visibility);
        }
        // Listeners and the fixed footer string go in only on a full rebind, because they never
        // change after construction.
        if ((j & 256) != 0) {
            this.greetingAppbar.setClickListener(this.clickListenerOne);
            this.greetingAppbar.setFooter(this.getRoot().getResources().getString(ResourceIds2.GREETING_FOOTER));
            this.errorRetry.setClickListener(this.clickListenerTwo);
        }
        // Example: setTitle("Hi") leaves j at 4, so only this block and the trailing
        // executeBindingsOn calls do any work.
        if ((j & 260) != 0) {
            this.greetingAppbar.setTitle(str);
        }
        if ((j & 288) != 0) {
            this.errorRetry.setChecked(z3);
        }
        if ((j & 320) != 0) {
            this.errorRetry.setTitle(string3);
            this.errorRetry.setSubtitle(string2);
            this.errorRetry.setLabel(string);
        }
        if ((j & 272) != 0) {
            this.errorRetry.setEnabled(z2);
        }
        if (j2 != 0) {
            visibility = VisibilityUtils.toVisibility(z5);
            this.progressBar.setVisibility(visibility);
        }
        ViewDataBinding.executeBindingsOn(this.greetingAppbar);
        ViewDataBinding.executeBindingsOn(this.errorRetry);
    }
}
