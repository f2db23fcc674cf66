/*
 * Declares a view-less binding base that carries a visible flag, a label and a value. Each value
 * has both an m-prefixed and an unprefixed protected field of the same type, and the subclass
 * decides which field its abstract setters fill.
 */
package app.ui.binding;

import android.view.View;

public abstract class TextPairBinding3 extends androidx.databinding.ViewDataBinding {
    protected Boolean mVisible;
    protected String mLabel;
    protected String mValue;

    protected Boolean visible;
    protected String label;
    protected String value;

    protected TextPairBinding3(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setVisible(Boolean model);
    public abstract void setLabel(String model);
    public abstract void setValue(String model);
}
