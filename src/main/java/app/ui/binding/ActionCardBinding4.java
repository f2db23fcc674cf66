/*
 * Base binding for a card layout that holds four views, a button, a constraint-layout card, an
 * icon and a divider, and declares setters for two texts and two flags that a subclass must
 * implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvator.xpass.common.CommonImageView;

public abstract class ActionCardBinding4 extends ViewDataBinding {
    protected boolean secondaryFlag;
    protected boolean primaryFlag;
    protected String primaryText;
    protected String secondaryText;
    protected boolean hasFlag;
    protected boolean hasSecondaryFlag;
    public final Button actionButton;
    public final ConstraintLayout actionCard;
    public final CommonImageView actionIcon;
    public final View divider;

    /**
     * The views are stored once and never reassigned; localFieldCount goes straight to
     * ViewDataBinding, which uses it as the number of observable fields it tracks.
     */
    protected ActionCardBinding4(Object databindingComponent, View view, int localFieldCount, Button actionButton, ConstraintLayout actionCard, CommonImageView actionIcon, View divider) {
        super(databindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.actionCard = actionCard;
        this.actionIcon = actionIcon;
        this.divider = divider;
    }

    public abstract void setPrimaryText(String value);

    public abstract void setPrimaryFlag(boolean value);

    public abstract void setSecondaryFlag(boolean value);

    public abstract void setSecondaryText(String value);
}
