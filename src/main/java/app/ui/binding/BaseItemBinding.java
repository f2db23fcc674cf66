/*
 * Abstract base binding that holds one ImageView and four bindable values: a label, a subtitle, a
 * title and a ConfirmationDialogListener item. Subclasses implement the four setters and fill the
 * protected fields that these getters read. The constructor forwards the binding component, root
 * view and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.cyvator.core.ConfirmationDialogListener;

public abstract class BaseItemBinding extends ViewDataBinding {
    public final ImageView icon;
    protected String label;
    protected ConfirmationDialogListener item;
    protected String subtitle;
    protected String title;

    public abstract void setItem(ConfirmationDialogListener confirmationDialogListener);

    public abstract void setLabel(String str);

    public abstract void setSubtitle(String str);

    public abstract void setTitle(String str);

    protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public ConfirmationDialogListener getItem() {
        return item;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
