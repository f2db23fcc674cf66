/*
 * Declares the fields of a summary layout's binding: root and content layouts, a message view, a
 * confirm button and a dismiss checkbox, plus two model variables. A subclass passes the views to
 * the constructor and supplies the two abstract setters for the protected model fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.model.ErrorListener;
import app.model.InputFieldState;

public abstract class DetailSummaryBinding extends ViewDataBinding {

    public final CoordinatorLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final TextView messageView;

    protected DetailSummaryBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, CheckBox dismissCheck, CoordinatorLayout rootLayout, ConstraintLayout contentLayout, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        // The button and checkbox are declared at the end of the class, but being final they are
        // assigned here with the other views.
        this.confirmButton = confirmButton;
        this.dismissCheck = dismissCheck;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.messageView = messageView;
    }

    public abstract void setSummaryModel(ErrorListener summaryModel);

    public abstract void setDetailModel(InputFieldState detailModel);

    protected ErrorListener summaryModel;
    protected InputFieldState detailModel;
    public final Button confirmButton;
    public final CheckBox dismissCheck;
}
