/*
 * Binds a web page screen made of a toolbar, a web view, a progress bar and an included error
 * layout, driven by three variables. Setters mark dirty bits and request a rebind. executeBindings
 * then shows the progress bar while loading, shows the web view only when the page is neither
 * loading nor failed, and passes the error flag to the error layout. The toolbar's navigation
 * click and the error layout's retry click both reach the current web model through onItemClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.Refreshable;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;
import app.res.LayoutIds;
import app.res.StringIds;

public class WebPageBinding extends WebViewBinding implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray includeViewIds;
    private final TitleSubtitleBindingBase errorLayout;
    private final View.OnClickListener backClickListener;
    /**
     * Bits: webModel 0x1, error 0x2, loading 0x4, full refresh 0x8. executeBindings also ORs in
     * 0x20 when loading is false and 0x10 when it is true.
     */
    private long dirtyFlags = -1;
    private final android.widget.FrameLayout container;
    private final androidx.appcompat.widget.Toolbar toolbar;
    private final ProgressBar progressBar;
    private final View.OnClickListener retryClickListener;
    private final CoordinatorLayout coordinator;

    static {
        // Six slots: the error layout is included inside slot 3, the frame container, and its
        // binding lands in slot 5.
        includeBindings = new ViewDataBinding.IncludedLayouts(6);
        includeBindings.setIncludes(
                3,
                new String[]{"layout_error"},
                new int[]{5},
                new int[]{LayoutIds.layout_error});
        // No views are found by id alone, so every slot comes from a tag or the include.
        includeViewIds = null;
    }

    public WebPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent, view,
                mapBindings(
                        bindingComponent,
                        view,
                        6,
                        includeBindings,
                        includeViewIds
                )
        );
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(
                bindingComponent,
                view,
                0,
                (WebView) bindings[2]
        );
        // Throws if no binding component was supplied, since executeBindings calls its
        // getAppBindingAdapters.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        coordinator = (CoordinatorLayout) bindings[0];
        coordinator.setTag(null);
        toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        toolbar.setTag(null);
        container = (FrameLayout) bindings[3];
        container.setTag(null);
        errorLayout = (TitleSubtitleBindingBase) bindings[5];
        // Registers the error layout as a contained binding of this one.
        setContainedBinding(errorLayout);
        progressBar = (ProgressBar) bindings[4];
        progressBar.setTag(null);
        webView.setTag(null);
        setRootTag(view);
        // Source ids 1 and 2 must match the cases in onItemClick. That method reads the model at
        // click time, so setWebModel needs no reattachment.
        backClickListener = new ItemClickListener(
                this,
                1
        );
        retryClickListener = new ItemClickListener(
                this,
                2
        );
        // Runs last, because the first pass attaches the two listeners built above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included error layout's pending work also counts.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone triggers every block below, because each mask tested in executeBindings
            // (0xe, 0xa, 0xc and 0x8) contains it.
            dirtyFlags = 8;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setWebModel(@Nullable AppBaseCallbacks webModel) {
        // The model is read only when a click arrives. Bit 0x1 matches no mask in executeBindings,
        // so setting it changes no view.
        this.webModel = webModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setError(boolean error) {
        // Same store, mark, notify and rebind sequence as the other two setters.
        this.error = error;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    // 1: toolbar navigation, 2: retry on the error layout
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Case 1 assigns the model to a Refreshable variable, so AppBaseCallbacks is a
        // Refreshable, and the navigation click ends in onRefresh.
        switch (sourceId) {
            case 1: {
                // Both click sources do nothing while no model is set. The screen's onRefresh leaves
                // it; its onRetry reloads the page.
                com.cyvator.core.Refreshable webModel = this.webModel;
                if (webModel != null) {
                    webModel.onRefresh();
                }
                break;
            }
            case 2: {
                AppBaseCallbacks webModel = this.webModel;
                if (webModel != null) {
                    webModel.onRetry();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A null passed for error or loading fails on unboxing with a
        // NullPointerException.
        boolean variableSet = true;
        if (com.cyvator.BR.webModel == variableId) {
            setWebModel((AppBaseCallbacks) variable);
        } else if (com.cyvator.BR.error == variableId) {
            setError((boolean) variable);
        } else if (com.cyvator.BR.loading == variableId) {
            setLoading((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the bits under the lock lets a setter that runs mid-pass schedule a
        // fresh pass, so its change is not dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean error = this.error;
        boolean loading = this.loading;
        // 0xe covers error, loading and a full refresh, the inputs to the visibility decisions.
        long stateFlags = dirtyFlags & 0xeL;
        boolean webViewVisible = false;
        boolean notLoading;
        if (stateFlags != 0L) {
            notLoading = !loading;
            if (stateFlags != 0L) {
                // Only the not-loading branch sets 0x20, and the error flag is consulted below
                // only when that bit is present.
                if (notLoading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            notLoading = false;
        }
        // notError stays false while loading or when no visibility input changed, which keeps the
        // web view hidden in those cases. Example: loading false and error true give 0x20 and
        // notError false, so the web view is hidden; loading false and error false show it.
        boolean notError = (dirtyFlags & 0x20L) != 0L ? !error : false;
        long webViewFlags = 0xeL & dirtyFlags;
        // the web view shows only while neither loading nor failed
        if (webViewFlags != 0L && notLoading) {
            webViewVisible = notError;
        }
        // Setup on a full refresh: the navigation listener, the three error texts from resources
        // and the retry listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mBindingComponent.getAppBindingAdapters().setNavigationClickListener(
                    this.toolbar,
                    this.backClickListener
            );
            errorLayout.setTitle(getRoot().getResources().getString(StringIds.webErrorTitle));
            errorLayout.setSubtitle(getRoot().getResources().getString(StringIds.webErrorSubtitle));
            errorLayout.setCaption(getRoot().getResources().getString(StringIds.webErrorCaption));
            this.errorLayout.setClickListener(this.retryClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Under mask 0xa, the error layout's selected state follows the error flag.
            this.errorLayout.setSelected(error);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Under mask 0xc, the progress bar tracks loading whatever the error flag is.
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(loading));
        }
        if (webViewFlags != 0L) {
            this.webView.setVisibility(VisibilityUtils.toVisibility(webViewVisible));
        }
        // Flushes the error layout after its setters above, so this pass's values take effect.
        executeBindingsOn(this.errorLayout);
    }
}
