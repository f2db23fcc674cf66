/*
 * Abstract data-binding base for a tabbed pager screen holding a pager, a tab layout and a content
 * layout. A subclass implements setItem and keeps the listener for its rebind to read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.prompt.PromptActionListener;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final LinearLayout contentLayout;
    /**
     * This stays null until a subclass's setItem stores a listener.
     */
    protected PromptActionListener item;

    /**
     * The parameter named tableLayout is the TabLayout stored in tabLayout.
     */
    protected TabPagerBinding(Object object, View view, int localFieldCount, ViewPager2 viewPager2, TabLayout tableLayout, LinearLayout contentLayout) {
        super(object, view, localFieldCount);
        this.pager = viewPager2;
        this.tabLayout = tableLayout;
        this.contentLayout = contentLayout;
    }

    public abstract void setItem(PromptActionListener promptActionListener);
}
