/*
 * Abstract data-binding base for a card layout. It holds final references to an included toolbar
 * binding, a confirm button, an opt-in checkbox, a coordinator root, a content layout and a
 * message text, plus protected slots for a caption and two models. A concrete subclass supplies
 * the views through the constructor and implements the three setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.model.InputFieldState;
import app.model.ErrorListener;

public abstract class ActionCardBinding2 extends ViewDataBinding {

  public final Button confirmButton;

  public final CheckBox optInCheckBox;

  public final CoordinatorLayout rootCoordinator;

  public final ToolbarBinding headerLayout;

  public final ConstraintLayout contentLayout;

  public final TextView messageText;

  protected String caption;

  protected ErrorListener secondaryModel;

  protected InputFieldState primaryModel;

  /**
   * Each view reference is assigned once here and cannot change afterwards. The coordinator
   * arrives as root and is kept in rootCoordinator, separate from the _root view that goes to the
   * superclass with the local field count.
   */
  protected ActionCardBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBinding headerLayout, Button confirmButton,
      CheckBox optInCheckBox, CoordinatorLayout root,
      ConstraintLayout contentLayout, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.confirmButton = confirmButton;
    this.optInCheckBox = optInCheckBox;
    this.rootCoordinator = root;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }

  public abstract void setCaption(String caption);

  public abstract void setSecondaryModel(ErrorListener secondaryModel);

  public abstract void setPrimaryModel(InputFieldState primaryModel);
}
