/*
 * Declares the views of a list screen: a frame container, a recycler view and two text views. It
 * also declares four bound variables: a selected index, a column count, a ViewState and a
 * HomeView. Each variable has an abstract setter and a protected backing field. The constructor
 * passes the binding arguments up and stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home3.HomeView;
import app.inject.ViewState;

public abstract class ListScreenBinding3 extends androidx.databinding.ViewDataBinding {


    public final FrameLayout container;

    public final RecyclerView recycler;

    public final TextView titleView;

    public final TextView subtitleView;

    protected ListScreenBinding3(Object localField, View root, int localFieldCount, FrameLayout container,
                                RecyclerView recycler, TextView titleView, TextView subtitleView) {
        super(localField, root, localFieldCount);
        this.container = container;
        this.recycler = recycler;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setSelectedIndex(int selectedIndex);

    public abstract void setDataSource(HomeView dataSource);

    public abstract void setColumnCount(int columnCount);

    public abstract void setViewModel(ViewState viewModel);

    /**
     * The int fields start at 0 and the object fields start null until their setters run.
     */
    protected int selectedIndex;
    protected int columnCount;
    protected ViewState viewModel;
    protected HomeView dataSource;

}
