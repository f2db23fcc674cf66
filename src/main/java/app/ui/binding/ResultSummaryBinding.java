/*
 * Fills a summary layout's four text views and its card visibility from five fields inherited from
 * the base class. Three of the strings pass through format resources, one is shown as is, and a
 * boolean controls the card's visibility. setVariable accepts no variable ids, and the only bit
 * this class sets is 0x20 from invalidateAll. Every mask in executeBindings includes 0x20, so each
 * full refresh rewrites all five views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import ui.binding.VisibilityUtils;

public class ResultSummaryBinding extends FourLineBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The image and button have ids rather than binding tags, so they are mapped into slots 6
        // and 7.
        sViewsWithIds.put(ResourceIds.summaryImage, 6);
        sViewsWithIds.put(ResourceIds.summaryButton, 7);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    private final LinearLayout mRoot;
    private final MaterialCardView mCard;

    public ResultSummaryBinding(DataBindingComponent bindingComponent, View root) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is refused, so this binding takes no values through the generic
        // setVariable path.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Routing from field to view: fourthLine through summaryTitleFormat to titleView,
        // firstLine through summaryFooterFormat to footerView, secondLine through
        // summaryCaptionFormat to captionView, and thirdLine straight to subtitleView.
        String subtitle = this.fourthLine;
        String description = this.firstLine;
        String title = this.thirdLine;
        String footer = this.secondLine;
        boolean selected = this.selected;
        String titleText = null;
        String captionText = null;
        String footerText = null;

        // The format string is read from the target view's own resources, so it resolves for that
        // view's configuration.
        if ((dirtyFlags & 0x21L) != 0) {
                // read titleView.getResources().getString(summaryTitleFormat, subtitle)
                titleText = this.titleView.getResources().getString(ResourceIds2.summaryTitleFormat, subtitle);
        }

        if ((dirtyFlags & 0x22L) != 0) {
                // read footerView.getResources().getString(summaryFooterFormat, description)
                footerText = this.footerView.getResources().getString(ResourceIds2.summaryFooterFormat, description);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // read captionView.getResources().getString(summaryCaptionFormat, footer)
                captionText = this.captionView.getResources().getString(ResourceIds2.summaryCaptionFormat, footer);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.captionView, captionText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.footerView, footerText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The selected flag shows or hides the card at slot 1, not the outer root.
            this.mCard.setVisibility(VisibilityUtils.toVisibility(selected));
        }
    }

    /**
     * Slot 0 is the outer linear layout and slot 1 the card. The four text views, the image and
     * the button go to the superclass, and only the tagged views get their tags cleared.
     */
    private ResultSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        this.footerView.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCard = (MaterialCardView) bindings[1];
        this.mCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
