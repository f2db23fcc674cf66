/*
 * Holds typed, final references to the child views of one inflated layout so callers can reach
 * them without repeated lookups. The static bind method is the only way to build an instance. It
 * searches the given root for each required view id in a fixed order, casts each hit to its widget
 * type and hands them all to the private constructor. A nested header layout is found as a plain
 * View and wrapped in its own HeaderBinding2. If any required id is absent, bind throws instead of
 * returning a partial object, so every field of a returned instance is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.cyvator.xpass.common.CommonButton;
import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;
import com.cyvator.xpass.views.calendar.XpassCalendarView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarFragmentBinding implements ViewBinding {
    /**
     * The same object bind received as its argument, cast to CommonView; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final CommonView rootView;

    @NonNull
    public final CommonImageButton backButton;

    @NonNull
    public final RadioButton optionOne;

    @NonNull
    public final RadioButton optionTwo;

    @NonNull
    public final CommonButton saveButton;

    @NonNull
    public final CommonImageButton closeButton;

    @NonNull
    public final CommonButton retryButton;

    @NonNull
    public final RadioButton optionThree;

    @NonNull
    public final RadioButton optionFour;

    @NonNull
    public final CommonHudView hudView;

    @NonNull
    public final CommonLabel titleLabel;

    @NonNull
    public final CommonLabel subtitleLabel;

    @NonNull
    public final RadioGroup filterGroup;

    @NonNull
    public final CommonRecyclerView listView;

    @NonNull
    public final CommonView headerView;

    @NonNull
    public final CommonView footerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Declared as plain View, so bind accepts whatever view carries this id without a cast.
     */
    @NonNull
    public final View separatorView;

    @NonNull
    public final XpassCalendarView calendarView;

    /**
     * A child binding rather than a view; the header's own views are reached through this object,
     * which HeaderBinding2.bind built from the included root.
     */
    @NonNull
    public final HeaderBinding2 includedLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final CommonView emptyView;

    @NonNull
    public final CommonView loadingView;

    @NonNull
    public final CommonRecyclerView secondListView;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument; the constructor just copies them into the fields.
     */
    private CalendarFragmentBinding(@NonNull CommonView rootView,
            @NonNull CommonImageButton backButton, @NonNull RadioButton optionOne,
            @NonNull RadioButton optionTwo, @NonNull CommonButton saveButton,
            @NonNull CommonImageButton closeButton, @NonNull CommonButton retryButton,
            @NonNull RadioButton optionThree, @NonNull RadioButton optionFour,
            @NonNull CommonHudView hudView, @NonNull CommonLabel titleLabel,
            @NonNull CommonLabel subtitleLabel, @NonNull RadioGroup filterGroup,
            @NonNull CommonRecyclerView listView, @NonNull CommonView headerView,
            @NonNull CommonView footerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TabLayout tabLayout, @NonNull View separatorView,
            @NonNull XpassCalendarView calendarView, @NonNull HeaderBinding2 includedLayout,
            @NonNull FragmentContainerView fragmentContainer, @NonNull CommonView emptyView,
            @NonNull CommonView loadingView, @NonNull CommonRecyclerView secondListView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.retryButton = retryButton;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.hudView = hudView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.filterGroup = filterGroup;
        this.listView = listView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.separatorView = separatorView;
        this.calendarView = calendarView;
        this.includedLayout = includedLayout;
        this.fragmentContainer = fragmentContainer;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.secondListView = secondListView;
    }

    /**
     * Narrows the ViewBinding return type from View to CommonView, so callers get the concrete
     * root type without casting.
     */
    @Override
    @NonNull
    public CommonView getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child of rootView with ViewBindings.findChildViewById and builds the
     * binding from the results. Precondition: rootView must be a CommonView and each id must
     * resolve to a view of the cast type, or a cast throws ClassCastException. A missing view
     * makes it throw NullPointerException whose message carries the resource name of the id, not
     * the raw integer.
     */
    @NonNull
    public static CalendarFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup came back null.
        int id;
        // Every failed lookup uses break missingId to jump past the return to the throw below; the
        // block itself always ends in that return when nothing is missing.
        missingId: {
            // id is reassigned before each lookup, so it always names the view being searched when
            // a break happens. For example, if backButton and optionOne are found but optionTwo is
            // not, the break leaves id equal to ResourceIds.optionTwo.
            id = ResourceIds.backButton;
            CommonImageButton backButton = (CommonImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.optionOne;
            RadioButton optionOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (optionOne == null) {
                break missingId;
            }

            id = ResourceIds.optionTwo;
            RadioButton optionTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (optionTwo == null) {
                break missingId;
            }

            id = ResourceIds.saveButton;
            CommonButton saveButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ResourceIds.closeButton;
            CommonImageButton closeButton = (CommonImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.retryButton;
            CommonButton retryButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = ResourceIds.optionThree;
            RadioButton optionThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (optionThree == null) {
                break missingId;
            }

            id = ResourceIds.optionFour;
            RadioButton optionFour = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (optionFour == null) {
                break missingId;
            }

            id = ResourceIds.hudView;
            CommonHudView hudView = (CommonHudView) ViewBindings.findChildViewById(rootView, id);
            if (hudView == null) {
                break missingId;
            }

            id = ResourceIds.titleLabel;
            CommonLabel titleLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = ResourceIds.subtitleLabel;
            CommonLabel subtitleLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = ResourceIds.filterGroup;
            RadioGroup filterGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (filterGroup == null) {
                break missingId;
            }

            id = ResourceIds.listView;
            CommonRecyclerView listView = (CommonRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ResourceIds.headerView;
            CommonView headerView = (CommonView) ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = ResourceIds.footerView;
            CommonView footerView = (CommonView) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = ResourceIds.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ResourceIds.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // No cast here because the field type is View; any view with this id is accepted.
            id = ResourceIds.separatorView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = ResourceIds.calendarView;
            XpassCalendarView calendarView = (XpassCalendarView) ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            // The included layout's root is looked up as a plain View and null-checked like the
            // others before it is wrapped.
            id = ResourceIds.includedLayout;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // Wraps the included root; the constructor receives this HeaderBinding2, not the raw
            // View.
            HeaderBinding2 binding_includedLayout = HeaderBinding2.bind(includedLayout);

            // Found like any other child; bind only stores the reference and does nothing with the
            // fragments it may host.
            id = ResourceIds.fragmentContainer;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = ResourceIds.emptyView;
            CommonView emptyView = (CommonView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = ResourceIds.loadingView;
            CommonView loadingView = (CommonView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ResourceIds.secondListView;
            CommonRecyclerView secondListView = (CommonRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondListView == null) {
                break missingId;
            }

            // Reached only when all 24 lookups succeeded; rootView is cast to CommonView only
            // here, after its children were found, so a root of another type fails at this point.
            return new CalendarFragmentBinding((CommonView) rootView, backButton, optionOne, optionTwo,
                    saveButton, closeButton, retryButton, optionThree, optionFour, hudView, titleLabel,
                    subtitleLabel, filterGroup, listView, headerView, footerView, refreshLayout, tabLayout,
                    separatorView, calendarView, binding_includedLayout, fragmentContainer, emptyView,
                    loadingView, secondListView);
        }
        // Reached only through a break; turns the failing numeric id into its resource name for
        // the message. The local may reuse the label's name because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
