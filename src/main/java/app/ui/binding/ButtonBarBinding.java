/*
 * Abstract data-binding base for a layout with a constraint Barrier, two TextViews, a Button and
 * an ImageView. The constructor passes its first three arguments to ViewDataBinding and stores
 * each child view in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public final Barrier dynamicBarrier;
    public final TextView titleText;
    public final Button actionButton;
    public final ImageView iconView;
    public final TextView messageText;
    protected View.OnClickListener clickListener;

    /**
     * The first TextView argument becomes titleText and the second becomes messageText, so
     * swapping them at a call site swaps the two views.
     */
    protected ButtonBarBinding(Object obj, View view, int i, Barrier barrier, TextView textView, Button button, ImageView imageView, TextView textView2) {
        super(obj, view, i);
        this.dynamicBarrier = barrier;
        this.titleText = textView;
        this.actionButton = button;
        this.iconView = imageView;
        this.messageText = textView2;
    }

    /**
     * Implementations keep the listener in the protected clickListener field; nothing in this
     * class reads that field.
     */
    public abstract void setClickListener(View.OnClickListener onClickListener);
}
