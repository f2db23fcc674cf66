/*
 * Base binding exposing one button and a nullable text variable; the concrete subclass implements
 * setText and decides what the stored text updates.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding2 extends ViewDataBinding {
    @NonNull
    public final Button button;


    @Nullable
    protected String text;

    protected ButtonTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    public abstract void setText(@Nullable String text);
}
