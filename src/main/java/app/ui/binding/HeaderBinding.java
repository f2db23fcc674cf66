/*
 * Base binding for a header layout; it only holds seven views passed in by a subclass and declares
 * no bound variables or setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;

public abstract class HeaderBinding extends ViewDataBinding {
    public final Button actionButton;
    public final CommonImageButton closeButton;
    public final View divider;
    public final CommonLabel headerDesc;
    public final CommonLabel headerTimer;
    public final CommonLabel headerTitle;
    public final CommonView overlayHeader;

    /**
     * The three CommonLabel arguments are assigned in order to description, timer and title, so
     * the subclass must pass them in that order.
     */
    protected HeaderBinding(Object obj, View view, int i, Button button, CommonImageButton commonImageButton, View view2, CommonLabel commonLabel, CommonLabel commonLabel2, CommonLabel commonLabel3, CommonView commonView) {
        super(obj, view, i);
        this.actionButton = button;
        this.closeButton = commonImageButton;
        this.divider = view2;
        this.headerDesc = commonLabel;
        this.headerTimer = commonLabel2;
        this.headerTitle = commonLabel3;
        this.overlayHeader = commonView;
    }
}
