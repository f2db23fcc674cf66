/*
 * Abstract data binding for a RecyclerView plus two string variables. The constructor stores only
 * the list view, and a concrete subclass takes the strings through setFirstText and setSecondText.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    protected String firstText;
    protected String secondText;
    public final RecyclerView recyclerView;
    protected String mFirst;
    protected String mSecond;

    protected RecyclerTextBinding(final Object o, final View view, final int n, final RecyclerView recyclerView) {
        super(o, view, n);
        this.recyclerView = recyclerView;
    }

    public abstract void setFirstText(final String p0);

    public abstract void setSecondText(final String p0);
}
