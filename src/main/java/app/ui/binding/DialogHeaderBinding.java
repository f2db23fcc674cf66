/*
 * Declares a dialog header binding with a header text, a body text and an action button, plus
 * title, subtitle, enabled and visible values that a concrete subclass binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class DialogHeaderBinding extends androidx.databinding.ViewDataBinding {

    public final Button actionButton;
    public final TextView bodyText;
    public final TextView headerText;
    protected String title;
    /**
     * These primitive booleans default to false, and nothing in this class assigns them.
     */
    protected boolean enabled;
    protected boolean visible;
    protected String subtitle;

    protected DialogHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, TextView bodyText, TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.bodyText = bodyText;
        this.headerText = headerText;
    }
    public abstract void setTitle(String model);
    public abstract void setEnabled(boolean model);
    public abstract void setVisible(boolean model);
    public abstract void setSubtitle(String model);

}
