/*
 * Binds a calendar screen. Twelve variables, set through setters or setVariable, each set one bit
 * in mDirtyFlags. executeBindings copies the changed values to text views, visibilities, the alpha
 * and clickability of the two navigation buttons, and two included child bindings. Bit 0x2000, set
 * by invalidateAll, is part of every mask, so a full pass writes every view and also hands out the
 * three click listeners. Clicks arrive in onItemClick with a source id and call showError, refresh
 * or hideLoading on the current selectedDay. Child bindings are invalidated, checked for pending
 * work and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;

import com.kizitonwose.calendar.view.CalendarView;
import com.cyvator.core.Refreshable2;
import com.cyvator.widget.PullRefreshLayout;

import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;
import app.ui.ReferralView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class CalendarScheduleBinding extends CalendarScreenBinding implements ItemClickListener.OnItemClickListener {

    /**
     * Index 0, the root, holds two included layouts whose child bindings land in slots 9 and 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);

    /**
     * Views located by resource id rather than by binding tag, placed in slots 8 and 11 to 14.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * The bits are 0x1 header field change, 0x2 setSubtitle, 0x4 setContentDescription, 0x8
     * setExpanded, 0x10 setRefreshing, 0x20 setSelectedState, 0x40 setSelectedDay, 0x80
     * setCheckedState, 0x100 setEnabledState, 0x200 setTitle, 0x400 setDateText, 0x800 setLoading,
     * 0x1000 setFooterText and 0x2000 full rebind. The initial -1 keeps hasPendingBindings true
     * until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1;

    /**
     * Included layout in slot 10. It receives mSkipListener and an enabled flag taken from the
     * refreshing field.
     */
    private final ActionButtonBinding layoutGuestSchedule;

    private final ProgressBar progressBar;

    /**
     * The three listeners are built once in the constructor, each carrying the source id that
     * onItemClick switches on: submit 2, skip 3, retry 1.
     */
    private final View.OnClickListener mSubmitListener;

    private final View.OnClickListener mSkipListener;

    private final View.OnClickListener mRetryListener;

    static {
        sIncludes.setIncludes(0, new String[] {"layout_error", "layout_guest_schedule"}, new int[] {9, 10}, new int[] {LayoutIds.layout_error, LayoutIds.layout_guest_schedule});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.item_layout, 8);
        sViewsWithIds.put(ResourceIds.title_view, 11);
        sViewsWithIds.put(ResourceIds.calendar_view, 12);
        sViewsWithIds.put(ResourceIds.divider, 13);
        sViewsWithIds.put(ResourceIds.recycler_view, 14);
    }

    // constructor
    public CalendarScheduleBinding(DataBindingComponent bindingComponent, View root) {
        // The fifteen slots are: 0 to 7 tagged views, 8 and 11 to 14 views found by id, and 9 and
        // 10 included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private CalendarScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is routed to onErrorStateChanged. Slot 8 is null when no
        // item_layout view is present, and then no ItemLayoutBinding is bound; otherwise the view
        // is bound on the spot.
        super(bindingComponent, root, 1
                , (CalendarView) bindings[12]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[5]
                , (View) bindings[13]
                , (TitleSubtitleBindingBase) bindings[9]
                , (ImageView) bindings[1]
                , (ItemLayoutBinding) (
                        bindings[8] == null ? null : ItemLayoutBinding.bind((View) bindings[8])
                )
                , (RecyclerView) bindings[14]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (PullRefreshLayout) bindings[6]
                , (TextView) bindings[11]
        );

        // Fails fast when the component cannot supply the ScreenViewModel adapters;
        // executeBindings calls mBindingComponent.getAppBindingAdapters() on the first pass.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);

        // set the tag for rootLayout
        this.rootLayout.setTag(null);

        this.titleView.setTag(null);

        setContainedBinding(headerLayout);

        this.iconView.setTag(null);

        this.layoutGuestSchedule = (ActionButtonBinding) bindings[10];

        setContainedBinding(layoutGuestSchedule);

        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);

        this.footerView.setTag(null);

        this.prevButton.setTag(null);

        this.nextButton.setTag(null);

        this.refreshLayout.setTag(null);

        setRootTag(root);
        this.mSubmitListener = new ItemClickListener(this, 2);
        this.mSkipListener = new ItemClickListener(this, 3);
        this.mRetryListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in either included layout counts, so the children get flushed even when
        // this binding's own bits are clear.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }

        if (layoutGuestSchedule.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2000
            mDirtyFlags = 0x2000L;
        }
        // The children are invalidated too, so a full rebind rewrites their views and not only the
        // values this binding passes them.
        headerLayout.invalidateAll();
        layoutGuestSchedule.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled, and any other id reports no change.
        switch (localFieldId) {
            case 0 :

                return onErrorStateChanged((TitleSubtitleBindingBase) object,
                        fieldId);
        }

        return false;
    }

    private boolean onErrorStateChanged(TitleSubtitleBindingBase object,
                                        int fieldId) {
        // Field id 0 marks bit 0x1 and returns true so the change counts as handled. Other field
        // ids are ignored.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }

                return true;
        }
        return false;
    }

    @Override
    public void setTitle(String value) {
        // Stored in messageText, which becomes titleView's text under mask 0x2200.
        this.messageText = value;
        synchronized(this) {
            // 0x0200
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String value) {
        // Stored in dateText and passed to headerLayout.setTitle under 0x2002.
        this.dateText = value;
        synchronized(this) {
            // 0x0002
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setDateText(String value) {
        // Stored in dateLabel and passed to headerLayout.setSubtitle under 0x2400.
        this.dateLabel = value;
        synchronized(this) {
            // 0x0400
            mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setFooterText(String value) {
        // Stored in title and passed to headerLayout.setCaption under 0x3000.
        this.title = value;
        synchronized(this) {
            // 0x1000
            mDirtyFlags |= 4096L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setSelectedDay(ReferralView value) {
        // executeBindings never reads selectedDay. It matters only to onItemClick, which reads it
        // at click time.
        this.selectedDay = value;
        synchronized(this) {
            // 0x0040
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean value) {
        // Stored in expanded and applied as headerLayout's selected state under 0x2800.
        this.expanded = value;
        synchronized(this) {
            // 0x0800
            mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setEnabledState(Boolean value) {
        // Drives nextButton: true dims it to 0.5 alpha and makes it non-clickable, while false or
        // null leaves it at 1.0 and clickable.
        this.enabledFlag = value;
        synchronized(this) {
            // 0x0100
            mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean value) {
        // Stored in refreshing. True hides refreshLayout and is also passed to
        // layoutGuestSchedule.setEnabled; both happen under 0x2008.
        this.refreshing = value;
        synchronized(this) {
            // 0x0008
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public void setCheckedState(Boolean value) {
        // Drives prevButton under mask 0x2080, the same way enabledFlag drives nextButton.
        this.selectedFlag = value;
        synchronized(this) {
            // 0x0080
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case copies selectedDay once and does nothing when it is null. Source ids 1 to 3
        // match the listeners built in the constructor.
        switch(sourceId) {
            case 1 : {
                ReferralView selectedDay = this.selectedDay;
                boolean selectedDayJavaLangObjectNull = (selectedDay) != (null);
                if (selectedDayJavaLangObjectNull) {
                    selectedDay.showError();
                }
                break;
            }
            case 2 : {
                // This is the same selectedDay field, typed as Refreshable2 here, so ReferralView
                // must be assignable to Refreshable2 for this line to compile.
                Refreshable2 r = this.selectedDay;
                boolean selectedDayJavaLangObjectNull_1 = (r) != (null);
                if (selectedDayJavaLangObjectNull_1) {
                    r.refresh();
                }
                break;
            }
            case 3 : {
                ReferralView selectedDay = this.selectedDay;
                boolean selectedDayJavaLangObjectNull_2 = (selectedDay) != (null);
                if (selectedDayJavaLangObjectNull_2) {
                    selectedDay.hideLoading();
                }
                break;
            }
        }
    }

    @Override
    public void setRefreshing(boolean value) {
        // Stored in loading, which shows or hides progressBar under 0x2010.
        this.loading = value;
        synchronized(this) {
            // 0x0010
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setContentDescription(String value) {
        // Stored in footerText and written to footerView under 0x2004.
        this.footerText = value;
        synchronized(this) {
            // 0x0004
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(263);
        super.requestRebind();
    }

    @Override
    public void setSelectedState(Boolean value) {
        // Stored in checkedFlag: true shows titleView and false or null hides it, under 0x2020.
        this.checkedFlag = value;
        synchronized(this) {
            // 0x0020
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. The boolean casts for loading, expanded and refreshing throw
        // NullPointerException on null, while the Boolean variables accept null.
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.dateText == variableId) {
            setDateText((String) variable);
        } else if (com.cyvator.BR.footerText == variableId) {
            setFooterText((String) variable);
        } else if (com.cyvator.BR.selectedDay == variableId) {
            setSelectedDay((ReferralView) variable);
        } else if (com.cyvator.BR.loading == variableId) {
            setLoading((boolean) variable);
        } else if (com.cyvator.BR.enabledState == variableId) {
            setEnabledState((Boolean) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else if (com.cyvator.BR.checkedState == variableId) {
            setCheckedState((Boolean) variable);
        } else if (com.cyvator.BR.refreshing == variableId) {
            setRefreshing((boolean) variable);
        } else if (com.cyvator.BR.contentDescription == variableId) {
            setContentDescription((String) variable);
        } else if (com.cyvator.BR.selectedState == variableId) {
            setSelectedState((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Each local copies the field it is assigned from: viewModelGetSubtitle holds dateText and
        // viewModelGetTitle holds footerText.
        String viewModelGetSubtitle = dateText;
        String viewModelGetTitle = footerText;
        boolean refreshingValue = refreshing;
        boolean loadingValue = loading;
        Boolean checkedValue = checkedFlag;
        Boolean selectedValue = selectedFlag;
        Boolean enabledValue = enabledFlag;
        String messageValue = messageText;
        String dateLabelValue = dateLabel;
        boolean expandedValue = expanded;
        String titleValue = title;

        // Example: setExpanded(true) makes refreshing true, so refreshLayout is hidden, while
        // false shows it.
        boolean refreshLayoutVisible = (dirtyFlags & 0x2008L) != 0 ? !refreshingValue : false;
        // safeUnbox turns a null checkedFlag into false, which hides titleView.
        boolean messageVisible = (dirtyFlags & 0x2020L) != 0 ? ViewDataBinding.safeUnbox(checkedValue) : false;

        float prevButtonAlpha;
        boolean prevButtonClickable;
        // Example: selectedFlag true gives alpha 0.5 and not clickable, while false or null gives
        // 1.0 and clickable. The else values are never applied, because prevButton is updated only
        // under this same mask.
        if ((dirtyFlags & 0x2080L) != 0) {
            boolean selectedUnboxed = ViewDataBinding.safeUnbox(selectedValue);
            if (selectedUnboxed) {
                dirtyFlags |= 131072L;
            } else {
                dirtyFlags |= 65536L;
            }
            prevButtonAlpha = selectedUnboxed ? 0.5f : 1.0f;
            prevButtonClickable = ViewDataBinding.safeUnbox(!selectedUnboxed);
        } else {
            prevButtonClickable = false;
            prevButtonAlpha = 0.0f;
        }

        float nextButtonAlpha;
        boolean nextButtonClickable;
        // Same rule for nextButton, driven by enabledFlag under 0x2100.
        if ((dirtyFlags & 0x2100L) != 0) {
            boolean enabledUnboxed = ViewDataBinding.safeUnbox(enabledValue);
            if (enabledUnboxed) {
                dirtyFlags |= 32768L;
            } else {
                dirtyFlags |= 16384L;
            }
            nextButtonAlpha = enabledUnboxed ? 0.5f : 1.0f;
            nextButtonClickable = ViewDataBinding.safeUnbox(!enabledUnboxed);
        } else {
            nextButtonClickable = false;
            nextButtonAlpha = 0.0f;
        }

        if ((dirtyFlags & 0x2000L) != 0) {
            // Runs only on a full rebind. It applies the app adapter taken from the binding
            // component to rootLayout and hands out the three fixed listeners, none of which
            // depend on a variable.
            this.mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(rootLayout, false, true, false, false, false);
            // headerLayout gets the refresh listener (id 2), iconView the showError listener (id
            // 1), and layoutGuestSchedule the hideLoading listener (id 3).
            this.headerLayout.setClickListener(mSubmitListener);
            this.iconView.setOnClickListener(mRetryListener);
            this.layoutGuestSchedule.setClickListener(mSkipListener);
        }

        if ((dirtyFlags & 0x2200L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, messageValue);
        }

        if ((dirtyFlags & 0x2020L) != 0) {
            this.titleView.setVisibility(VisibilityUtils.toVisibility(messageVisible));
        }

        if ((0x2002L & dirtyFlags) != 0) {
            this.headerLayout.setTitle(viewModelGetSubtitle);
        }
        if ((0x2400L & dirtyFlags) != 0) {
            this.headerLayout.setSubtitle(dateLabelValue);
        }
        if ((0x3000L & dirtyFlags) != 0) {
            this.headerLayout.setCaption(titleValue);
        }
        if ((0x2800L & dirtyFlags) != 0) {
            this.headerLayout.setSelected(expandedValue);
        }

        if ((0x2008L & dirtyFlags) != 0) {
            this.layoutGuestSchedule.setEnabled(refreshingValue);
            this.refreshLayout.setVisibility(
                    VisibilityUtils.toVisibility(refreshLayoutVisible)
            );
        }

        if ((0x2010L & dirtyFlags) != 0) {
            this.progressBar.setVisibility(
                    VisibilityUtils.toVisibility(loadingValue)
            );
        }

        if ((0x2004L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.footerView, viewModelGetTitle);
        }

        if ((dirtyFlags & 0x2080L) != 0) {
            // View.setAlpha exists only from API 11, so older builds keep the default alpha and
            // receive only the clickable change.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.prevButton.setAlpha(prevButtonAlpha);
            }
            this.prevButton.setClickable(prevButtonClickable);
        }

        if ((0x2100L & dirtyFlags) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.nextButton.setAlpha(nextButtonAlpha);
            }
            this.nextButton.setClickable(nextButtonClickable);
        }

        // The children are flushed right after receiving this pass's values, rather than waiting
        // for their own scheduled pass.
        ViewDataBinding.executeBindingsOn(headerLayout);
        ViewDataBinding.executeBindingsOn(layoutGuestSchedule);
    }

}
