/*
 * Abstract data binding for a layout with a primary button and a linear button container. It
 * exposes three string variables that a concrete subclass receives through setFirstText,
 * setSecondText and setThirdText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
    protected java.lang.String firstText;
    protected java.lang.String secondText;
    protected java.lang.String thirdText;
    public final LinearLayout buttonContainer;
    public final Button primaryButton;
    protected String mFirstText;
    protected String mSecondText;
    protected String mThirdText;

    /**
     * Only the two view references are stored here; the first three arguments pass unchanged to
     * ViewDataBinding.
     */
    protected ButtonLayoutBinding(final Object o, final View view, final int n, final Button primaryButton, final LinearLayout buttonContainer) {
        super(o, view, n);
        this.primaryButton = primaryButton;
        this.buttonContainer = buttonContainer;
    }

    /**
     * Each text setter is abstract, so how the three strings reach the views is decided entirely
     * by the concrete subclass.
     */
    public abstract void setFirstText(final String p0);

    public abstract void setSecondText(final String p0);

    public abstract void setThirdText(final String p0);
}
