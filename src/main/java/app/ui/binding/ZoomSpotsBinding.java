/*
 * Base binding exposing a SpotsView, a caption text view and a ZoomLayout, with a ScreenModel map
 * state, BookingActions session info and a caption string as variables; each setter is abstract
 * and implemented by the concrete binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvator.widget.SpotsView;
import com.cyvator.widget.ZoomLayout;
import model.ScreenModel;
import app.fragments.BookingActions;

public abstract class ZoomSpotsBinding extends ViewDataBinding {
    @NonNull
    public final SpotsView spotsView;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final ZoomLayout zoomLayout;


    @Nullable
    protected ScreenModel mapState;

    @Nullable
    protected BookingActions sessionInfo;

    @Nullable
    protected String caption;

    /**
     * The text view passed in as countView is stored in the captionView field.
     */
    protected ZoomSpotsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SpotsView spotsView
        , TextView countView
        , ZoomLayout zoomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spotsView = spotsView;
        this.captionView = countView;
        this.zoomLayout = zoomLayout;
    }
    public abstract void setMapState(@Nullable ScreenModel mapState);
    public abstract void setCaption(@Nullable String caption);
    public abstract void setSessionInfo(@Nullable BookingActions sessionInfo);
}
