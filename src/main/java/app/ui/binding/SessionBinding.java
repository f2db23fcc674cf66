/*
 * A data binding with no view fields and one bound variable, a StudiosNavigation. It is set
 * through the abstract setSession and held in the protected session field, which starts null.
 */
package app.ui.binding;

import android.view.View;

import xpass.screens.studios.StudiosNavigation;

public abstract class SessionBinding extends androidx.databinding.ViewDataBinding {

    protected SessionBinding(Object localField, View root, int localFieldCount) {
        super(localField, root, localFieldCount);
    }

    public abstract void setSession(StudiosNavigation session);

    protected StudiosNavigation session;

}
