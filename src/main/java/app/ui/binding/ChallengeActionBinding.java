/*
 * Binds a dialog-style layout with a title, a subtitle and an action button whose click dismisses
 * the bound HomeChallengeDialogFragment. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings consumes the bits to refresh the three texts, and the
 * full-refresh bit 0x10 also attaches the click callback. The challenge value has a bit but no
 * view depends on it; it is read only when the button is clicked.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import com.cyvator.challenge.HomeChallengeDialogFragment;

public class ChallengeActionBinding extends BaseChallengeBinding implements ItemClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    private final Button actionButton;
    /**
     * Routes button clicks back into onItemClick. It is created once in the constructor and
     * attached only on a full refresh.
     */
    @NonNull
    private final View.OnClickListener mCallback29;
    @NonNull
    private final ConstraintLayout root;
    /**
     * Bit 0x1 is label, 0x2 challenge, 0x4 caption, 0x8 subtitle and 0x10 full refresh.
     */
    private long mDirtyFlags;

    public ChallengeActionBinding(@Nullable final DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, INCLUDES, VIEW_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone hits every mask in executeBindings, so the listener and all three texts are
            // applied on the next pass.
            this.mDirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object obj, final int fieldId) {
        return false;
    }

    @Override
    public void setSubtitle(@Nullable final String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setChallenge(@Nullable final HomeChallengeDialogFragment challengeModel) {
        this.challenge = challengeModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setTitle(@NonNull final String caption) {
        // setTitle fills the caption field, which executeBindings writes to titleView under mask
        // 0x14.
        this.caption = caption;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(256);
        super.requestRebind();
    }

    @Override
    public void setLabel(@NonNull final String title) {
        // setLabel fills label, which is shown in subtitleView under mask 0x11.
        this.label = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        final HomeChallengeDialogFragment challenge = this.challenge;
        // The field is read once into a local; with no challenge bound, the click does nothing.
        // sourceId is ignored, so every callback id behaves alike.
        final boolean b = challenge != null;
        if (b) {
            challenge.dismissDialog();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.challenge == variableId) {
            setChallenge((HomeChallengeDialogFragment) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String label = this.label;
        final String caption = this.caption;
        final String subtitle = this.subtitle;
        final long n = dirtyFlags & 0x11L;
        final long n2 = dirtyFlags & 0x14L;
        final long n3 = dirtyFlags & 0x18L;
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.actionButton.setOnClickListener(this.mCallback29);
        }
        if (n3 != 0L) {
            // The subtitle string becomes the button's own text, not a separate view.
            TextViewBindingAdapter.setText(this.actionButton, subtitle);
        }
        if (n2 != 0L) {
            TextViewBindingAdapter.setText(this.titleView, caption);
        }
        if (n != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, label);
        }
    }

    private ChallengeActionBinding(@Nullable final DataBindingComponent mBindingComponent, @NonNull final View mRoot, @Nullable final Object[] array) {
        // Slots 2 and 1 of the mapped array are passed up as the two text views, slot 0 is the
        // root layout and slot 3 is the button; these four slots match the count given to
        // mapBindings.
        super(mBindingComponent, mRoot, 0, (TextView) array[2], (TextView) array[1]);
        this.mDirtyFlags = -1L;
        this.root = (ConstraintLayout) array[0];
        this.root.setTag((Object) null);
        this.actionButton = (Button) array[3];
        this.actionButton.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.setRootTag(mRoot);
        // Created before invalidateAll, so any pass it triggers finds the listener that bit 0x10
        // attaches.
        this.mCallback29 = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    static {
        INCLUDES = null;
        // There are no included layouts and no id-only views, so both tables are null.
        VIEW_IDS = null;
    }
}
