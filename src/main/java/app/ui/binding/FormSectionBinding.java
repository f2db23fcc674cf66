/*
 * Abstract base that holds a form section's root layout, an included rating binding and a flexbox
 * chip group, plus the label and expanded values that subclasses store and bind through the two
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FormSectionBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final RatingBinding toolbarInclude;
    @NonNull
    public final FlexboxLayout chipGroup;
    protected String label;
    protected Boolean expanded;

    /**
     * n is the number of observable slots handed on to ViewDataBinding.
     */
    protected FormSectionBinding(
        final Object object,
        final View view,
        final int n,
        final ConstraintLayout constraintRoot,
        final RatingBinding toolbarInclude,
        final FlexboxLayout chipGroup) {

        super(object, view, n);

        this.constraintRoot = constraintRoot;
        this.toolbarInclude = toolbarInclude;
        this.chipGroup = chipGroup;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setExpanded(@Nullable Boolean expanded);
}
