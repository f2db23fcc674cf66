/*
 * Binds an image card's four text views and a logo to four strings and an expanded flag. Each
 * setter records its value in an inherited field, sets one dirty bit and schedules a rebind.
 * executeBindings swaps out the mask and updates only the views whose mask overlaps it; 0x20
 * forces all of them. Two views also take their visibility from the data: the logo from expanded,
 * and titleView from whether the value passed to setTitle is null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cyvator.xpass.common.CommonImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;

public class ImageCardBinding extends CardBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The image and content container are found by id into slots 6 and 7, so they get no tag
        // clearing in the constructor.
        sViewsWithIds.put(ResourceIds.cardImage, 6);
        sViewsWithIds.put(ResourceIds.cardContent, 7);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Stored in the inherited title field and shown in footerView under mask 0x22.
        this.title = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setFooter(String footer) {
        // Stored in the inherited subtitle field and shown in tierView under mask 0x24.
        this.subtitle = footer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        // Stored in the inherited footer field, which sets both titleView's text and its
        // visibility under mask 0x28.
        this.footer = title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setDescription(String description) {
        // Stored as is and shown in subtitleView under mask 0x30.
        this.description = description;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean expanded) {
        // Stored as is and shown through the logo's visibility under mask 0x21.
        this.expanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(311);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.footer == variableId) {
            setFooter((String) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.description == variableId) {
            setDescription((String) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        String title = this.title;
        String subtitle = this.subtitle;
        String footer = this.footer;
        String description = this.description;
        int expandedViewVISIBLEViewINVISIBLE = 0;
        int footerViewVISIBLEViewGONE = 0;
        boolean footerNotNull = false;

        // INVISIBLE keeps the logo's space in the layout when not expanded, so surrounding views
        // do not shift as the flag toggles.
        if ((dirtyFlags & 0x21L) != 0) {
            if((dirtyFlags & 0x21L) != 0) {
                    if (expanded) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }

                // read expanded ? View.VISIBLE : View.INVISIBLE
                expandedViewVISIBLEViewINVISIBLE = ((expanded) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        // A null value hides titleView with GONE, which also removes its space. For example,
        // setTitle(null) sets bit 0x8, footerNotNull becomes false, and titleView gets null text
        // and GONE; setTitle("x") gives VISIBLE instead.
        if ((dirtyFlags & 0x28L) != 0) {

                // read footer != null
                footerNotNull = footer != null;
            if((dirtyFlags & 0x28L) != 0) {
                if(footerNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read footer != null ? View.VISIBLE : View.GONE
                footerViewVISIBLEViewGONE = ((footerNotNull) ? (View.VISIBLE) : (View.GONE));
        }

        // Text and visibility are written together under one mask, so they always reflect the same
        // value.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, footer);
            this.titleView.setVisibility(footerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.logoView.setVisibility(expandedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, description);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.tierView, subtitle);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.footerView, title);
        }
    }

    /**
     * Slot 0 is the card. The eight slots reach the superclass in its own parameter order rather
     * than slot order, and only the six tagged views are cleared below.
     */
    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonImageView) bindings[6]
            , (TextView) bindings[4]
            , (CommonImageView) bindings[5]
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[3]
            , (LinearLayoutCompat) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.logoView.setTag(null);
        this.cardView.setTag(null);
        this.subtitleView.setTag(null);
        this.tierView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // Scheduled last, after all tags are cleared and the root tag is set, since the first pass
        // writes every bound view.
        invalidateAll();
    }

}
