/*
 * Exposes the back image view, the Toolbar and the content LinearLayout of a toolbar layout. It
 * declares two bound variables, a Refreshable model and an ObservableState item. Each has an
 * abstract setter and a protected backing field that starts null. The constructor forwards the
 * binding arguments and stores the views as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import app.binding.ObservableState;
import com.cyvator.core.Refreshable;

public abstract class ToolbarBinding5 extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView backButton;

    public final Toolbar toolbar;

    public final LinearLayout content;

    protected ToolbarBinding5(Object localField, View root, int localFieldCount, AppCompatImageView backButton,
                             Toolbar toolbar, LinearLayout content) {
        super(localField, root, localFieldCount);
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.content = content;
    }

    public abstract void setModel(Refreshable model);

    public abstract void setItem(ObservableState item);

    protected Refreshable model;
    protected ObservableState item;
}
