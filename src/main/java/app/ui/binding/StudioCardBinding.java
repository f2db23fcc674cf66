/*
 * Binds a studio card. The setters store a Studio entity and a HomeView presenter. Two
 * ItemClickListener instances, created with this binding as target, are set on the logo and the
 * badge, and onItemClick reads the current studio and presenter at click time. Setters set dirty
 * bit 0x1 (presenter) or 0x2 (studio) and request a rebind, but executeBindings acts only on the
 * full-refresh bit 0x4, attaching both listeners; no studio data is written into the views here.
 */
package app.ui.binding;

import android.view.View;

import com.cyvator.api.entities.Studio;

import app.callback.ItemClickListener;
import app.home3.HomeView;
import app.res.ResourceIds;

public class StudioCardBinding extends StudioItemBinding2 implements ItemClickListener.OnItemClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have resource ids but no binding expressions get fixed slots in the bindings
        // array built by mapBindings: the badge id at index 3 and the title id at index 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.badge, 3);
        sViewsWithIds.put(ResourceIds.title, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    private final com.google.android.material.card.MaterialCardView card;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    public StudioCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StudioCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.logo.setTag(null);
        this.badge.setTag(null);
        this.card = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ItemClickListener(this, 1);
        // Each listener is created with this binding as target and its own id, 1 or 2, and
        // onItemClick switches on that id.
        secondClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setStudio(Studio Studio) {
        this.studio = Studio;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setPresenter(HomeView Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void onItemClick(int paramInt, android.view.View paramView) {
        // Id 1 belongs to the listener set on the logo and id 2 to the one set on the badge. Any
        // other id falls through and does nothing.
        switch(paramInt) {
            case 1:
            {
                // presenter != null
                final boolean presenterJavaLangObjectNull = (presenter) != (null);
                // studio != null
                final boolean studioJavaLangObjectNull = (studio) != (null);

                // Both the presenter and the studio must be set, or the click is dropped.
                // Otherwise one string read from the studio is passed to presenter.showTitle.
                if((presenterJavaLangObjectNull) && (studioJavaLangObjectNull)) {
                    final java.lang.String studioGetFacebookUrl = studio.getFacebookUrl();

                    presenter.showTitle(studioGetFacebookUrl);
                }
                break;
            }
            case 2:
            {
                // presenter != null
                final boolean presenterJavaLangObjectNull = (presenter) != (null);
                // studio != null
                final boolean studioJavaLangObjectNull = (studio) != (null);

                // Same null checks as case 1; here a different studio string goes to
                // presenter.showGreeting.
                if((presenterJavaLangObjectNull) && (studioJavaLangObjectNull)) {
                    final java.lang.String studioGetInstagramHandle = studio.getInstagramHandle();

                    presenter.showGreeting(studioGetInstagramHandle);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type throws ClassCastException.
        if (com.cyvator.BR.studio == variableId) {
            setStudio((Studio) variable);
        } else if (com.cyvator.BR.presenter == variableId) {
            setPresenter((HomeView) variable);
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
            // Only a full refresh attaches the listeners. A setStudio or setPresenter call sets
            // bit 0x2 or 0x1, which this method clears without touching any view.
            if((dirtyFlags & 0x4L) != 0) {
                this.logo.setOnClickListener(firstClickListener);
                this.badge.setOnClickListener(secondClickListener);
            }
    }
}
