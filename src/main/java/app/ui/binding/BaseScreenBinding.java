/*
 * Abstract data-binding base for a screen layout. It holds one required button and the variable
 * values that concrete bindings store through the abstract setters and then push to views: title,
 * subtitle, label, icon, count, checked, enabled and a click listener. The getters return those
 * stored fields, so they report the last value set, not what a view currently shows.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseScreenBinding extends ViewDataBinding {
    @NonNull
    public final Button applyButton;
    /**
     * Protected so that subclass setters write these fields and the subclass bind step reads them.
     * They stay null or false until a setter runs.
     */
    protected View.OnClickListener clickListener;
    protected boolean checked;
    protected Integer count;
    protected boolean enabled;
    protected String label;
    protected String subtitle;
    protected Drawable icon;
    protected String title;

    protected BaseScreenBinding(Object bindingComponent, View root, int localFieldCount,
                                Button applyButton) {
        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setCount(@Nullable Integer count);

    public abstract void setClickListener(@Nullable View.OnClickListener clickHandler);

    public abstract void setIcon(Drawable icon);

    public abstract void setEnabled(boolean enabled);

    public abstract void setSubtitle(String title);

    public abstract void setChecked(boolean checked);

    public abstract void setLabel(String label);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
