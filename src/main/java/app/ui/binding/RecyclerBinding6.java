/*
 * Abstract data-binding base for a list screen that holds an included toolbar binding, an included
 * empty-state binding and a RecyclerView. Subclasses implement the setters for header, adapter
 * item, refreshing, empty and item visibility and subtitle.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvator.core.RefreshableScreen;

public abstract class RecyclerBinding6 extends ViewDataBinding {
    protected java.lang.String subtitle;
    protected RefreshableScreen adapterItem;
    protected boolean loading;
    protected boolean refreshing;
    protected java.lang.Boolean visibleFlag;
    protected java.lang.String headerText;

    public final ToolbarBinding appbarLayout;
    public final TitleSubtitleBindingBase emptyLayout;
    public final RecyclerView recyclerView;
    protected String mHeaderText;
    protected RefreshableScreen mAdapterItem;
    protected String mSubtitle;
    protected Boolean mVisibleFlag;
    protected boolean mLoading;
    protected boolean mRefreshing;

    public abstract void setHeader(final String p0);

    public abstract void setAdapter(final RefreshableScreen p0);

    public abstract void setRefreshing(final boolean p0);

    public abstract void setEmptyVisible(final boolean p0);

    public abstract void setShowItems(final Boolean p0);

    public abstract void setSubtitleText(final String p0);

    /**
     * Returns mLoading, not the unprefixed loading field; the value is whatever a subclass setter
     * last stored.
     */
    public boolean isItemSelected() {
        return this.mLoading;
    }

    /**
     * Returns mRefreshing; it is false until a subclass writes it, because Java boolean fields
     * start as false.
     */
    public boolean isExpanded() {
        return this.mRefreshing;
    }

    protected RecyclerBinding6(final Object o, final View view, final int i, final ToolbarBinding appbarLayout, final TitleSubtitleBindingBase emptyLayout, final RecyclerView recyclerView) {
        super(o, view, i);
        this.appbarLayout = appbarLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }
}
