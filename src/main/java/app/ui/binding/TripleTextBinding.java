/*
 * Abstract binding for three text views, declaring setters for six variables that subclasses
 * implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding extends ViewDataBinding {
    /**
     * checked has no setter in this class, unlike the six fields below.
     */
    protected boolean checked;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    @Nullable
    protected String title;
    /**
     * active has no null state; it reads false until setActive is called.
     */
    protected boolean active;
    /**
     * count is a nullable Integer, while size is a primitive int that stays 0 until setSize runs.
     */
    @Nullable
    protected Integer count;
    protected int size;
    @Nullable
    protected String caption;
    @Nullable
    protected String label;

    protected TripleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                android.widget.TextView firstText,
                                android.widget.TextView secondText,
                                android.widget.TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setCount(@Nullable Integer count);

    public abstract void setActive(boolean active);

    public abstract void setLabel(@Nullable String label);

    public abstract void setTitle(@Nullable String title);

    public abstract void setCaption(@Nullable String caption);

    public abstract void setSize(int size);
}
