/*
 * Abstract base for a binding with an icon and two linear layouts. It holds the item, title,
 * subtitle and caption values, which subclasses store and bind through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cyvator.home.BarcodeViewerDialogFragment;

public abstract class ItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    /**
     * These fields are protected so subclass setters can store the values and their rebind passes
     * can read them.
     */
    protected BarcodeViewerDialogFragment item;


    @NonNull
    public final LinearLayout leftContainer;

    protected String title;


    @NonNull
    public final LinearLayout actionContainer;

    protected String subtitle;

    protected String caption;


    /**
     * i is the count of observable slots passed to ViewDataBinding. The three views are kept as
     * public final fields for callers.
     */
    protected ItemBaseBinding(

            Object obj,

            View view,

            int i,

            AppCompatImageView view2,

            LinearLayout linearLayout,

            LinearLayout layout2) {

        super(obj, view, i);

        this.icon = view2;

        this.leftContainer = linearLayout;

        this.actionContainer = layout2;

    }


    public abstract void setCaption(

            @Nullable String value);

    public abstract void setSubtitle(

            @Nullable String value);

    public abstract void setItem(

            @Nullable BarcodeViewerDialogFragment value);

    public abstract void setTitle(

            @Nullable String value);
}
