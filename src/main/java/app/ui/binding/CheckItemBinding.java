/*
 * Abstract binding for a checkable row with a check box, three text views and a divider, declaring
 * setters for its five variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final View divider;
    @Nullable
    protected String title;
    protected boolean checked;
    /**
     * hint is stored as a CharSequence while setHint accepts only a String.
     */
    @Nullable
    protected CharSequence hint;
    protected boolean enabled;
    /**
     * subtitle is stored as a String while setSubtitle accepts any CharSequence, so an
     * implementation must convert a non-String value before storing it here.
     */
    @Nullable
    protected String subtitle;

    protected CheckItemBinding(Object _bindingComponent, View _root,
                               int _localFieldCount, android.widget.CheckBox checkBox,
                               android.widget.TextView titleText, android.widget.TextView subtitleText,
                               android.widget.TextView hintText, android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.divider = divider;
    }

    /**
     * Implemented by subclasses, as are the other four setters.
     */
    public abstract void setChecked(boolean checked);

    public abstract void setEnabled(boolean enabled);

    public abstract void setTitle(@Nullable String title);

    public abstract void setHint(@Nullable String hint);

    /**
     * Subtitle is a CharSequence rather than a String, so styled text can be passed through.
     */
    public abstract void setSubtitle(@Nullable CharSequence subtitle);
}
