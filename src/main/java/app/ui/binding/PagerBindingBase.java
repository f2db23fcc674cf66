/*
 * Base for a binding whose layout holds a ViewPager2, which it exposes as the final field pager,
 * set once by the subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBindingBase extends ViewDataBinding {
    public final ViewPager2 pager;

    protected PagerBindingBase(Object bindingComponent, View root, int localFieldCount, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.pager = viewPager;
    }
}
