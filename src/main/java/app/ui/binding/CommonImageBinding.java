/*
 * Exposes the views of the item_home_challenge_card layout as public final fields, including a
 * nested SliderBinding for its header, and binds an already inflated view to that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvator.xpass.common.CommonImageView;

import com.cyvator.R;

public abstract class CommonImageBinding extends ViewDataBinding {
    public final Button actionButton;
    public final View dbDivider;
    public final ConstraintLayout dbForm;
    public final Group dbGroup;
    public final Group dbGroup2;
    public final CommonImageView dbImage;
    public final TextView dbSubtitle;
    public final TextView dbTitle;
    public final SliderBinding headerBinding;

    protected CommonImageBinding(Object obj, View view, int i, TextView textView, Button button, SliderBinding sliderBinding, View view2, TextView textView2, CommonImageView commonImageView, Group group, Group group2, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.dbTitle = textView;
        this.actionButton = button;
        this.headerBinding = sliderBinding;
        this.dbDivider = view2;
        this.dbSubtitle = textView2;
        this.dbImage = commonImageView;
        this.dbGroup = group;
        this.dbGroup2 = group2;
        this.dbForm = constraintLayout;
    }

    public static CommonImageBinding bind(View view) {
        // Uses the default binding component; bindWithComponent lets a caller pass its own
        // component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonImageBinding bindWithComponent(View view, Object obj) {
        // The result is cast to this type, so the view must belong to item_home_challenge_card.
        return (CommonImageBinding) ViewDataBinding.bind(obj, view, R.layout.item_home_challenge_card);
    }
}
