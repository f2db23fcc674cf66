/*
 * Declares the views of a card layout and two bound text values. The views are a card, an action
 * button, a container and two text views. setTitle and setSubtitle are abstract, and their values
 * are held in the protected fields below. The constructor passes the binding arguments up and
 * stores each view as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends androidx.databinding.ViewDataBinding {

    public final MaterialCardView card;

    public final Button actionButton;

    public final ConstraintLayout cardContainer;

    public final TextView titleText;
    public final TextView subtitleText;

    protected CardBinding(Object localField, View root, int localFieldCount, MaterialCardView card,
                          Button actionButton, ConstraintLayout cardContainer,
                          TextView titleText, TextView subtitleText) {
        super(localField, root, localFieldCount);
        this.card = card;
        this.actionButton = actionButton;
        this.cardContainer = cardContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    /**
     * These fields hold the values passed to setTitle and setSubtitle, and both start null.
     */
    protected String title;
    protected String subtitle;
}
