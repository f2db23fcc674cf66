/*
 * Binds a root FrameLayout, a CoordinatorLayout that includes an app-bar layout and an error
 * layout, and a RecyclerView to five variables: title, subtitle, phone, email and a
 * RefreshableScreen. Each setter ORs its own bit into dirtyFlags and requests a rebind;
 * executeBindings pushes the values into the two included bindings, sets the list's visibility
 * from whether subtitle is null, then runs the children's pending work. invalidateAll,
 * hasPendingBindings and executeBindings all forward to both child bindings, so the three rebuild
 * together. Clicks in either child reach onItemClick, which calls the current RefreshableScreen.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvator.core.RefreshableScreen;

import app.callback.ItemClickListener;
import app.res.LayoutIds;
import app.res.StringIds;
import ui.binding.VisibilityUtils;

public class HomeBinding extends ProfileListBinding implements ItemClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Five binding slots; slot 1, the CoordinatorLayout, includes layout_greeting_appbar as
        // slot 3 and layout_error as slot 4, which is why bindings[3] and bindings[4] are cast to
        // child bindings in the constructor.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1, new String[] {"layout_greeting_appbar", "layout_error"}
            , new int[] {3, 4}
            , new int[] {LayoutIds.layout_greeting_appbar, LayoutIds.layout_error});
        viewsWithIds = null;
    }

    private final View.OnClickListener refreshClickListener;
    private final ToolbarBinding greetingAppBar;
    private final View.OnClickListener retryClickListener;
    private final FrameLayout rootLayout4;

    private final TitleSubtitleBindingBase errorLayout;
    /**
     * Bits: 0x1 profile, 0x2 title, 0x4 phone, 0x8 email, 0x10 subtitle, 0x20 full rebind.
     */
    private long dirtyFlags = -1;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                5, includes, viewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[1]
            , (RecyclerView) bindings[2]
        );
        // rootLayout is the inherited field that the superclass constructor filled from
        // bindings[1].
        this.rootLayout.setTag(null);
        this.rootLayout4 = (FrameLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.greetingAppBar = (ToolbarBinding) bindings[3];
        // Marks each included binding as contained in this one so it is rebound as part of this
        // binding's pass.
        setContainedBinding(greetingAppBar);
        this.errorLayout = (TitleSubtitleBindingBase) bindings[4];
        setContainedBinding(errorLayout);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Id 1 goes to the app bar and leads to Profile.onRefresh; id 2 goes to the error layout
        // and leads to Profile.refresh.
        retryClickListener = new ItemClickListener(this, 1);
        refreshClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        // Children are invalidated too, so a full rebind also redraws their own views.
        greetingAppBar.invalidateAll();
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (greetingAppBar.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable RefreshableScreen Profile) {
        this.profile = Profile;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setEmail(@Nullable String Email) {
        this.email = Email;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }
    @Override
    public void setPhone(@Nullable String Phone) {
        this.phone = Phone;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.profile == variableId) {
            setProfile((RefreshableScreen) variable);
        } else if (com.cyvator.BR.email == variableId) {
            setEmail((String) variable);
        } else if (com.cyvator.BR.phone == variableId) {
            setPhone((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String phone = this.phone;
        java.lang.String email = this.email;
        java.lang.String subtitle = this.subtitle;
        boolean subtitleNotNull = false;
        boolean subtitleIsNull;

        // Subtitle-derived values are computed only when subtitle or a full rebind is pending;
        // otherwise they keep defaults that no branch below reads.
        if ((dirtyFlags & 0x30L) != 0) {
            subtitleIsNull = subtitle == null;
            if (subtitle != null) {
                subtitleNotNull = true;
            }
        } else {
            subtitleIsNull = false;
        }

        // Work done only on a full rebind: click listeners and the error title, read from a string
        // resource through the root view's Resources.
        if ((dirtyFlags & 0x20L) != 0) {
            this.greetingAppBar.setClickListener(retryClickListener);
            this.errorLayout.setTitle(this.getRoot().getResources().getString(StringIds.no_internet_collapsed_title));
            this.errorLayout.setClickListener(refreshClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.greetingAppBar.setTitle(title);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.greetingAppBar.setFooter(phone);
        }
        // Example: setEmail alone leaves 0x8; the mask 0x28 matches, so only setActionLabel runs
        // and the title, footer and subtitle branches are skipped.
        if ((dirtyFlags & 0x28L) != 0) {
            this.greetingAppBar.setActionLabel(email);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.errorLayout.setSelected(subtitleNotNull);
            this.errorLayout.setSubtitle(subtitle);
            // A null subtitle gives subtitleIsNull true, which VisibilityUtils.toVisibility turns
            // into the list's visibility, while the error layout's selected state gets the
            // opposite flag.
            this.recyclerView.setVisibility(VisibilityUtils.toVisibility(subtitleIsNull));
        }
        // Children run last so they apply the values just set on them in this pass.
        ViewDataBinding.executeBindingsOn(greetingAppBar);
        ViewDataBinding.executeBindingsOn(errorLayout);
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        RefreshableScreen Profile = profile;
        boolean profileJavaLangObjectNull = false;

        // With no profile set, clicks do nothing.
        profileJavaLangObjectNull = (Profile) != (null);
        if (profileJavaLangObjectNull) {
            switch(sourceId) {
                case 2: {
                    Profile.refresh();
                    break;
                }
                case 1: {
                    Profile.onRefresh();
                    break;
                }
            }
        }
    }
}
