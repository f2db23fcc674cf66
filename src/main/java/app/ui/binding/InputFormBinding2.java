/*
 * Abstract data-binding base for a form with title and description TextInputLayout fields,
 * subtitle and hint TextViews and a submit button inside a CoordinatorLayout. A concrete subclass
 * passes the views to the constructor, which stores them, and implements the abstract setters for
 * the title, subtitle, validity, enabled and loading state and a Session validator.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.model.Session;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBinding2 extends ViewDataBinding {
    /**
     * Two groups of protected fields hold the same kinds of values, one group with the m prefix
     * and one without; the code here writes neither, and the subclass's setters decide which group
     * is used.
     */
    protected boolean formValid;
    protected java.lang.String subtitleText;
    protected boolean formEnabled;
    protected java.lang.String titleText;

    public final CoordinatorLayout root;
    public final TextInputEditText titleInput;
    public final TextInputLayout titleLayout;
    public final TextView subtitleView;
    public final Button submitButton;
    public final TextInputEditText descriptionInput;
    public final TextInputLayout descriptionLayout;
    public final TextView hintView;
    protected boolean mFormEnabled;
    protected String mTitleText;
    protected String mSubtitleText;
    protected Session mValidator;
    protected boolean mFormValid;

    public abstract void setFormEnabled(boolean b);

    public abstract void setSubtitle(String p0);

    public abstract void setValidator(Session p0);

    public abstract void setLoading(boolean p0);

    public abstract void setTitle(String p0);

    /**
     * Stores the views as given; the first three arguments go unchanged to ViewDataBinding.
     */
    protected InputFormBinding2(final Object o, final View view, final int i, final CoordinatorLayout root, final TextInputEditText titleInput, final TextInputLayout titleLayout, final TextView subtitleView, final Button submitButton, final TextInputEditText descriptionInput, final TextInputLayout descriptionLayout, final TextView hintView) {
        super(o, view, i);
        this.root = root;
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
        this.subtitleView = subtitleView;
        this.submitButton = submitButton;
        this.descriptionInput = descriptionInput;
        this.descriptionLayout = descriptionLayout;
        this.hintView = hintView;
    }

    public abstract void setFormValid(boolean FormValid);
    public abstract void setSubtitleText(java.lang.String SubtitleText);
    public abstract void setTitleText(java.lang.String TitleText);
}
