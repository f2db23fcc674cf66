/*
 * Abstract base that declares four variables for a text field layout (a click listener, visible
 * and enabled flags and a label), each with an abstract setter and both a plain and an m-prefixed
 * field.
 */
package app.ui.binding;

import android.view.View;

public abstract class TextFieldBinding extends androidx.databinding.ViewDataBinding {
    protected android.view.View.OnClickListener clickListener;
    protected boolean enabled;
    protected boolean visible;
    protected java.lang.String text;

    protected boolean mEnabled;
    protected boolean mVisible;
    protected View.OnClickListener mClick;
    protected String mLabel;

    public abstract void setClick(View.OnClickListener click);

    public abstract void setVisible(boolean visible);

    public abstract void setEnabled(boolean enabled);

    public abstract void setLabel(String label);

    protected TextFieldBinding(Object bindingComponent, View root, int fields) {
        super(bindingComponent, root, fields);
    }

}
