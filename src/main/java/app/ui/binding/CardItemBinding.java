/*
 * Binds a card item's nine variables onto a LinearLayout root holding title, detail, footer, hint
 * and message texts, a checkbox, an action button and a MaterialCardView. Each setter stores its
 * value, sets its own bit in mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings reads and clears the bits and, mask by mask, updates only the views tied to
 * changed values; every mask also carries 0x200, so a full rebind refreshes every view. The
 * expanded flag decides which views get a true visibility input and which of two resource strings
 * labels the action button. The click listener reaches the button through a reused
 * OnClickListenerImpl.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.res.ResourceIds2;
import ui.binding.VisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardItemBinding extends OptionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mRootLayout;

  private final MaterialCardView mCardView;

  /**
   * One bit per setter: 0x1 setActionListener, 0x2 setTitle, 0x4 setExpanded, 0x8 setLabelRes,
   * 0x10 setCheckVisible, 0x20 setVisible, 0x40 setDescription, 0x80 setSubtitle, 0x100
   * setClickable. 0x200 marks a full rebind.
   */
  private long mDirtyFlags = -1;

  /**
   * Created on the first pass that has a non-null listener and reused afterwards. The button
   * therefore keeps one wrapper object whose target is swapped.
   */
  private OnClickListenerImpl mOnClickListenerImpl;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public CardItemBinding(DataBindingComponent bindingComponent, View view) {
    // Nine slots: the root at 0, the card view at 2, and the seven views handed to the parent
    // constructor at the other indices.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
  }

  private CardItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.Button) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    titleView.setTag(null);
    detailView.setTag(null);
    checkBox.setTag(null);
    actionButton.setTag(null);
    hintView.setTag(null);
    mRootLayout = (LinearLayout) bindings[0];
    mRootLayout.setTag(null);
    mCardView = (MaterialCardView) bindings[2];
    mCardView.setTag(null);
    footerView.setTag(null);
    messageView.setTag(null);
    setRootTag(view);
    // Sets only 0x200, which every mask in executeBindings includes, so the first pass writes all
    // views.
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
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setExpanded(boolean Expanded) {
    this.expanded = Expanded;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }
  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }
  @Override
  public void setDescription(String Description) {
    this.description = Description;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }
  @Override
  public void setClickable(boolean Clickable) {
    this.visible = Clickable;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }
  @Override
  public void setVisible(boolean Visible) {
    this.checkVisible = Visible;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(93);
    super.requestRebind();
  }
  @Override
  public void setActionListener(View.OnClickListener ActionListener) {
    this.clickListener = ActionListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }
  @Override
  public void setLabelRes(int LabelRes) {
    this.labelRes = LabelRes;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(143);
    super.requestRebind();
  }
  @Override
  public void setCheckVisible(boolean CheckVisible) {
    this.clickable = CheckVisible;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(183);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // The (boolean) and (int) casts unbox, so a null value for those variables throws
      // NullPointerException. A value of the wrong type throws ClassCastException.
      if (com.cyvator.BR.expanded == variableId) {
          setExpanded((boolean) variable);
      } else if (com.cyvator.BR.subtitle == variableId) {
          setSubtitle((String) variable);
      } else if (com.cyvator.BR.title == variableId) {
          setTitle((String) variable);
      } else if (com.cyvator.BR.description == variableId) {
          setDescription((String) variable);
      } else if (com.cyvator.BR.clickable == variableId) {
          setClickable((boolean) variable);
      } else if (com.cyvator.BR.visible == variableId) {
          setVisible((boolean) variable);
      } else if (com.cyvator.BR.actionListener == variableId) {
          setActionListener((View.OnClickListener) variable);
      } else if (com.cyvator.BR.labelRes == variableId) {
          setLabelRes((int) variable);
      } else if (com.cyvator.BR.checkVisible == variableId) {
          setCheckVisible((boolean) variable);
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
    // Every field is read once up front, so the pass works on one consistent set of values even if
    // a setter runs meanwhile.
    android.view.View.OnClickListener actionListener = clickListener;
    java.lang.String titleTitleTitleStringTitleTitlePrecisionTitleStringTitleA = title;
    boolean expandedActionVisibilityExpandedActionVisibilityExpandedExpandedExpanded = expanded;
    int labelRes = this.labelRes;
    boolean clickableCheckVisibleCheckVisibleCheckVisibleClickableA = clickable;
    boolean visibleCheckVisibleCheckVisibleCheckVisibleVisibleA = checkVisible;
    java.lang.String descriptionDescriptionDescriptionStringDescriptionDescriptionPrecisionDescriptionStringDescriptionA = description;
    java.lang.String subtitleSubtitleSubtitleStringSubtitleSubtitlePrecisionSubtitleStringSubtitleA = subtitle;
    boolean visibleClickableClickableClickableVisibleA = visible;
    boolean i_expandedCallback5In = false;

    android.view.View.OnClickListener actionListenerActionListenerOnClickListenerActionListenerA = null;
    android.view.View.OnClickListener actionListenerActionListenerOnClickListenerActionListenerAA = null;
    i_expandedCallback5In = expandedActionVisibilityExpandedActionVisibilityExpandedExpandedExpanded;
    // When the listener is null this branch is skipped, leaving the local null so the button's
    // listener is cleared below. Otherwise the wrapper is pointed at the new listener and
    // returned.
    if ((dirtyFlags & 0x201L) != 0 && actionListener != null) {
        if (mOnClickListenerImpl == null) {
            mOnClickListenerImpl = new OnClickListenerImpl();
        }
        actionListenerActionListenerOnClickListenerActionListenerAA = mOnClickListenerImpl.setClickListener(actionListener);
        actionListenerActionListenerOnClickListenerActionListenerA = actionListenerActionListenerOnClickListenerActionListenerAA;
    }
    java.lang.String actionButtonTextExpandedActionTextActionButtonTextExpandedActionTextActionButtonTextActionButtonTextExpandedActionTextA = null;
    boolean i_notExpandedCallback5In = false;

    // Example: expanded true picks expandedActionText and gives the hint a false visibility input.
    // Expanded false picks collapsedActionText and gives the hint true.
    if ((dirtyFlags & 0x204L) != 0) {

        i_notExpandedCallback5In = !i_expandedCallback5In;
        // The strings are looked up through the action button's own resources.
        actionButtonTextExpandedActionTextActionButtonTextExpandedActionTextActionButtonTextActionButtonTextExpandedActionTextA = ((i_expandedCallback5In) ? 

            actionButton.getResources().getString(ResourceIds2.expandedActionText) 

            : 

            actionButton.getResources().getString(ResourceIds2.collapsedActionText));
    }
    boolean visibleClickableClickableClickableVisibleAinverse = false;

    // The checkbox is clickable exactly when the value stored by setClickable is false. Its
    // default of false makes a full rebind with nothing set leave the checkbox clickable.
    if ((dirtyFlags & 0x300L) != 0) {
        visibleClickableClickableClickableVisibleAinverse = !visibleClickableClickableClickableVisibleA;
    }

    // Title, detail, card and footer follow expanded directly, while the hint gets the opposite
    // input, so the hint and those four views never share the same visibility input.
    if ((dirtyFlags & 0x204L) != 0) {
        this.titleView.setVisibility(VisibilityUtils.toVisibility(i_expandedCallback5In));
        this.detailView.setVisibility(VisibilityUtils.toVisibility(i_expandedCallback5In));
        TextViewBindingAdapter.setText(this.actionButton, actionButtonTextExpandedActionTextActionButtonTextExpandedActionTextActionButtonTextActionButtonTextExpandedActionTextA);
        this.hintView.setVisibility(VisibilityUtils.toVisibility(i_notExpandedCallback5In));
        this.mCardView.setVisibility(VisibilityUtils.toVisibility(i_expandedCallback5In));
        this.footerView.setVisibility(VisibilityUtils.toVisibility(i_expandedCallback5In));
    }
    if ((dirtyFlags & 0x240L) != 0) {
        TextViewBindingAdapter.setText(this.detailView, descriptionDescriptionDescriptionStringDescriptionDescriptionPrecisionDescriptionStringDescriptionA);
    }
    if ((dirtyFlags & 0x300L) != 0) {
        this.checkBox.setClickable(visibleClickableClickableClickableVisibleAinverse);
    }
    if ((dirtyFlags & 0x210L) != 0) {
        // Takes the value stored by setCheckVisible, under bit 0x10.
        this.checkBox.setVisibility(VisibilityUtils.toVisibility(clickableCheckVisibleCheckVisibleCheckVisibleClickableA));
    }
    if ((dirtyFlags & 0x201L) != 0) {
        this.actionButton.setOnClickListener(actionListenerActionListenerOnClickListenerActionListenerA);
    }
    if ((dirtyFlags & 0x220L) != 0) {
        // Takes the value stored by setVisible, under bit 0x20.
        this.actionButton.setVisibility(VisibilityUtils.toVisibility(visibleCheckVisibleCheckVisibleCheckVisibleVisibleA));
    }
    if ((dirtyFlags & 0x280L) != 0) {
        TextViewBindingAdapter.setText(this.footerView, subtitleSubtitleSubtitleStringSubtitleSubtitlePrecisionSubtitleStringSubtitleA);
    }
    if ((dirtyFlags & 0x208L) != 0) {
        // labelRes goes to TextView.setText(int), which treats it as a string resource id and
        // throws Resources.NotFoundException if no such resource exists.
        this.messageView.setText(labelRes);
    }
    if ((dirtyFlags & 0x202L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, titleTitleTitleStringTitleTitlePrecisionTitleStringTitleA);
    }
  }

  /**
   * Forwards clicks to whichever listener was set last, so one instance can stay attached to the
   * button across rebinds.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private android.view.View.OnClickListener mClickListener;

    public OnClickListenerImpl setClickListener(android.view.View.OnClickListener clickListener) {
      this.mClickListener = clickListener;
      // Returning null for a null target lets a caller hand the result straight to
      // setOnClickListener and clear the listener.
      return clickListener == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Relies on a target having been set; executeBindings only obtains this wrapper after
      // storing a non-null listener.
      this.mClickListener.onClick(arg0);
    }
  }
}
