/*
 * Abstract data-binding base for a points milestone row: a button and four text views inside a
 * ConstraintLayout. Subclasses implement setters for a PointsMilestone, an ActionListener model
 * and several strings, including a studio name and a points text. The protected fields paired with
 * these setters are declared here but never assigned here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvator.fendetra.milestone.PointsMilestone;

import app.membership.ActionListener;

public abstract class MilestoneBinding3 extends ViewDataBinding {
    protected String studioName;
    protected ActionListener actionModel;
    protected String pointsText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView pointsView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView statusView;

    /**
     * Parameter names do not match the fields: amountView becomes pointsView, titleView becomes
     * labelView and labelView becomes dateView. Pass views by position, not by name.
     */
    protected MilestoneBinding3(Object component, View root, int index, ConstraintLayout constraintLayout, Button button, TextView amountView, TextView titleView, TextView labelView, TextView statusView) {
        super(component, root, index);
        this.rootLayout = constraintLayout;
        this.actionButton = button;
        this.pointsView = amountView;
        this.labelView = titleView;
        this.dateView = labelView;
        this.statusView = statusView;
    }

    public abstract void setModel(ActionListener model);

    public abstract void setMilestone(PointsMilestone milestone);

    public abstract void setTitle(String text);

    public abstract void setSubtitle(String text);

    public abstract void setFooter(String text);

    protected PointsMilestone milestone;
    /**
     * There are two ActionListener fields, actionModel and milestoneModel; which one setModel
     * fills is up to the subclass.
     */
    protected ActionListener milestoneModel;
    protected String title;
    protected String subtitle;
    protected String footer;

    public abstract void setStudioName(String StudioName);
    public abstract void setPointsText(String PointsText);
}
