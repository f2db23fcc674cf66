/*
 * Declares the abstract binding for a screen with a ViewPager2 and an included bottom tab binding.
 * It exposes both as final fields and leaves setClickListener for a subclass to implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding2 extends ViewDataBinding {
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabBinding bottomBar;

    protected PagerBinding2(Object bindingComponent, View view, int localFieldCount, ViewPager2 pager, TabBinding bottomBar) {
        super(bindingComponent, view, localFieldCount);
        this.pager = pager;
        this.bottomBar = bottomBar;
    }

    protected View.OnClickListener clickListener;

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
