/*
 * Abstract data-binding base that stores six item values and exposes them through getters, while
 * subclasses supply the setters. The getters only read the fields, and nothing in this class
 * writes them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvator.core.DialogCallback;

public abstract class ItemBinding3 extends ViewDataBinding {

    protected String name;
    protected boolean selected;
    protected String description;
    protected DialogCallback item;
    protected String date;
    protected String status;

    protected ItemBinding3(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }

    public abstract void setName(String name);
    public abstract void setSelected(boolean selected);
    public abstract void setDescription(String description);
    public abstract void setItem(DialogCallback item);
    public abstract void setDate(String date);
    public abstract void setStatus(String status);

    public String getName() {
        return name;
    }

    /**
     * Returns false until a subclass stores a value, because the field defaults to false.
     */
    public boolean getSelected() {
        return selected;
    }

    public String getDescription() {
        return description;
    }

    public DialogCallback getItem() {
        return item;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
