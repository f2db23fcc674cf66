/*
 * Concrete binding for a list row that shows an icon, a clickable icon view, a badge, a container
 * and two texts, and that routes two kinds of click to a HomeView. Each setter stores its value,
 * sets one bit in mDirtyFlags under a lock, notifies observers and asks for a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose mask overlaps
 * them. invalidateAll sets bit 0x40, which every mask includes, so a full pass rewrites every
 * view, attaches the click listeners and loads item_icon into icon through the image adapters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import app.home3.HomeView;
import app.inject.ViewState;
import app.res.DrawableIds;

import ui.binding.Binder;
import ui.binding.VisibilityUtils;

public class ListItemBinding2 extends ImageTextBinding2 implements ItemClickListener.OnItemClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final FrameLayout frameLayout;

  private final AppCompatImageView iconView;

  private final View.OnClickListener firstClickListener;

  private final View.OnClickListener secondClickListener;

  private final ImageView badgeView;

  private final LinearLayout containerLayout;

  private final TextView titleView;

  private final TextView subtitleView;

  /**
   * Starts with all bits set, so hasPendingBindings reports work even before the constructor's
   * invalidateAll narrows the value to 0x40. The bits are 0x1 iconSource, 0x2 expanded, 0x4
   * message, 0x8 item, 0x10 subtitle, 0x20 selected and 0x40 full refresh.
   */
  private long mDirtyFlags = -1L;

  public ListItemBinding2(DataBindingComponent bindingComponent, View root) {
    // mapBindings gathers the layout's seven bound views into an array that the private
    // constructor reads by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ListItemBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        );
    // Fails early when no binding component was given, because executeBindings calls both the
    // image and the app adapters on mBindingComponent.
    ensureBindingComponentIsNotNull(Binder.class);
    this.icon.setTag(null);
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.iconView = (AppCompatImageView) bindings[2];
    this.iconView.setTag(null);
    this.badgeView = (ImageView) bindings[3];
    this.badgeView.setTag(null);
    this.containerLayout = (LinearLayout) bindings[4];
    this.containerLayout.setTag(null);
    this.titleView = (TextView) bindings[5];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) bindings[6];
    this.subtitleView.setTag(null);
    setRootTag(root);
    // The integers 1 and 2 come back as resId in onItemClick, which is how clicks on the icon view
    // are told apart from clicks on the badge.
    this.firstClickListener = new app.callback.ItemClickListener(this, 1);
    this.secondClickListener = new app.callback.ItemClickListener(this, 2);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  public void setMessage(CharSequence Message) {
    this.mMessage = Message;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }
  @Override
  public void setIconSource(HomeView Source) {
    // Bit 0x1 appears in no mask of executeBindings. The new source takes effect on the next
    // click, because onItemClick reads mIconSource at that moment.
    this.mIconSource = Source;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }
  @Override
  public void setSelected(boolean Selected) {
    // The selected value is stored in mFlag, which the 0x60 block turns into the visibility of
    // iconView.
    this.mFlag = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(173);
    super.requestRebind();
  }
  @Override
  public void setExpanded(boolean Expanded) {
    // The expanded value is stored in mCollapsed, which the 0x42 block turns into the visibility
    // of titleView.
    this.mCollapsed = Expanded;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(295);
    super.requestRebind();
  }
  @Override
  public void setItem(ViewState Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(345);
    super.requestRebind();
  }
  @Override
  public final void onItemClick(int resId, View visibility) {
    // resId 1 comes from iconView and calls showEmptyState, and resId 2 comes from badgeView and
    // calls hideSwipeRefresh. Both do nothing when no icon source is set, and any other id is
    // ignored.
    switch (resId) {

      case 1: {
        HomeView sourceJavaLangObjectNull = this.mIconSource;

        boolean sourceJavaLangObjectNull1 = (sourceJavaLangObjectNull) != (null);
        if (sourceJavaLangObjectNull1) {
          this.mIconSource.showEmptyState();
        }
        break;
      }
      case 2: {
        HomeView sourceJavaLangObjectNull = this.mIconSource;

        boolean sourceJavaLangObjectNull1 = (sourceJavaLangObjectNull) != (null);
        if (sourceJavaLangObjectNull1) {
          this.mIconSource.hideSwipeRefresh();
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Matches the id against the BR constants and returns false for an id this layout does not
      // declare. The boolean cases unbox, so a null value for selected or expanded throws
      // NullPointerException.
      boolean variableSet = true;
      if (com.cyvator.BR.message == variableId) {
          setMessage((CharSequence) variable);
      } else if (com.cyvator.BR.iconSource == variableId) {
          setIconSource((HomeView) variable);
      } else if (com.cyvator.BR.selected == variableId) {
          setSelected((boolean) variable);
      } else if (com.cyvator.BR.expanded == variableId) {
          setExpanded((boolean) variable);
      } else if (com.cyvator.BR.subtitle == variableId) {
          setSubtitle((String) variable);
      } else if (com.cyvator.BR.item == variableId) {
          setItem((ViewState) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and zeroed under the lock. A setter that runs during this pass therefore
    // sets fresh bits and requests another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean Collapsed = this.mCollapsed;
    CharSequence Message = this.mMessage;
    ViewState Item = this.mItem;
    String Subtitle = this.mSubtitle;
    boolean Flag = this.mFlag;
    int iconRes = 0;

    boolean containerLayoutStateDATA = false;

    long temp = dirtyFlags & 0x40L;
    if (temp != 0L) {
      iconRes = DrawableIds.item_icon;
    }

    temp = dirtyFlags & 0x48L;
    if (temp != 0L) {
      // This is true for any state other than DATA, including null. For example,
      // setItem(ViewState.DATA) sets bit 0x8, 0x8 & 0x48 is nonzero, and the container receives
      // false.
      containerLayoutStateDATA = (Item) != (ViewState.DATA);
    }


    if((dirtyFlags & 0x40L) != 0) {
      // Runs only on a full refresh, so the drawable load and the listener attachment happen once
      // per invalidateAll rather than on every variable change.
      this.mBindingComponent.getImageBindingAdapters().loadTransformed(this.icon, iconRes, true, 0.0f, false);
      this.iconView.setOnClickListener(firstClickListener);
      this.badgeView.setOnClickListener(secondClickListener);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      this.iconView.setVisibility(VisibilityUtils.toVisibility(Flag));
    }
    if ((dirtyFlags & 0x48L) != 0) {
      this.mBindingComponent.getAppBindingAdapters().setViewState(this.containerLayout, containerLayoutStateDATA);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, Subtitle);
    }
    if ((dirtyFlags & 0x42L) != 0) {
      this.titleView.setVisibility(VisibilityUtils.toVisibility(Collapsed));
    }
    if ((dirtyFlags & 0x44L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, Message);
    }
  }
}
