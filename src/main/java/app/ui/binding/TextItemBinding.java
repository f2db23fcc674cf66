/*
 * A data binding with no view fields and one bound string. It is set through the abstract setText
 * and held in text, which starts null.
 */
package app.ui.binding;

import android.view.View;

public abstract class TextItemBinding extends androidx.databinding.ViewDataBinding {

    protected TextItemBinding(Object localField, View root, int localFieldCount) {
        super(localField, root, localFieldCount);
    }

    public abstract void setText(String text);

    protected String text;

}
