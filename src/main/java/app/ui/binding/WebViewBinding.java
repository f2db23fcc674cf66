/*
 * Abstract data-binding base that holds a WebView, with setters for a callbacks model and for
 * loading and error flags that subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.AppBaseCallbacks;

public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    protected WebViewBinding(Object component, View root, int index, WebView view) {
        super(component, root, index);
        this.webView = view;
    }

    public abstract void setWebModel(AppBaseCallbacks webModel);

    public abstract void setLoading(boolean loading);

    public abstract void setError(boolean error);

    /**
     * These fields stay null or false until a subclass stores the values passed to the setters.
     */
    protected AppBaseCallbacks webModel;
    protected boolean loading;
    protected boolean error;
}
