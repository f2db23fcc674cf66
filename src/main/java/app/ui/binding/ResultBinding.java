/*
 * Binds a result screen (collapsing header, favorite button, submit buttons, status text and an
 * included error panel) to an observable ElriFenViewState header and an ElriFenView footer.
 * Setters and change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock, reads only the header values whose bits are set, and
 * pushes them onto the views. Bit 0x40000 means a full rebind and is included in each mask that
 * guards a view update, so invalidateAll refreshes every view. Clicks come back through
 * ItemClickListener ids to onItemClick, which forwards them to the current footer, and the
 * included toolbar and error bindings run at the end of each pass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.ItemClickListener;
import com.cyvator.core.FavoriteState;
import com.cyvator.core.Refreshable2;
import androidx.appcompat.content.res.AppCompatResources;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;
import studio.beldania.ElriFenView;
import studio.beldania.ElriFenViewState;
import app.media.ValidationMessage;

/**
 * Implements OnItemClickListener so that each ItemClickListener built in the constructor can
 * report its fixed id back to onItemClick.
 */
public class ResultBinding extends CollapsingListBinding implements ItemClickListener.OnItemClickListener {

    /**
     * Describe the two included layouts and the three views found only by resource id; both are
     * filled once in the static block and used by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private final FloatingActionButton fabButton;
    private final LinearLayout contentLayout;
    private final TextView statusText;
    private final FrameLayout frameContainer;
    /**
     * Included error-panel binding from array slot 14; it is registered as a contained binding,
     * and hasPendingBindings, invalidateAll and executeBindings all pass through to it.
     */
    private final TitleSubtitleBindingBase errorLayout;
    /**
     * Each listener wraps this binding with a fixed id, and onItemClick switches on that id.
     */
    private final View.OnClickListener onSecondaryClick;
    private final View.OnClickListener onRetryClick;
    private final View.OnClickListener onFabClick;
    private final View.OnClickListener onCloseClick;
    private final View.OnClickListener onPrimaryClick;
    private final Button secondaryButton;
    private final Button primaryButton;
    /**
     * Pending-work bits: 0x1 means header replaced, 0x2 toolbar child changed, 0x4 footer
     * replaced, 0x8 through 0x4000 mean single header properties, and 0x40000 means full rebind;
     * higher bits are added only inside executeBindings to record which branch a choice took.
     */
    private long mDirtyFlags;

    public ResultBinding(DataBindingComponent component, View root) {
        // Maps the 18 views of the layout into an array, using sIncludes and sViewsWithIds, and
        // hands it to the private constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Only notification id 0 from the toolbar child marks bit 0x2; any other id returns false, so
     * no rebind is requested.
     */
    private boolean onChangeChild(ToolbarBinding5 iface, int mode) {

        boolean changed = false;

        if (mode == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2L;
            }
            changed = true;
        }

        return changed;
    }

