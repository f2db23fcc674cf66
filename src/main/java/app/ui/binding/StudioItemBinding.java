/*
 * Binds a Studio, a name, a location string and an ElriFenView onto a LinearLayout with four text
 * views, and routes clicks on three of them back into onItemClick. Three ItemClickListener objects
 * are built once, each with this binding and a source id of 1, 2 or 3. They are attached only on a
 * full rebind. onItemClick reads schedule and studio at click time, so later setters take effect
 * without a rebind. executeBindings fills text and visibility from the studio's phone, email and
 * directions hint, and from name and location.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.api.entities.Studio;

import app.callback.ItemClickListener;
import ui.binding.VisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import studio.beldania.ElriFenView;

public class StudioItemBinding extends StudioBinding implements ItemClickListener.OnItemClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mRootLayout;

  /**
   * The three callbacks are final and built once in the constructor. Their source ids are 3 for
   * mLocationCallback, 1 for mPhoneCallback and 2 for mWebsiteCallback.
   */
  private final android.view.View.OnClickListener mLocationCallback;

  private final android.view.View.OnClickListener mPhoneCallback;

  private final android.view.View.OnClickListener mWebsiteCallback;

  /**
   * Bit 0x1 marks schedule, 0x2 name, 0x4 studio, 0x8 location and 0x10 a full rebind.
   */
  private long mDirtyFlags = -1;

  private final TextView mNameView;

  private final TextView mPhoneView;

  private final TextView mWebsiteView;

  private final TextView mAddressView;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public StudioItemBinding(DataBindingComponent bindingComponent, View view) {
    // Five slots: the root at 0, then the four text views at 1 to 4.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }

  private StudioItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0);
    mRootLayout = (LinearLayout) bindings[0];
    mRootLayout.setTag(null);
    mNameView = (TextView) bindings[1];
    mNameView.setTag(null);
    mPhoneView = (TextView) bindings[2];
    mPhoneView.setTag(null);
    mWebsiteView = (TextView) bindings[3];
    mWebsiteView.setTag(null);
    mAddressView = (TextView) bindings[4];
    mAddressView.setTag(null);
    setRootTag(view);
    // Each callback is created before invalidateAll requests the first pass, which is the pass
    // that attaches them.
    mLocationCallback = new ItemClickListener(this, 3);
    mPhoneCallback = new ItemClickListener(this, 1);
    mWebsiteCallback = new ItemClickListener(this, 2);
    invalidateAll();
  }

  @Override public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setName(String Name) {
    this.name = Name;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setStudio(com.cyvator.api.entities.Studio Studio) {
    this.studio = Studio;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }
  @Override
  public void setSchedule(ElriFenView Schedule) {
    this.schedule = Schedule;
    synchronized(this) {
        // The schedule is only read when a click arrives, so bit 0x1 matches no mask in
        // executeBindings.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }
  @Override
  public void setLocation(String Location) {
    this.location = Location;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(245);
    super.requestRebind();
  }
  @Override
  public final void onItemClick(int sourceId, android.view.View view) {
    // Id 1 shows a message with the studio's phone, id 2 opens a URL built from its email, and id
    // 3 shows its coordinates. Any other id does nothing.
    switch(sourceId) {
      case 1: {
        boolean schedule1 = false;
        ElriFenView schedule = this.schedule;
        boolean studio1 = false;
        Studio studio = this.studio;

        schedule1 = (schedule) != (null);
        studio1 = (studio) != (null);
        // If either schedule or studio is null, the click is a no-op, so clicks before both are
        // set are ignored.
        if ((schedule1) && (studio1)) {
            schedule.showMessage(studio.getPhone());
        }
        break;
      }
      case 2: {
        boolean schedule1 = false;
        ElriFenView schedule = this.schedule;
        boolean studio1 = false;
        Studio studio = this.studio;

        schedule1 = (schedule) != (null);
        studio1 = (studio) != (null);
        if ((schedule1) && (studio1)) {
            schedule.openUrl(studio.getEmail());
        }
        break;
      }
      case 3: {
        boolean schedule1 = false;
        ElriFenView schedule = this.schedule;
        double studioLatitude = 0.0;
        double studioLongitude = 0.0;
        Studio studio = this.studio;
        boolean studio1 = false;

        schedule1 = (schedule) != (null);
        studio1 = (studio) != (null);
        if ((schedule1) && (studio1)) {
            // Coordinates are read only once both references are known to be non-null.
            studioLatitude = studio.getLatitude();
            studioLongitude = studio.getLongitude();

            schedule.showLocation(studioLatitude, studioLongitude);
        }
        break;
      }
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (com.cyvator.BR.name == variableId) {
          setName((String) variable);
      } else if (com.cyvator.BR.studio == variableId) {
          setStudio((com.cyvator.api.entities.Studio) variable);
      } else if (com.cyvator.BR.schedule == variableId) {
          setSchedule((ElriFenView) variable);
      } else if (com.cyvator.BR.location == variableId) {
          setLocation((String) variable);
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
    java.lang.String name = this.name;
    Studio studio = this.studio;
    java.lang.String location = this.location;
    java.lang.String studioDirectionsHint = null;
    java.lang.String studioEmail = null;
    java.lang.String studioPhone = null;
    boolean hasDirectionsHint = false;
    boolean hasEmail = false;
    boolean hasPhone = false;

    // 0x14 means the studio changed or a full rebind is running. With a null studio all three
    // strings stay null, so every has-flag is false.
    if ((dirtyFlags & 0x14L) != 0) {
        if(studio != null) {
            studioDirectionsHint = studio.getDirectionsHint();
            studioEmail = studio.getEmail();
            studioPhone = studio.getPhone();
        }

        hasDirectionsHint = (studioDirectionsHint) != (null);
        hasEmail = (studioEmail) != (null);
        hasPhone = (studioPhone) != (null);
    }

    // Runs only on a full rebind, since the callbacks never change. The name view sends source id
    // 1, the phone view id 2 and the website view id 3. The address view gets no listener.
    if ((dirtyFlags & 0x10L) != 0) {
        this.mNameView.setOnClickListener(mPhoneCallback);
        this.mPhoneView.setOnClickListener(mWebsiteCallback);
        this.mWebsiteView.setOnClickListener(mLocationCallback);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        // The name view shows the studio's phone and follows hasPhone. The phone view's visibility
        // follows hasEmail, and the address view shows the directions hint and follows
        // hasDirectionsHint.
        TextViewBindingAdapter.setText(this.mNameView, studioPhone);
        this.mNameView.setVisibility(VisibilityUtils.toVisibility(hasPhone));
        this.mPhoneView.setVisibility(VisibilityUtils.toVisibility(hasEmail));
        TextViewBindingAdapter.setText(this.mAddressView, studioDirectionsHint);
        this.mAddressView.setVisibility(VisibilityUtils.toVisibility(hasDirectionsHint));
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // 0x18 covers a new location or a full rebind. The location text goes into the phone view.
        TextViewBindingAdapter.setText(this.mPhoneView, location);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        // 0x12 covers a new name or a full rebind. The name text goes into the website view.
        TextViewBindingAdapter.setText(this.mWebsiteView, name);
    }
  }
}
