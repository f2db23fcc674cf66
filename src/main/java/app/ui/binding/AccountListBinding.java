/*
 * Abstract data-binding base for a layout with a coordinator root, a button and a recycler list. A
 * concrete subclass implements the three setters and stores the values in the protected fields for
 * its rebind to apply to the public views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvator.core.AppLifecycleCallbacks;

import app.purchase.PurchaseViewState;

public abstract class AccountListBinding extends ViewDataBinding {
    public final CoordinatorLayout rootLayout;
    public final Button button;
    public final RecyclerView recyclerView;
    /**
     * These are protected so the generated subclass can read them when it rebinds; each stays null
     * until its setter runs.
     */
    protected String title;
    protected PurchaseViewState itemInfo;
    protected AppLifecycleCallbacks account;

    protected AccountListBinding(Object object, View view, int i, CoordinatorLayout rootLayout, Button button, RecyclerView recyclerView) {
        super(object, view, i);
        this.rootLayout = rootLayout;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    public abstract void setTitle(String string);

    public abstract void setAccount(AppLifecycleCallbacks appbasecallbacks);

    public abstract void setItemInfo(PurchaseViewState purchaseViewState);
}