    /**
     * Maps a header property id to the dirty bits of the views that depend on it; unknown ids
     * return false. Id 0 sets bit 0x1, which every header mask in executeBindings contains, so all
     * header values are re-read.
     */
    private boolean onChangeItem(ElriFenViewState iface, int cast) {

        boolean changed = false;

        if (cast == 0) {
            synchronized (this) {
                mDirtyFlags = (mDirtyFlags | 1L);
            }
            changed = true;

        } else
            if (cast == 97) {
                synchronized (this) {
                    mDirtyFlags = (mDirtyFlags | 0x8L);
                }
                changed = true;

            } else
                if (cast == 242) {
                    synchronized (this) {
                        mDirtyFlags = (mDirtyFlags | 0x10L);

                    }
                    changed = true;

                } else
                    if (cast == 147) {
                        synchronized (this) {
                            mDirtyFlags = (mDirtyFlags | 0x20L);
                        }
                        changed = true;

                    } else
                        if (cast == 371) {
                            synchronized (this) {
                                mDirtyFlags = (mDirtyFlags | 0x40L);
                            }
                            changed = true;

                        } else
                            if (cast == 279) {
                                synchronized (this) {
                                    mDirtyFlags = (mDirtyFlags | 0x80L);
                                }
                                changed = true;

                            } else
                                if (cast == 323) {
                                    synchronized (this) {
                                        mDirtyFlags = (mDirtyFlags | 0x100L);
                                    }
                                    changed = true;

                                } else
                                    if (cast == 113) {
                                        synchronized (this) {
                                            mDirtyFlags = (mDirtyFlags | 0x200L);
                                        }
                                        changed = true;

                                    } else
                                        if (cast == 248) {
                                            synchronized (this) {
                                                mDirtyFlags = (mDirtyFlags | 0x400L);
                                            }
                                            changed = true;

                                        } else
                                            if (cast == 353) {
                                                synchronized (this) {
                                                    mDirtyFlags = (mDirtyFlags | 0x5800L);
                                                }
                                                changed = true;

                                            } else
                                                if (cast == 249) {
                                                    synchronized (this) {
                                                        mDirtyFlags = (mDirtyFlags | 0x6800L);
                                                    }
                                                    changed = true;

                                                } else
                                                    if (cast == 292) {
                                                        synchronized (this) {
                                                            mDirtyFlags = (mDirtyFlags | 0x5800L);
                                                        }
                                                        changed = true;

                                                    } else
                                                        if (cast == 121) {
                                                            synchronized (this) {
                                                                mDirtyFlags = (mDirtyFlags | 0x800L);
                                                            }
                                                            changed = true;

                                                        } else
                                                            if (cast == 250) {
                                                                synchronized (this) {
                                                                    mDirtyFlags = (mDirtyFlags | 0x1000L);
                                                                }
                                                                changed = true;

                                                            } else
                                                                if (cast == 354) {
                                                                    synchronized (this) {
                                                                        mDirtyFlags = (mDirtyFlags | 0x1000L);
                                                                    }
                                                                    changed = true;

                                                                } else if (cast == 119) {
                                                                    synchronized (this) {
                                                                        mDirtyFlags = this.mDirtyFlags | 0x4000L;
                                                                    }
                                                                    changed = true;

                                                                }

        return changed;
    }

