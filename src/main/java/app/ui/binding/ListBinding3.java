/*
 * Abstract base for a list screen binding. It holds a RegistrationCallbacks state, eight boolean
 * flags and the screen's views, including a RecyclerView and a toolbar that is itself a
 * ToolbarBinding. It declares one abstract setter for each of these nine variables, for subclasses
 * to implement. The constructor only stores the views it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import app.model.RegistrationCallbacks;

public abstract class ListBinding3 extends androidx.databinding.ViewDataBinding {
    /**
     * The unprefixed fields match the m-prefixed ones below by name and type, and the constructor
     * sets neither set.
     */
    protected RegistrationCallbacks state;
    protected boolean visible;
    protected boolean selected;
    protected boolean empty;
    protected boolean editable;
    protected boolean refreshing;
    protected boolean focused;
    protected boolean loading;
    protected boolean error;
    public final FrameLayout containerLayout;
    /**
     * The toolbar is a nested binding rather than a View, so its own views and variables are
     * reached through it.
     */
    public final ToolbarBinding toolbar;
    public final ConstraintLayout rootLayout;
    public final RecyclerView listView;
    public final FrameLayout emptyContainer;
    public final TextInputEditText inputField;
    // variables
    protected RegistrationCallbacks mState;
    protected boolean mLoading;
    protected boolean mEmpty;
    protected boolean mError;
    protected boolean mRefreshing;
    protected boolean mSelected;
    protected boolean mEditable;
    protected boolean mVisible;
    protected boolean mFocused;

    public abstract void setState(RegistrationCallbacks state);

    public abstract void setLoading(boolean loading);

    public abstract void setEmpty(boolean empty);

    public abstract void setError(boolean error);

    public abstract void setRefreshing(boolean refreshing);

    public abstract void setSelected(boolean selected);

    public abstract void setEditable(boolean editable);

    public abstract void setVisible(boolean visible);

    public abstract void setFocused(boolean focused);

    /**
     * Parameters go in order into the same-named final fields, so a subclass must supply its
     * mapped bindings in this order.
     */
    protected ListBinding3(Object bindingComponent, View root, int fields, FrameLayout containerLayout, ToolbarBinding toolbar, ConstraintLayout rootLayout,
                           RecyclerView listView, FrameLayout emptyContainer, TextInputEditText inputField) {
        super(bindingComponent, root, fields);
        this.containerLayout = containerLayout;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.emptyContainer = emptyContainer;
        this.inputField = inputField;
    }
}
