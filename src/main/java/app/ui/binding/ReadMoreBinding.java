/*
 * Abstract data binding that pairs a ReadMoreTextView with a toggle button. A concrete subclass
 * receives the text, label and click listener variables through its three abstract setters, and
 * the constructor stores only the two views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.borjabravo.readmoretextview.ReadMoreTextView;

public abstract class ReadMoreBinding extends ViewDataBinding {
    protected View.OnClickListener clickListener;
    protected String label;
    protected String text;
    public final ReadMoreTextView readMoreText;
    public final Button toggleButton;

    protected ReadMoreBinding(final Object o, final View view, final int n, final ReadMoreTextView readMoreText, final Button toggleButton) {
        super(o, view, n);
        this.readMoreText = readMoreText;
        this.toggleButton = toggleButton;
    }

    public abstract void setClickHandler(final View.OnClickListener p0);

    public abstract void setLabel(final String p0);

    public abstract void setText(final String p0);
}
