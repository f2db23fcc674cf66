/*
 * Exposes one SwitchCompat and declares two bound variables, a checked flag and a label. Each has
 * an abstract setter and a protected backing field; checked starts false and label starts null.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public abstract class SwitchBinding extends androidx.databinding.ViewDataBinding {

    public final SwitchCompat toggle;

    protected SwitchBinding(Object localField, View root, int localFieldCount, SwitchCompat toggle) {
        super(localField, root, localFieldCount);
        this.toggle = toggle;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setLabel(String label);

    protected boolean checked;
    protected String label;

}
