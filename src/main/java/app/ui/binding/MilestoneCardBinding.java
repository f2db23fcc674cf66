/*
 * Binds a milestone card: a constraint root with an action button and three text views for points,
 * date and status, plus a label view found by id. Each setter stores a string or listener, sets a
 * dirty bit and requests a rebind. executeBindings applies the changed strings, formats the status
 * line from the studio name through a string resource, and hides that line when the name is empty.
 * setSubtitle and setFooter are routed onto the studio name and the points text. A click on the
 * action button reaches onItemClick, which calls the action model.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyvator.fendetra.milestone.PointsMilestone;

import app.callback.ItemClickListener;
import app.membership.ActionListener;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public class MilestoneCardBinding extends MilestoneBinding3 implements ItemClickListener.OnItemClickListener {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  static {
    // There are no included layouts; the label view is the only view found by id, in slot 5 of
    // six.
    INCLUDES = null;
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(ResourceIds.labelView, 5);
  }

  /**
   * Bits: 0x2 model, 0x4 studio name, 0x8 points text, 0x10 title, 0x20 full rebind.
   */
  private long mDirtyFlags;

  private final View.OnClickListener mboundView1;

  public MilestoneCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
  }

  private MilestoneCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (Button) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    this.mDirtyFlags = 0xffffffffffffffffL;
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    this.pointsView.setTag(null);
    this.dateView.setTag(null);
    this.statusView.setTag(null);
    setRootTag(root);
    // Click listener for the action button, attached on a full rebind.
    this.mboundView1 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Every mask in executeBindings includes 0x20, so this bit alone refreshes every view.
        this.mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Nothing is observed, so this always returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setStudioName(String StudioName) {
    this.studioName = StudioName;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }

  @Override
  public void setModel(ActionListener Model) {
    this.actionModel = Model;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }

  @Override
  public void setPointsText(String PointsText) {
    this.pointsText = PointsText;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(254);
    super.requestRebind();
  }

  @Override
  public void setMilestone(PointsMilestone Milestone) {
    // Only stores the milestone; no dirty bit is set and no rebind is requested.
    this.milestone = Milestone;
  }

  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(371);
    super.requestRebind();
  }

  /**
   * The subtitle is the status line, shown through the studio name.
   */
  @Override
  public void setSubtitle(String Subtitle) {
    this.subtitle = Subtitle;
    // Because it delegates, observers are notified with the studio name's property id and the
    // status line is redrawn through bit 0x4.
    setStudioName(Subtitle);
  }

  /**
   * The footer is the points line.
   */
  @Override
  public void setFooter(String Footer) {
    this.footer = Footer;
    // The points view is redrawn through bit 0x8 of setPointsText.
    setPointsText(Footer);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Subtitle and footer are not matched here; they are reachable only through their setters.
      if (com.cyvator.BR.studioName == variableId) {
          setStudioName((String) variable);
      } else if (com.cyvator.BR.model == variableId) {
          setModel((ActionListener) variable);
      } else if (com.cyvator.BR.pointsText == variableId) {
          setPointsText((String) variable);
      } else if (com.cyvator.BR.milestone == variableId) {
          setMilestone((PointsMilestone) variable);
      } else if (com.cyvator.BR.title == variableId) {
          setTitle((String) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking the bits and clearing them under the lock lets a setter called during this pass mark
    // bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    String studioName = this.studioName;
    String pointsText = this.pointsText;
    String title = this.title;
    // The status line is recomputed when the studio name changes or on a full rebind.
    long statusDirty = dirtyFlags & 0x24L;
    int statusViewVisibility = 0;
    String fmtdb;
    if (statusDirty != 0L) {
      // A null studio name counts as length 0, so the status line is hidden.
      int length = studioName != null ? studioName.length() : 0;
      Resources resources = this.statusView.getResources();
      int formatId = ResourceIds2.milestoneStatusFormat;
      int hasName = 1;
      // The text is formatted even when the name is empty; it is still set, but the view is
      // hidden. For example, "" gives length 0, so hasName becomes 0 and the visibility 8, while a
      // six-letter name keeps the visibility at 0 (VISIBLE).
      fmtdb = resources.getString(formatId, studioName);
      if (length <= 0) {
        hasName = 0;
      }
      if (statusDirty != 0L) {
        // Marks the chosen branch in the local copy of the flags only.
        dirtyFlags |= hasName != 0 ? 128L : 64L;
      }
      // The status line is hidden (GONE) when there is no studio name.
      if (hasName == 0) {
        statusViewVisibility = 8;
      }
    } else {
      fmtdb = null;
    }
    long pointsDirty = 0x28L & dirtyFlags;
    long titleDirty = 0x30L & dirtyFlags;
    if ((0x20L & dirtyFlags) != 0L) {
      this.actionButton.setOnClickListener(mboundView1);
    }
    if (pointsDirty != 0L) {
      TextViewBindingAdapter.setText(this.pointsView, pointsText);
    }
    if (titleDirty != 0L) {
      // The title is shown in the date view.
      TextViewBindingAdapter.setText(this.dateView, title);
    }
    if ((dirtyFlags & 0x24L) != 0L) {
      // Text and visibility are set under the same mask, so they always change together.
      TextViewBindingAdapter.setText(this.statusView, fmtdb);
      this.statusView.setVisibility(statusViewVisibility);
    }
  }

  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int item, View view) {
    // actionModel != null
    boolean actionModelJavaLangObjectNull = false;
    // Read once into a local; without an action model the click is ignored.
    ActionListener actionModel = this.actionModel;
    actionModelJavaLangObjectNull = (actionModel) != (null);
    if (actionModelJavaLangObjectNull) {
      actionModel.onAction();
    }
  }
}
