/*
 * Declares the view references for a panel layout: two buttons, a scroll view, the root layout,
 * four included InputFieldBinding panels and two text views. It also declares two state variables
 * that subclasses fill through setContentState and setActionState. The constructor passes the
 * component, the root and the local field count to ViewDataBinding and stores each view once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.rewards5.ActionState;
import app.rewards5.ContentState;

public abstract class PanelBaseBinding extends ViewDataBinding {

    /**
     * These fields are protected so subclass setters can write them and their executeBindings can
     * read them.
     */
    protected ActionState actionState;
    protected ContentState contentState;

    public final Button primaryButton;

    public final NestedScrollView scrollView;

    public final ConstraintLayout rootLayout;

    /**
     * All four panels share the InputFieldBinding type and are told apart only by field name.
     */
    public final InputFieldBinding headerPanel;

    public final InputFieldBinding bodyPanel;

    public final InputFieldBinding footerPanel;

    public final InputFieldBinding sidePanel;

    public final Button secondaryButton;

    public final TextView titleView;

    public final TextView subtitleView;


    protected PanelBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button primaryButton
            , NestedScrollView scrollView
            , ConstraintLayout rootLayout
            , InputFieldBinding headerPanel
            , InputFieldBinding bodyPanel
            , InputFieldBinding footerPanel
            , InputFieldBinding sidePanel
            , Button secondaryButton
            , TextView titleView
            , TextView subtitleView
    ) {
        // localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount
        );
        this.primaryButton = primaryButton;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.headerPanel = headerPanel;
        this.bodyPanel = bodyPanel;
        this.footerPanel = footerPanel;
        this.sidePanel = sidePanel;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setContentState(@Nullable ContentState ContentState);

    public abstract void setActionState(@Nullable ActionState ActionState);
}
