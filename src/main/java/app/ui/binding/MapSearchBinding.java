package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import xpass.screens.studios.StudiosNavigation;

/**
 * Base binding for the map search screen. The four boolean variables drive loading, empty,
 * expanded and visibility states in the layout.
 */
public abstract class MapSearchBinding extends ViewDataBinding {

    protected StudiosNavigation mapState;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout rootLayout;
    public final MapView mapView;
    public final MaterialCardView cardView;
    public final TextInputEditText searchInput;
    public final RecyclerView resultsView;
    protected boolean loading;
    protected boolean empty;
    protected boolean expanded;
    protected boolean visible;

    /**
     * The two RecyclerView parameters are crossed: resultsView is stored in recyclerView and
     * recyclerView is stored in resultsView. Callers must pass them in that order.
     */
    protected MapSearchBinding(Object object, View view, int i, RecyclerView resultsView, CoordinatorLayout rootLayout, MapView mapView, MaterialCardView cardView, TextInputEditText searchInput, RecyclerView recyclerView) {
        super(object, view, i);
        this.recyclerView = resultsView;
        this.rootLayout = rootLayout;
        this.mapView = mapView;
        this.cardView = cardView;
        this.searchInput = searchInput;
        this.resultsView = recyclerView;
    }

    /**
     * The studio navigation state is stored in mapState for the layout's expressions.
     */
    public abstract void setMapState(StudiosNavigation forceupdatestate);

    public abstract void setLoading(boolean loading);

    public abstract void setEmpty(boolean empty);

    public abstract void setExpanded(boolean expanded);

    public abstract void setVisible(boolean visible);
}
