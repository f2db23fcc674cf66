/*
 * Binds a booking card to a BookingActionViewModel and a HomeView. The view model's load state
 * switches between a shimmer placeholder and the content layout. Its getters fill the title,
 * subtitle and button texts and a checked-in drawable, and an included error-retry layout receives
 * the load state, layout id, status and booking count. setCategory registers the view model in
 * observable slot 0, so its property changes return through onFieldChange to
 * onViewModelFieldChanged, which maps each property id to a dirty bit. executeBindings reads only
 * the getters those bits cover, writes the views, then runs the included binding.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import app.callback.ItemClickListener;
import app.home3.HomeView;
import app.inject.ViewState;
import app.res.DrawableIds;
import app.res.LayoutIds;
import booking.viewmodel.BookingActionViewModel;
import ui.binding.VisibilityUtils;

public class ResultCardBinding extends SimpleLayoutBinding implements ItemClickListener.OnItemClickListener {

    /**
     * Declares one include: item_error_retry sits inside slot 1, and its binding is stored in slot
     * 8.
     */
    private static final IncludedLayouts includeBindings;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final MaterialCardView cardView;

    @NonNull
    private final FrameLayout container;

    @NonNull
    private final Button retryButton;

    @NonNull
    private final TextView titleText;

    @NonNull
    private final TextView subtitleText;

    @NonNull
    private final ShimmerFrameLayout shimmerLayout;

    @NonNull
    private final ItemBindingBase errorRetry;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final OnClickListener retryClickListener;

    private long dirtyFlags;


    public ResultCardBinding(

            @NonNull DataBindingComponent dataBindingComponent,

            @NonNull View root) {

        // Nine slots: eight views plus the included binding at index 8.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 9, includeBindings, sViewsWithIds));

    }


    static {

        includeBindings = new IncludedLayouts(9);
        includeBindings.setIncludes(1, new String[]{"item_error_retry"}, new int[]{8}, new int[]{LayoutIds.item_error_retry});
        sViewsWithIds = null;

    }


    private ResultCardBinding(
            @NonNull DataBindingComponent dataBindingComponent,
            @NonNull View root,
            @NonNull Object[] args) {

        // 1 reserves one observable slot, which setCategory uses for the view model.
        super(dataBindingComponent
                , root
                , 1
                , (LinearLayout) args[2]);

        this.dirtyFlags = -1;

        this.layout.setTag(null);

        this.cardView = (MaterialCardView) args[0];
        this.cardView.setTag(null);

        FrameLayout layout = (FrameLayout) args[1];
        layout.setTag(null);
        this.container = layout;

        ItemBindingBase binding = (ItemBindingBase) args[8];
        // setContainedBinding links the include to this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(binding);
        this.errorRetry = binding;

        TextView view = (TextView) args[3];
        view.setTag(null);
        this.titleText = view;

        TextView view2 = (TextView) args[4];
        view2.setTag(null);
        this.subtitleText = view2;

        Button button = (Button) args[5];
        button.setTag(null);
        this.retryButton = button;

        ShimmerFrameLayout frame = (ShimmerFrameLayout) args[6];
        frame.setTag(null);
        this.shimmerLayout = frame;

        LinearLayout layout2 = (LinearLayout) args[7];
        layout2.setTag(null);
        this.contentLayout = layout2;

        setRootTag(root);

        // listeners
        this.retryClickListener = new ItemClickListener(this, 1);
        // The listener must exist before this call, because the first pass, triggered by bit
        // 0x200, attaches it to retryButton.
        invalidateAll();

    }


    /**
     * fieldId 0 means the whole view model changed and sets the same bit as setCategory. Other ids
     * map to one bit each: loadState 0x4, checkedIn 0x8, 371 to 0x10, 357 to 0x20, 69 to 0x40,
     * bookingCount 0x80, and selected 0x100. Returning false reports that the change is not used
     * here.
     */
    private boolean onViewModelFieldChanged(BookingActionViewModel category, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {

                this.dirtyFlags |= 0x1L;

            }

            return true;

        } else {

            if (fieldId == com.cyvator.BR.loadState) {

                synchronized (this) {

                    this.dirtyFlags |= 0x4L;

                }

                return true;

            } else {
                if (fieldId == com.cyvator.BR.checkedIn) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
                    }
                    return true;
                } else {
                    if (fieldId == 371) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x10L;
                        }
                        return true;
                    } else {
                        if (fieldId == 357) {
                            synchronized (this) {
                                this.dirtyFlags |= 0x20L;
                            }
                            return true;
                        } else {
                            if (fieldId == 69) {
                                synchronized (this) {
                                    this.dirtyFlags |= 0x40L;
                                }
                                return true;
                            } else {
                                if (fieldId == com.cyvator.BR.bookingCount) {
                                    synchronized (this) {
                                        this.dirtyFlags |= 0x80L;
                                    }
                                    return true;
                                } else {
                                    if (fieldId == com.cyvator.BR.selected) {
                                        synchronized (this) {
                                            this.dirtyFlags |= 0x100L;
                                        }
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        // A pending change in the included error-retry binding also counts as pending.
        if (this.errorRetry.hasPendingBindings()) {
            return true;
        }

        return false;

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x200 is in every mask executeBindings tests, so the next pass rewrites everything,
            // including the one-time retry listener.
            this.dirtyFlags = 0x200;
        }

        // The include is invalidated too, so its own views are rebuilt.
        this.errorRetry.invalidateAll();

        requestRebind();

    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {

        // Only slot 0 is registered, and it holds the view model.
        if (i != 0) {
            return false;
        }

        return onViewModelFieldChanged((BookingActionViewModel) obj, i2);
    }

    @Override
    public void setCategory(

            @Nullable BookingActionViewModel value) {

        // updateRegistration moves the observer from any previous view model to this one in slot
        // 0; a null value just drops it.
        super.updateRegistration(0, value);

        this.category = value;

        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }

        super.notifyPropertyChanged(75);

        super.requestRebind();

    }

    @Override
    public void setStatus(

            @Nullable HomeView value) {

        this.status = value;

        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }

        super.notifyPropertyChanged(129);

        super.requestRebind();

    }


    /**
     * Invoked through the ItemClickListener made in the constructor. The position and view
     * arguments are not used.
     */
    @Override
    public final void onItemClick(int position, View v) {

        HomeView statusVar = this.status;
        // With no HomeView set, the click does nothing.
        if ((statusVar != null ? true : false)) {
            statusVar.hideLoadingState();
        }

    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.category == variableId) {
            setCategory((BookingActionViewModel) variable);
        } else if (com.cyvator.BR.status == variableId) {
            setStatus((HomeView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlagsLocal;

        boolean placeholderVisibility;

        Drawable detailIndicator;

        HomeView statusVar;
        String detailText;
        String labelText;
        boolean layoutVisibility;
        String badgeText;
        int state;
        int state2;
        BookingActionViewModel categoryVar;
        boolean contentVisibility2;
        ViewState loadState;
        boolean shimmerVisibility;

        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive during this pass are kept
            // for the next one.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        loadState = null;
        statusVar = status;
        categoryVar = category;
        detailText = null;
        boolean placeholderVisibility2 = false;
        labelText = null;
        badgeText = null;
        placeholderVisibility = false;
        detailIndicator = null;
        shimmerVisibility = false;
        layoutVisibility = false;
        contentVisibility2 = false;
        state = 0;
        state2 = 0;

        // 0x3fd is every bit except the status bit 0x2, so a change to status alone skips all view
        // model getters.
        if ((0x3fdL & dirtyFlagsLocal) != 0) {

            if ((dirtyFlagsLocal & 0x205l) != 0) {
                if (categoryVar != null) {
                    loadState = categoryVar.getLoadState();
                }
                // A null view model leaves loadState null, so both flags are false and both the
                // content layout and the shimmer get toVisibility(false).
                shimmerVisibility = (loadState == ViewState.LOADING);
                contentVisibility2 = (loadState == ViewState.DATA);
            }

            if ((dirtyFlagsLocal & 0x211l) != 0) {
                if (categoryVar != null) {
                    detailText = categoryVar.getDetailText();
                }
            }

            if ((dirtyFlagsLocal & 0x201l) != 0) {
                if (categoryVar != null) {
                    state = categoryVar.getLayoutId();
                }
            }

            if ((dirtyFlagsLocal & 0x301l) != 0) {
                if (categoryVar != null) {
                    layoutVisibility = categoryVar.isSelected();
                }
            }

            if ((dirtyFlagsLocal & 0x221l) != 0) {
                if (categoryVar != null) {
                    badgeText = categoryVar.getBadgeText();
                }
                // Null badge text counts as visible, empty text as not visible, and anything else
                // as visible. For example, an empty string gives false.
                if (badgeText != null) {
                    placeholderVisibility = !badgeText.isEmpty();
                } else {
                    placeholderVisibility = true;
                }
            }

            if ((dirtyFlagsLocal & 0x281l) != 0) {
                if (categoryVar != null) {
                    state2 = categoryVar.getBookingCount();
                }
            }

            if ((dirtyFlagsLocal & 0x209l) != 0) {
                if (categoryVar != null) {
                    placeholderVisibility2 = categoryVar.isCheckedIn();
                }

                if ((dirtyFlagsLocal & 0x209l) != 0) {
                    if (placeholderVisibility2) {
                        dirtyFlagsLocal |= 0x800l;
                    } else {
                        dirtyFlagsLocal |= 0x400l;
                    }
                }

                // The checked-in icon is loaded only when isCheckedIn is true; otherwise the
                // title's end drawable is cleared with null.
                if (placeholderVisibility2) {
                    detailIndicator = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleText.getContext(), DrawableIds.checkedInIcon);
                }
            }

            if ((dirtyFlagsLocal & 0x241l) != 0) {
                if (categoryVar != null) {
                    labelText = categoryVar.getLabel();
                }
            }
        }

        if ((dirtyFlagsLocal & 0x205l) != 0) {
            this.layout.setVisibility(VisibilityUtils.toVisibility(contentVisibility2));
            // The include receives the raw load state alongside the two visibility changes.
            this.errorRetry.setViewModel(loadState);
            this.shimmerLayout.setVisibility(VisibilityUtils.toVisibility(shimmerVisibility));
        }

        if ((dirtyFlagsLocal & 0x201l) != 0) {
            this.errorRetry.setState(state);
        }

        if ((dirtyFlagsLocal & 0x202l) != 0) {
            // On the status bit 0x2, the HomeView is handed to the include.
            this.errorRetry.setItem(statusVar);
        }

        if ((dirtyFlagsLocal & 0x281l) != 0) {
            this.errorRetry.setKind(state2);
        }

        if ((dirtyFlagsLocal & 0x209l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.titleText, detailIndicator);
        }

        if ((dirtyFlagsLocal & 0x211l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, detailText);
        }

        if ((dirtyFlagsLocal & 0x221l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, badgeText);
            this.subtitleText.setVisibility(VisibilityUtils.toVisibility(placeholderVisibility));
        }

        // Runs only on a full rebind, because the listener is final and never changes.
        if ((dirtyFlagsLocal & 0x200l) != 0) {
            this.retryButton.setOnClickListener(this.retryClickListener);
        }

        if ((dirtyFlagsLocal & 0x241l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retryButton, labelText);
        }

        // Bit 0x100 (selected) or a full rebind decides the content layout's visibility from
        // isSelected.
        if ((dirtyFlagsLocal & 0x301l) != 0) {
            this.contentLayout.setVisibility(VisibilityUtils.toVisibility(layoutVisibility));
        }

        // Runs the include's pending bindings after all of its variables have been set in this
        // pass.
        ViewDataBinding.executeBindingsOn(this.errorRetry);

    }
}
