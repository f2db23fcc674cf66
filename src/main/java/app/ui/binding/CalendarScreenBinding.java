/*
 * Declares the abstract base for a calendar screen binding. It holds final references to the
 * calendar, list, header, navigation and refresh views that a subclass passes in, plus protected
 * fields for the bound variables. Each variable has an abstract setter, which a subclass
 * implements to store the value and refresh the views that depend on it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendar.view.CalendarView;
import com.cyvator.widget.PullRefreshLayout;

import app.ui.ReferralView;

public abstract class CalendarScreenBinding extends ViewDataBinding {
    protected String messageText;
    protected String dateLabel;

    @NonNull
    public final TextView emptyView;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final ImageView iconView;
    /**
     * This field and headerLayout are bindings of included layouts rather than plain views, so the
     * code accesses their own views and variables through them.
     */
    @NonNull
    public final ItemLayoutBinding contentLayout;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TitleSubtitleBindingBase headerLayout;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final PullRefreshLayout refreshLayout;
    @NonNull
    public final ImageView prevButton;

    /**
     * The views are assigned once here and never change. localFieldCount goes to ViewDataBinding,
     * which uses it to size its slots for observed objects.
     */
    protected CalendarScreenBinding(Object bindingComponent, View view, int localFieldCount, CalendarView calendarView, ConstraintLayout rootLayout, TextView titleView, View dividerView, TitleSubtitleBindingBase headerLayout, ImageView iconView, ItemLayoutBinding contentLayout, RecyclerView recyclerView, TextView footerView, ImageView prevButton, ImageView nextButton, PullRefreshLayout refreshLayout, TextView emptyView) {
        super(bindingComponent, view, localFieldCount);
        this.calendarView = calendarView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    protected String title;

    public abstract void setTitle(@Nullable String title);

    protected String subtitle;

    public abstract void setSubtitle(@Nullable String subtitle);

    protected String dateText;

    public abstract void setDateText(@Nullable String dateText);

    protected String footerText;

    public abstract void setFooterText(@Nullable String footerText);

    /**
     * Holds the value most recently passed to setSelectedDay; a subclass reads it when it rebinds.
     */
    protected ReferralView selectedDay;

    public abstract void setSelectedDay(@Nullable ReferralView selectedDay);

    protected boolean loading;

    public abstract void setLoading(boolean loading);

    /**
     * The boxed Boolean fields here can hold null as a separate state, unlike the primitive
     * loading, expanded and refreshing flags, which default to false.
     */
    protected Boolean enabledFlag;

    public abstract void setEnabledState(@Nullable Boolean enabledFlag);

    protected boolean expanded;

    public abstract void setExpanded(boolean expanded);

    protected Boolean checkedFlag;

    public abstract void setCheckedState(@Nullable Boolean checkedFlag);

    /**
     * Set through setRefreshing, which a subclass implements and applies to refreshLayout.
     */
    protected boolean refreshing;

    public abstract void setRefreshing(boolean refreshing);

    protected Boolean selectedFlag;

    public abstract void setSelectedState(@Nullable Boolean selectedFlag);

    protected String contentDescription;

    public abstract void setContentDescription(@Nullable String contentDescription);

}
