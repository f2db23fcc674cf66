/*
 * Declares the typed handle for an item layout with two buttons, a FrameLayout container, a title
 * view and a stub-backed view, all exposed as final fields. It also holds seven bound variables
 * that concrete subclasses set through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.membership.FendeTraDialog;
import app.membership.FendeTraDialogHandler;

public abstract class SettingsItemBinding extends ViewDataBinding {

    protected boolean checked;

    protected FendeTraDialogHandler category;

    protected FendeTraDialog.DialogType option;

    protected String description;

    protected String hint;

    protected String label;

    protected int level;
    public final Button positiveButton;
    public final Button negativeButton;
    /**
     * A ViewStubProxy wraps a ViewStub, so the view behind it exists only after the stub has been
     * inflated.
     */
    public final ViewStubProxy switchView;
    public final FrameLayout container;
    public final TextView titleView;

    /**
     * The int goes unchanged to ViewDataBinding. The views are stored in argument order, so
     * subclasses must pass them in this sequence.
     */
    protected SettingsItemBinding(Object obj, View view, int i, Button button, Button button2, ViewStubProxy viewStubProxy, FrameLayout frameLayout, TextView textView) {
        super(obj, view, i);
        this.positiveButton = button;
        this.negativeButton = button2;
        this.switchView = viewStubProxy;
        this.container = frameLayout;
        this.titleView = textView;
    }

    public abstract void setCategory(FendeTraDialogHandler fendeTraDialogHandler);

    public abstract void setChecked(boolean z);

    public abstract void setDescription(String str);

    public abstract void setHint(String str);

    public abstract void setLabel(String str);

    public abstract void setLevel(int i);

    public abstract void setOption(FendeTraDialog.DialogType dialogType);
}
