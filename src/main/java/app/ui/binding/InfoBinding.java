/*
 * Abstract data-binding base holding title, subtitle, visibility, loading and enabled values and
 * an AppBaseCallbacks object; subclasses implement the three abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvator.core.AppBaseCallbacks;

public abstract class InfoBinding extends ViewDataBinding {
    protected String title;
    protected boolean visible;
    protected AppBaseCallbacks info;
    protected String subtitle;

    /**
     * These primitive flags read false until a subclass writes them, and no setter for them is
     * declared here.
     */
    protected boolean loading;
    protected boolean enabled;

    protected InfoBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setTitle(String label);

    public abstract void setInfo(AppBaseCallbacks info);
    public abstract void setSubtitle(String label);
}
