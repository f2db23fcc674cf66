/*
 * Abstract data-binding base for a profile screen with a coordinator root and a recycler list. A
 * subclass implements the five setters and stores the values in the protected fields for its
 * rebind to read.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvator.core.RefreshableScreen;

public abstract class ProfileListBinding extends ViewDataBinding {
    public final CoordinatorLayout rootLayout;
    public final RecyclerView recyclerView;
    /**
     * The five variables start null until their setters run, and none of them is bound to a view
     * in this class.
     */
    protected String title;
    protected String subtitle;
    protected RefreshableScreen profile;
    protected String email;
    protected String phone;

    protected ProfileListBinding(Object object, View view, int localFieldCount, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView) {
        super(object, view, localFieldCount);
        this.rootLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setTitle(String string);

    public abstract void setSubtitle(String string);

    public abstract void setProfile(RefreshableScreen profilescreen);

    public abstract void setEmail(String string);

    public abstract void setPhone(String string);
}
