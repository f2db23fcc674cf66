/*
 * Base binding for two radio buttons, with a tab-content variable and a challenge-center listener
 * variable. A subclass implements the two abstract setters, and the constructor stores the buttons
 * as option1 and option2 in argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import app.challenge.ChallengeCenterListener;
import app.challenges.ChallengeCenterTab;

public abstract class RadioPairBinding extends ViewDataBinding {
    public final RadioButton option1;
    public final RadioButton option2;
    protected ChallengeCenterTab tab;
    protected ChallengeCenterListener listener;

    public abstract void setContent(ChallengeCenterTab challengeCenterTab);

    public abstract void setListener(ChallengeCenterListener challengeCenterListener);

    protected RadioPairBinding(Object obj, View view, int i, RadioButton radioButton, RadioButton radioButton2) {
        super(obj, view, i);
        this.option1 = radioButton;
        this.option2 = radioButton2;
    }
}
