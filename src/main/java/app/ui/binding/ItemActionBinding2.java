/*
 * Binds a row with an icon image, a title view, a caption view and a primary button. Each of seven
 * fields owns a dirty bit: secondaryEnabled 0x1 picks the title's end drawable, subtitle 0x2 is
 * the caption text, primaryEnabled 0x4 inversely enables the caption view, and clickListener 0x8
 * feeds the button. Caption 0x10 is the icon image source, visible 0x20 enables the button, and
 * title 0x40 is the title text; 0x80 is the full-rebind bit. Setters store a field, set a bit,
 * notify and request a rebind, and executeBindings applies only what the set bits cover.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.Binder;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ResourceIds;

public class ItemActionBinding2 extends ActionButtonsBinding2 {

    private static final IncludedLayouts includes = null;
    /**
     * The divider and spacer carry no expressions. They are found by id into slots 5 and 6 and
     * only handed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Created on the first bind that has a listener and reused afterward, so rebinding does not
     * allocate a new wrapper each time.
     */
    @Nullable
    private ClickListenerWrapper clickWrapper;

    private long dirtyFlags = -1;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.divider, 5);
        sViewsWithIds.put(ResourceIds.spacer, 6);
    }

    public ItemActionBinding2(

            @NonNull DataBindingComponent dataBindingComponent,

            @NonNull View root) {

        // Seven slots: the root at 0, the image at 1, text views at 2 and 3, the button at 4, then
        // the divider and spacer, as cast below.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, includes, sViewsWithIds));

    }


    private ItemActionBinding2(
            @NonNull DataBindingComponent dataBindingComponent,
            @NonNull View root,
            @NonNull Object[] args) {

        super(dataBindingComponent
                , root
                , 0
                , (View) args[6]
                , (Button) args[4]
                , (View) args[5]
                , (ImageView) args[1]
                , (TextView) args[2]
                , (TextView) args[3]);

        this.dirtyFlags = -1;

        // The rebind pass calls the component's app and image adapters, so a component must have
        // been supplied.
        ensureBindingComponentIsNotNull(Binder.class);

        this.primaryButton.setTag(null);

        this.icon.setTag(null);

        ConstraintLayout layout = (ConstraintLayout) args[0];
        layout.setTag(null);
        this.rootLayout = layout;

        this.titleView.setTag(null);

        this.captionView.setTag(null);

        setRootTag(root);
        invalidateAll();

    }


    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x80 appears in every mask executeBindings tests, so the next pass writes every view
            // once.
            this.dirtyFlags = 0x80;
        }

        requestRebind();

    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setClickListener(

            @Nullable OnClickListener value) {

        // Bit 0x8 gates only the button's click listener.
        this.clickListener = value;

        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }

        super.notifyPropertyChanged(129);

        super.requestRebind();

    }

    @Override
    public void setTitle(

            @Nullable String value) {

        // Bit 0x10 makes the next pass reload the icon image from this string.
        this.caption = value;

        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }

        super.notifyPropertyChanged(169);

        super.requestRebind();

    }

    @Override
    public void setPrimaryEnabled(

            @Nullable boolean value) {

        // Bit 0x1 makes the next pass redo the title view's end drawable.
        this.secondaryEnabled = value;

        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }

        super.notifyPropertyChanged(194);

        super.requestRebind();

    }

    @Override
    public void setSecondaryEnabled(

            @Nullable boolean value) {

        // Bit 0x20 makes the next pass redo the button's enabled state.
        this.visible = value;

        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }

        super.notifyPropertyChanged(213);

        super.requestRebind();

    }

    @Override
    public void setVisible(

            @Nullable boolean value) {

        // Bit 0x4 makes the next pass enable the caption view when this value is false.
        this.primaryEnabled = value;

        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }

        super.notifyPropertyChanged(225);

        super.requestRebind();

    }

    @Override
    public void setSubtitle(

            @Nullable String value) {

        // Bit 0x2 makes the next pass rewrite the caption view's text.
        this.subtitle = value;

        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }

        super.notifyPropertyChanged(347);

        super.requestRebind();

    }

    @Override
    public void setCaption(

            @Nullable String value) {

        // Bit 0x40 makes the next pass rewrite the title view's text.
        this.title = value;

        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }

        super.notifyPropertyChanged(371);

        super.requestRebind();

    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((OnClickListener) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.primaryEnabled == variableId) {
            setPrimaryEnabled((boolean) variable);
        } else if (com.cyvator.BR.secondaryEnabled == variableId) {
            setSecondaryEnabled((boolean) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((boolean) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.caption == variableId) {
            setCaption((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        long dirty;
        long drawableFlag;
        long subtitleFlag;
        long captionFlag;
        long clickFlag;
        long imageFlag;
        long enabledFlag;
        long titleFlag;

        String caption2;
        String subtitle;
        int iconTint;
        String title2;
        boolean secondaryEnabled;
        boolean primaryEnabled;
        boolean visible;
        boolean captionEnabled;
        OnClickListener clickListener;
        ClickListenerWrapper wrapper = null;
        Drawable drawable2;
        int placeholderId = 0;

        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during this pass are kept for the
            // next one.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        secondaryEnabled = this.secondaryEnabled;
        subtitle = this.subtitle;
        primaryEnabled = this.primaryEnabled;
        clickListener = this.clickListener;
        caption2 = this.caption;
        visible = this.visible;
        title2 = this.title;
        // 0x81 is the secondaryEnabled bit or a full rebind.
        drawableFlag = dirty & 0x81;


        if (drawableFlag != 0) {
            iconTint = ColorIds.iconTint;

            if (drawableFlag != 0) {
                if (secondaryEnabled) {
                    dirty |= 0x200l;
                } else {
                    dirty |= 0x100l;
                }
            }

            // With secondaryEnabled false the drawable is null, so the adapter receives no end
            // drawable for the title view.
            if (secondaryEnabled) {
                drawable2 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleView.getContext(), DrawableIds.secondaryIcon);
            } else {
                drawable2 = null;
            }
        } else {
            iconTint = 0;
            drawable2 = null;
        }

        subtitleFlag = dirty & 0x82;
        captionFlag = dirty & 0x84;

        // The value is inverted: a false primaryEnabled field enables the caption view. Outside
        // the 0x84 mask the value is not used.
        captionEnabled = captionFlag != 0 ? !primaryEnabled : false;

        clickFlag = dirty & 0x88;
        // With a null listener the wrapper stays null, so the call below clears the button's
        // listener.
        if (clickFlag != 0 && clickListener != null) {
            ClickListenerWrapper wrapperVar = this.clickWrapper;

            if (wrapperVar == null) {
                wrapperVar = new ClickListenerWrapper();
                this.clickWrapper = wrapperVar;
            }

            // wrap swaps the delegate in place, so the button keeps the same wrapper object while
            // the listener it forwards to changes.
            wrapper = wrapperVar.wrap(clickListener);
        }

        imageFlag = dirty & 0x90;
        if (imageFlag != 0) {
            // The placeholder id is fetched only when the image is about to be reloaded.
            placeholderId = DrawableIds.placeholder;
        }

        enabledFlag = dirty & 0xa0;
        titleFlag = dirty & 0xc0;

        if (clickFlag != 0) {
            this.primaryButton.setOnClickListener(wrapper);
        }

        if (enabledFlag != 0) {
            this.mBindingComponent.getAppBindingAdapters().setEnabled(this.primaryButton, visible);
        }

        if (imageFlag != 0) {
            // The stored caption string is the image source and placeholderId is its placeholder;
            // the other arguments are fixed.
            this.mBindingComponent.getImageBindingAdapters().loadImage(
                    this.icon,
                    caption2,
                    null,
                    0,
                    placeholderId,
                    null,
                    0.0f,
                    0.0f,
                    false,
                    false,
                    false,
                    null);
        }

        if (titleFlag != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title2);
        }

        // Uses the same 0x81 mask as drawableFlag, passing the drawable chosen above together with
        // iconTint.
        if ((dirty & 0x81) != 0) {
            this.mBindingComponent.getAppBindingAdapters().setCompoundDrawablesTinted(this.titleView, null, null, drawable2, null, iconTint);
        }

        if (subtitleFlag != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, subtitle);
        }

        // On the primaryEnabled bit or a full rebind, the caption view's enabled state follows the
        // inverted value.
        if (captionFlag != 0) {
            this.mBindingComponent.getAppBindingAdapters().setEnabled(this.captionView, captionEnabled);
        }

    }


    /**
     * Forwards clicks to a replaceable delegate, so one listener object can stay attached to the
     * button across rebinds.
     */
    public static class ClickListenerWrapper implements OnClickListener {

        @Nullable
        private OnClickListener delegate;


        @Override
        public void onClick(View param) {

            // Only reached once attached, and executeBindings attaches the wrapper only after wrap
            // received a non-null delegate.
            this.delegate.onClick(param);

        }


        public ClickListenerWrapper wrap(OnClickListener delegate) {

            this.delegate = delegate;

            // Returning null for a null delegate lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            if (delegate == null) {

                return null;

            } else {
                return this;
            }

        }

    }
}