    @Override
    public boolean hasPendingBindings() {

        // The local flags are checked under the lock, while the two child checks run outside it.
        synchronized (this) {

            if (this.mDirtyFlags != 0L) {
                return true;
            }

        }

        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }

        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Replaces the flags instead of ORing them in; since 0x40000 is in each view mask and
            // in 0x7fff9, the next pass re-reads every header value and rewrites every view, and
            // the children are invalidated so they rebind in the same pass.
            this.mDirtyFlags = 0x40000L;
        }

        this.contentBinding.invalidateAll();
        this.errorLayout.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i2) {

        // Slot 0 is the header registered in setHeader and slot 1 is the included toolbar; changes
        // from any other slot are ignored.
        if (i != 0) {
            if (i != 1) {
                return false;
            }

            return this.onChangeChild((ToolbarBinding5) o, i2);

        } else {
            return this.onChangeItem((ElriFenViewState) o, i2);
        }
    }

    @Override
    public void setFooter(ElriFenView elriFenView) {

        // No view mask tests the 0x4 bit set here, because the footer is read only when a click
        // reaches onItemClick; a new footer takes effect on the next click.
        this.mFooter = elriFenView;

        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 4L);
        }

        this.notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setHeader(ElriFenViewState headerViewModel) {

        // Registers the new header in observer slot 0 so its property changes reach onChangeItem
        // through onFieldChange.
        this.updateRegistration(0, headerViewModel);
        this.mHeader = headerViewModel;

        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 1L);
        }

        this.notifyPropertyChanged(259);
        super.requestRebind();
    }

    // Callback ids match the listeners created in the constructor.
    @Override
    public final void onItemClick(int position, View view) {

        // Ids 1 and 2 call showSignUp and showEmailEntry, ids 3 and 4 both call navigateBack, and
        // id 5 calls refresh; each case re-reads mFooter and does nothing while it is null. The
        // constructor wires id 1 to the subtitle text, 2 to the fab, 3 to the primary button, 4 to
        // the secondary button and 5 to the error panel.
        switch (position) {
            case 1: {
                ElriFenView findListener = this.mFooter;

                if (findListener != null) {
                    findListener.showSignUp();
                }
                break;
            }
            case 2: {
                ElriFenView findListener = this.mFooter;

                if (findListener != null) {
                    findListener.showEmailEntry();
                }

                break;
            }
            case 3: {
                ElriFenView findListener = this.mFooter;

                if (findListener != null) {
                    findListener.navigateBack();
                }

                break;
            }
            case 4: {
                ElriFenView findListener = this.mFooter;

                if (findListener != null) {
                    findListener.navigateBack();
                }

                break;
            }
            case 5: {
                // The footer is held here as a Refreshable2, so ElriFenView must be assignable to
                // that type.
                Refreshable2 findListener = this.mFooter;

                if (findListener != null) {
                    findListener.refresh();
                }

                break;
            }
        }
    }

    /**
     * Routes a value by its BR id to the typed setter; a value of the wrong type fails the cast
     * with ClassCastException, and unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.footer == variableId) {
            setFooter((ElriFenView) variable);
        } else if (com.cyvator.BR.header == variableId) {
            setHeader((ElriFenViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {

            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and leads to another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ElriFenViewState headerViewModel = this.mHeader;

        boolean showOverlay = true;
        Drawable drawable = null;
        boolean fabVisible = false;
        boolean confirmed;
        Drawable favoriteDrawable;
        Drawable statusDrawable;
        ValidationMessage primaryLabel;
        boolean visible;
        boolean loading;
        boolean canSubmit;
        String userPhone;
        String firstName;
        ValidationMessage secondaryLabel;
        boolean hidden;
        String userEmail;
        boolean fabEnabled;
        boolean cannotSubmit;

        // 0x7fff9 covers every bit that makes some header value needed; when none is set, every
        // derived value falls back to null or false in the else branch.
        if ((0x7fff9L & dirtyFlags) != 0L) {

            // Each getter runs only when its own bit, the header bit 0x1 or the full bit 0x40000
            // is set; with a null header the value stays null or false.
            confirmed = (dirtyFlags & 0x40101L) != 0L && headerViewModel != null ? headerViewModel.getConfirmed() : false;

            if ((dirtyFlags & 0x48001L) != 0L && headerViewModel != null) {
                headerViewModel.getMember();
            }

            long favoriteMask = dirtyFlags & 0x40201L;
            if (favoriteMask != 0L) {

                // A null header or a null favorite state counts as not favorite with no request in
                // progress, which gives an enabled fab with the outline icon.
                FavoriteState studio = headerViewModel != null ? headerViewModel.getStudio() : null;

                boolean requestInProgress;
                boolean favorite;
                if (studio != null) {
                    requestInProgress = studio.isRequestInProgress();
                    favorite = studio.isFavorite();
                } else {
                    favorite = false;
                    requestInProgress = false;
                }

                if (favoriteMask != 0L) {
                    // Branch bits such as these sit above 0x40000; mDirtyFlags was already
                    // cleared, so they only affect the rest of this pass.
                    dirtyFlags |= favorite ? 0x4000000L : 0x2000000L;
                }

                fabEnabled = !requestInProgress;
                favoriteDrawable = AppCompatResources.getDrawable(this.fabButton.getContext(),
                        favorite ? DrawableIds.ic_favorite_filled : DrawableIds.ic_favorite_outline);
            } else {
                favoriteDrawable = null;
                fabEnabled = false;
            }

            userEmail = (dirtyFlags & 0x40021L) != 0L && headerViewModel != null ? headerViewModel.getUserEmail() : null;

            long referralMask = dirtyFlags & 0x42001L;
            if (referralMask != 0L) {

                boolean notReferral = !(headerViewModel != null ? headerViewModel.getReferralMode() : false);

                if (referralMask != 0L) {
                    dirtyFlags |= notReferral ? 0x10000000L : 0x8000000L;
                }

                // The status icon is loaded only in referral mode; otherwise the status text gets
                // a null drawable.
                if (!notReferral) {
                    statusDrawable = AppCompatResources.getDrawable(this.statusText.getContext(), DrawableIds.ic_status);
                } else {
                    statusDrawable = null;
                }
            } else {
                statusDrawable = null;
            }

            // 0x40019 includes 0x10, so a change to the visible property also re-reads loading,
            // because the overlay below combines both. The not-loading branch bit 0x800000 is read
            // again when shimmerVisible is chosen.
            long loadingMask = dirtyFlags & 0x40019L;
            if (loadingMask != 0L) {

                if (headerViewModel != null) {
                    loading = headerViewModel.getLoading();
                } else {
                    loading = false;
                }

                if (loadingMask != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                loading = false;
            }

            primaryLabel = (dirtyFlags & 0x44001L) != 0L && headerViewModel != null ? headerViewModel.getPrimaryLabel() : null;

            // canSubmit drives the secondary button while its negation drives the primary button
            // and status text, so the two groups always receive opposite inputs.
            if ((dirtyFlags & 0x41001L) != 0L) {
                if (headerViewModel != null) {
                    canSubmit = headerViewModel.canSubmit();
                } else {
                    canSubmit = false;
                }
                cannotSubmit = !canSubmit;
            } else {
                canSubmit = false;
                cannotSubmit = false;
            }

            userPhone = (dirtyFlags & 0x40081L) != 0L && headerViewModel != null ? headerViewModel.getUserPhone() : null;

            if ((dirtyFlags & 0x50001L) != 0L && headerViewModel != null) {
                headerViewModel.getGuest();
            }

            firstName = (dirtyFlags & 0x40041L) != 0L && headerViewModel != null ? headerViewModel.getFirstName() : null;

            long visibleMask = dirtyFlags & 0x40411L;
            if (visibleMask != 0L) {

                if (headerViewModel != null) {
                    visible = headerViewModel.getVisible();
                } else {
                    visible = false;
                }

                // hidden is the negation of visible; its branch bit 0x40000000 is what allows
                // offerFlow to be read below, so offerFlow is consulted only while the header is
                // not visible.
                hidden = !visible;

                if (visibleMask != 0L) {
                    if (hidden) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                visible = false;
                hidden = false;
            }

            secondaryLabel = (dirtyFlags & 0x40801L) != 0L && headerViewModel != null ? headerViewModel.getSecondaryLabel() : null;

            if ((dirtyFlags & 0x60001L) != 0L && headerViewModel != null) {
                headerViewModel.getRegistered();
            }

        } else {
            favoriteDrawable = null;
            statusDrawable = null;
            primaryLabel = null;
            userEmail = null;
            userPhone = null;
            firstName = null;
            secondaryLabel = null;
            confirmed = false;
            fabEnabled = false;
            loading = false;
            canSubmit = false;
            cannotSubmit = false;
            visible = false;
            hidden = false;
        }

        // Resource ids used for the status tint and the image placeholder are passed only when
        // their masks are set, and are 0 otherwise.
        int statusTint = (dirtyFlags & 0x42001L) != 0L ? ColorIds.status_icon_tint : 0;
        int placeholder = (dirtyFlags & 0x40021L) != 0L ? DrawableIds.image_placeholder : 0;
        // When not loading (bit 0x800000), shimmer visibility comes straight from the header;
        // otherwise it reuses the local visible, which is false if no visible bit was set in this
        // pass.
        boolean shimmerVisible = (dirtyFlags & 0x800000L) != 0L && headerViewModel != null ? headerViewModel.getVisible() : visible;
        boolean offerFlow = (dirtyFlags & 0x40000000L) != 0L && headerViewModel != null ? headerViewModel.getOfferFlow() : false;

        long overlayMask = dirtyFlags & 0x40019L;
        int foregroundColor;
        Drawable rootBackground;
        if (overlayMask != 0L) {

            // The overlay stays on while loading and otherwise follows shimmerVisible. Example:
            // loading false and visible false give showOverlay false, so the backdrop gets
            // overlay_inactive and the root gets content_background; loading true gives
            // overlay_active and a null root background.
            if (!loading) {
                showOverlay = shimmerVisible;
            }

            if (overlayMask != 0L) {
                long withColor;
                long backgroundBit;
                if (showOverlay) {
                    withColor = dirtyFlags | 0x100000L;
                    backgroundBit = 0x400000L;
                } else {
                    withColor = dirtyFlags | 0x80000L;
                    backgroundBit = 0x200000L;
                }
                dirtyFlags = withColor | backgroundBit;
            }

            foregroundColor = ViewDataBinding.getColorFromResource(this.backdropImage,
                    showOverlay ? ColorIds.overlay_active : ColorIds.overlay_inactive);
            rootBackground = !showOverlay
                    ? AppCompatResources.getDrawable(this.rootLayout.getContext(), DrawableIds.content_background)
                    : drawable;
        } else {
            rootBackground = null;
            foregroundColor = 0;
        }

        // fabVisible starts false and becomes offerFlow only when the visible mask was hit and the
        // header is not visible, so the fab shows only for a hidden header in the offer flow.
        long fabMask = dirtyFlags & 0x40411L;
        if (fabMask != 0L && hidden) {
            fabVisible = offerFlow;
        }

        if ((dirtyFlags & 0x40019L) != 0L) {

            // View.setForeground is available on all views only from API 23, so older devices keep
            // the backdrop without the overlay colour.
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                this.backdropImage.setForeground(Converters.convertColorToDrawable(foregroundColor));
            }

            ViewBindingAdapter.setBackground(this.rootLayout, rootBackground);
        }

        // The backdrop image is loaded from userEmail with image_placeholder as the placeholder,
        // and the remaining arguments are left at null, zero or false.
        if ((dirtyFlags & 0x40021L) != 0L) {

            this.mBindingComponent.getImageBindingAdapters().loadImage(this.backdropImage,
                    userEmail, null, 0, placeholder, null,
                    0.0f, 0.0f, false, false, false, null);
        }

        // Work that never depends on data runs only on a full rebind: edge flags on the
        // coordinator, the click listeners, and the fixed title, subtitle, caption and retry
        // listener of the error panel.
        if ((0x40000L & dirtyFlags) != 0L) {

            this.mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(this.coordinatorLayout,
                    false, true, false, false, false);

            this.primaryButton.setOnClickListener(onPrimaryClick);
            this.secondaryButton.setOnClickListener(onSecondaryClick);

            this.errorLayout.setTitle(this
                    .getRoot()
                    .getResources()
                    .getString(StringIds.error_title));

            this.errorLayout.setSubtitle(this
                    .getRoot()
                    .getResources()
                    .getString(StringIds.error_subtitle));

            this.errorLayout.setCaption(this
                    .getRoot()
                    .getResources()
                    .getString(StringIds.error_caption));

            this.errorLayout.setClickListener(onRetryClick);
            this.fabButton.setOnClickListener(onCloseClick);
            this.subtitleText.setOnClickListener(onFabClick);
        }

        if ((0x44001L & dirtyFlags) != 0L) {
            this.mBindingComponent.getAppBindingAdapters().setResolvedText(this.primaryButton, primaryLabel);
        }

        // Both button visibilities and the status text visibility follow the same submit mask, so
        // they are always updated together.
        if ((0x41001L & dirtyFlags) != 0L) {

            this.primaryButton.setVisibility(VisibilityUtils.toVisibility(cannotSubmit));
            this.secondaryButton.setVisibility(VisibilityUtils.toVisibility(canSubmit));
            this.statusText.setVisibility(VisibilityUtils.toVisibility(cannotSubmit));
        }

        // Loading drives both the frame container visibility and the selected state of the error
        // panel.
        if ((0x40009L & dirtyFlags) != 0L) {

            this.frameContainer.setVisibility(VisibilityUtils.toVisibility(loading));
            this.errorLayout.setSelected(loading);
        }

        if ((0x40201L & dirtyFlags) != 0L) {

            // The fab is disabled while a favorite request is in progress, and its icon shows the
            // filled or outline favorite drawable.
            this.fabButton.setEnabled(fabEnabled);
            ImageViewBindingAdapter.setImageDrawable(this.fabButton, favoriteDrawable);
        }

        // Uses the same 0x40411 mask that decided whether fabVisible was computed.
        if (fabMask != 0L) {

            this.fabButton.setVisibility(VisibilityUtils.toVisibility(fabVisible));
        }

        // The content layout and title follow hidden, while the shimmer follows shimmerVisible.
        if ((0x40011L & dirtyFlags) != 0L) {

            this.contentLayout.setVisibility(VisibilityUtils.toVisibility(hidden));
            this.shimmerLayout.setVisibility(VisibilityUtils.toVisibility(shimmerVisible));
            this.titleText.setVisibility(VisibilityUtils.toVisibility(hidden));
        }

        if ((0x40801L & dirtyFlags) != 0L) {
            this.mBindingComponent.getAppBindingAdapters().setResolvedText(this.statusText, secondaryLabel);
        }

        if ((0x42001L & dirtyFlags) != 0L) {

            this.mBindingComponent.getAppBindingAdapters().setCompoundDrawablesTinted(this.statusText,
                    statusDrawable, null, null, null, statusTint);
        }

        if ((0x40041L & dirtyFlags) != 0L) {

            TextViewBindingAdapter.setText(this.titleText, firstName);
        }

        if ((0x40081L & dirtyFlags) != 0L) {

            TextViewBindingAdapter.setText(this.subtitleText, userPhone);
        }

        // The subtitle text is shown or hidden by the confirmed flag from the header.
        if ((0x40101L & dirtyFlags) != 0L) {

            this.subtitleText.setVisibility(VisibilityUtils.toVisibility(confirmed));
        }

        // The included bindings run after this binding has set their inputs, so the error texts
        // and retry listener set above reach their views in the same pass.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
        ViewDataBinding.executeBindingsOn(this.errorLayout);
    }

    private ResultBinding(DataBindingComponent component, View root, Object[] array) {
        // The 2 matches the two observed slots handled in onFieldChange; array indices follow the
        // static mapping, with 13 and 14 being the included toolbar and error bindings and 15 to
        // 17 the views found by id.
        super(
                component,
                root,
                2,
                (AppBarLayout) array[15],
                (ToolbarBinding5) array[13],
                (CollapsingToolbarLayout) array[1],
                (ImageView) array[2],
                (RecyclerView) array[16],
                (CoordinatorLayout) array[0],
                (ShimmerFrameLayout) array[4],
                (View) array[17],
                (TextView) array[5],
                (TextView) array[6]
        );

        // invalidateAll at the end replaces this all-ones value with the full-rebind bit.
        this.mDirtyFlags = -1L;

        // Fails early when no binding component was supplied, because executeBindings calls its
        // adapter getters.
        this.ensureBindingComponentIsNotNull(ScreenViewModel.class);
        this.setContainedBinding(this.contentBinding);
        // Clears the tags that were used to locate each view during mapping.
        this.collapsingToolbar.setTag(null);
        this.backdropImage.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.primaryButton = (Button) array[10];
        this.primaryButton.setTag(null);
        this.secondaryButton = (Button) array[11];
        this.secondaryButton.setTag(null);
        this.frameContainer = (FrameLayout) array[12];
        this.frameContainer.setTag(null);
        this.errorLayout = (TitleSubtitleBindingBase) array[14];
        this.setContainedBinding(this.errorLayout);
        this.rootLayout = (ConstraintLayout) array[3];
        this.rootLayout.setTag(null);
        this.fabButton = (FloatingActionButton) array[7];
        this.fabButton.setTag(null);
        this.contentLayout = (LinearLayout) array[8];
        this.contentLayout.setTag(null);
        this.statusText = (TextView) array[9];
        this.statusText.setTag(null);
        this.shimmerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);

        // These ids are the cases handled in onItemClick.
        this.onSecondaryClick = new ItemClickListener(this, 4);
        this.onRetryClick = new ItemClickListener(this, 5);
        this.onFabClick = new ItemClickListener(this, 1);
        this.onCloseClick = new ItemClickListener(this, 2);
        this.onPrimaryClick = new ItemClickListener(this, 3);

        // Schedules the first full pass, so every view is filled even before any variable is set.
        this.invalidateAll();
    }

    static {

        // Slot 1, the collapsing toolbar, hosts the appbar_collapsing_toolbar include bound into
        // slot 13, and slot 12, the frame container, hosts layout_error bound into slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);

        sIncludes.setIncludes(1,
                new String[]{"appbar_collapsing_toolbar"},
                new int[]{13},
                new int[]{LayoutIds.appbar_collapsing_toolbar});

        sIncludes.setIncludes(12,
                new String[]{"layout_error"},
                new int[]{14},
                new int[]{LayoutIds.layout_error});

        // Views known only by resource id go into slots 15 to 17: app bar, recycler view and
        // divider.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(ResourceIds.appbar, 15);
        sViewsWithIds.put(ResourceIds.recycler_view, 16);
        sViewsWithIds.put(ResourceIds.divider, 17);
    }
}
