/*
 * Abstract data-binding base for two text views, each paired with a string setter and a protected
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StringPairBinding extends ViewDataBinding {

    public final TextView firstView;
    public final TextView secondView;

    /**
     * ratingView is stored as firstView and countView as secondView, so position decides which
     * view receives which text.
     */
    protected StringPairBinding(Object component, View root, int index, TextView ratingView, TextView countView) {
        super(component, root, index);
        this.firstView = ratingView;
        this.secondView = countView;
    }

    public abstract void setFirstText(String text);

    public abstract void setSecondText(String text);

    protected String firstText;
    protected String secondText;
}
