/*
 * Binds one status row, where four Boolean flags drive the logo's tint, the name text's
 * background, color and opacity, and whether the arrow is shown. Each setter records a dirty bit
 * under the object's lock, notifies listeners and asks for a rebind. executeBindings later takes
 * and clears those bits in one step and updates only the views whose inputs changed. The pinned,
 * locked and hidden setters forward to the arrow, active and highlighted setters, so both sets of
 * names reach the same bits. Active wins over highlighted: when active is true, the highlighted
 * flag is not read at all.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.res.ColorIds;
import app.res.DrawableIds;

public class ItemStatusBinding extends StatusHeaderBinding  {

    /**
     * Both are null because this row has no included layouts and no views that are looked up by id
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // dirty bits: 0x1 active, 0x2 highlighted, 0x4 dimmed, 0x8 arrowVisible, 0x10 everything
    private long mDirtyFlags = -1L;
    /**
     * The 4 is the number of slots mapBindings fills, read by the private constructor as container
     * 0, logo 1, name 2 and arrow 3.
     */
    public ItemStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }private ItemStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because this row observes no fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            );
        // Each view's tag is cleared once the view has been mapped. invalidateAll, the last step,
        // schedules the first full bind, so every view gets a value even if no setter is ever
        // called.
        this.logoView.setTag(null);
        this.nameText.setTag(null);
        this.containerLayout.setTag(null);
        this.arrowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones start value, means a bind is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the bits rather than adding to them. 0x10 is part of every first-level
            // mask that executeBindings tests, so the next pass recomputes everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a field change to react to.
        return false;
    }

    // The base's flags are this layout's variables: pinned (the day has classes) shows the arrow,
    // locked (the selected day) is active, hidden (today) is highlighted.
    @Override
    public void setPinned(@Nullable Boolean pinned) {
        this.pinned = pinned;
        setArrowVisible(pinned);
    }

    @Override
    public void setLocked(@Nullable Boolean locked) {
        this.locked = locked;
        setActive(locked);
    }

    @Override
    public void setHidden(@Nullable Boolean hidden) {
        this.hidden = hidden;
        setHighlighted(hidden);
    }

    @Override
    public void setArrowVisible(@Nullable Boolean arrowVisible) {
        this.arrowVisible = arrowVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setDimmed(@Nullable Boolean dimmed) {
        this.dimmed = dimmed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }

    @Override
    public void setActive(@Nullable Boolean active) {
        this.active = active;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(@Nullable Boolean highlighted) {
        this.highlighted = highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.arrowVisible == variableId) {
            setArrowVisible((Boolean) variable);
        } else if (com.cyvator.BR.dimmed == variableId) {
            setDimmed((Boolean) variable);
        } else if (com.cyvator.BR.active == variableId) {
            setActive((Boolean) variable);
        } else if (com.cyvator.BR.highlighted == variableId) {
            setHighlighted((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits under the lock means a setter running during this pass sets
        // fresh bits and causes another pass, instead of its change being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean active = this.active;
        Boolean highlighted = this.highlighted;
        Boolean dimmed = this.dimmed;
        Boolean arrowVisible = this.arrowVisible;
        // 0x13 covers active, highlighted or a full pass. Any of these can change the tint and
        // background, which depend on both flags.
        long activeDirty = dirtyFlags & 0x13L;
        int tintColor = 0;
        boolean isActive;
        int textColor;
        if (activeDirty != 0L) {
            // safeUnbox turns a null flag into false.
            isActive = ViewDataBinding.safeUnbox(active);
            if (activeDirty != 0L) {
                if (isActive) {
                    // These high bits record which branch was taken, for the steps below. 0x20 and
                    // 0x2000 mean inactive, so the highlighted flag must be read; 0x40 and 0x4000
                    // mean active.
                    dirtyFlags = dirtyFlags | 0x40L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x2000L;
                }
            }
            // Text color depends on active alone, so it is resolved only for the active bit or a
            // full pass (0x11). After a highlighted-only change (0x2), textColor stays 0 and is
            // not applied below.
            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= isActive ? 1024L : 512L;
            }
            textColor = (dirtyFlags & 0x11L) != 0L
                    ? isActive ? ViewDataBinding.getColorFromResource(nameText, ColorIds.activeText)
                            : ViewDataBinding.getColorFromResource(nameText, ColorIds.inactiveText) : 0;
        } else {
            isActive = false;
            textColor = 0;
        }
        long dimmedDirty = dirtyFlags & 0x14L;
        float alpha;
        if (dimmedDirty != 0L) {
            boolean isDimmed = ViewDataBinding.safeUnbox(dimmed);
            if (dimmedDirty != 0L) {
                dirtyFlags |= isDimmed ? 256L : 128L;
            }
            // Dimmed rows are drawn at 55% opacity. The 0.0 on the other branch is never written,
            // because alpha is applied only under the same 0x14 mask.
            alpha = isDimmed ? 0.55F : 1.0F;
        } else {
            alpha = 0.0F;
        }
        long arrowDirty = dirtyFlags & 0x18L;
        int arrowVisibility;
        if (arrowDirty != 0L) {
            boolean isArrowVisible = ViewDataBinding.safeUnbox(arrowVisible);
            if (arrowDirty != 0L) {
                dirtyFlags |= isArrowVisible ? 262144L : 131072L;
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so a hidden arrow takes up no space.
            if (!isArrowVisible) {
                arrowVisibility = 8;
            } else {
                arrowVisibility = 0;
            }
        } else {
            arrowVisibility = 0;
        }
        Drawable background = null;
        Drawable highlightedBackground;
        int inactiveTint;
        // This branch is reached only on the inactive path, where 0x20 or 0x2000 was set above.
        // When the row is active, the highlighted flag is skipped and both values stay empty.
        if ((dirtyFlags & 0x2020L) != 0L) {
            boolean isHighlighted = ViewDataBinding.safeUnbox(highlighted);
            if ((dirtyFlags & 0x2000L) != 0L) {
                dirtyFlags |= isHighlighted ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x20L) != 0L) {
                dirtyFlags |= isHighlighted ? 65536L : 32768L;
            }
            // Example: active is false and setHighlighted(true) sets bit 0x2. The inactive bits
            // 0x20 and 0x2000 are then added, so the highlighted background and the highlighted
            // logo tint are loaded. With highlighted false, the background is null and the default
            // tint is used.
            highlightedBackground = (0x2000L & dirtyFlags) != 0L && isHighlighted
                    ? AppCompatResources.getDrawable(nameText.getContext(), DrawableIds.highlightedBackground) : null;
            if ((dirtyFlags & 0x20L) != 0L) {
                ImageView tintedView;
                int colorId;
                if (isHighlighted) {
                    tintedView = logoView;
                    colorId = ColorIds.highlightedTint;
                } else {
                    tintedView = logoView;
                    colorId = ColorIds.defaultTint;
                }
                inactiveTint = ViewDataBinding.getColorFromResource(tintedView, colorId);
            } else {
                inactiveTint = 0;
            }
        } else {
            inactiveTint = 0;
            highlightedBackground = null;
        }
        long stateDirty = 0x13L & dirtyFlags;
        if (stateDirty != 0L) {
            // An active row takes the active tint and background. Otherwise the values from the
            // highlighted step are used, so a row that is neither active nor highlighted gets no
            // background.
            tintColor = isActive ? ViewDataBinding.getColorFromResource(logoView, ColorIds.activeTint) : inactiveTint;
            background = isActive
                    ? AppCompatResources.getDrawable(nameText.getContext(), DrawableIds.activeBackground) : highlightedBackground;
        }
        if (stateDirty != 0L) {
            // Image tint lists exist only from API 21, so older devices keep the logo untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.logoView.setImageTintList(Converters.convertColorToColorStateList(tintColor));
            }
            ViewBindingAdapter.setBackground(this.nameText, background);
        }
        // setAlpha needs API 11. Mask 0x14 covers a dimmed change or a full pass.
        if ((0x14L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.nameText.setAlpha(alpha);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            this.nameText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            this.arrowView.setVisibility(arrowVisibility);
        }
    }

}
