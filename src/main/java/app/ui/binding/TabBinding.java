/*
 * Base binding for a tab layout and an action button, with one click-listener variable set through
 * the abstract setTabClickListener that a subclass implements. The views are stored in argument
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabBinding extends ViewDataBinding {
    protected android.view.View.OnClickListener tabClickListener;
    public final Button actionButton;
    public final TabLayout tabLayout;
    protected View.OnClickListener challengeTabListener;

    public abstract void setTabClickListener(View.OnClickListener onClickListener);

    protected TabBinding(Object obj, View view, int i, TabLayout tabLayout2, Button button) {
        super(obj, view, i);
        this.tabLayout = tabLayout2;
        this.actionButton = button;
    }
}
