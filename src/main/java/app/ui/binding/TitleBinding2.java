/*
 * Abstract data-binding base holding a single protected label string, with no views and no setter
 * declared here.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding2 extends ViewDataBinding {
    protected TitleBinding2(Object obj, View view, int i) {
        super(obj, view, i);
    }

    protected String label;
}
