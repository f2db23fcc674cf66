/*
 * Binds a rating section made of a constraint root, a progress bar, a flexbox and an included
 * rating-question layout. The included binding is the one observed local field, so its changes set
 * a dirty bit here. Every pending check, invalidation and binding pass also covers it. setLabel
 * and setExpanded store their value, set their own bit and request a rebind. executeBindings
 * forwards the label to the include, shows the progress bar when expanded is true, and then runs
 * the include's own bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;

import ui.binding.VisibilityUtils;

public class RatingBinding2 extends FormSectionBinding {

  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  static {
    // The include is declared on the root at slot 0, and its binding fills slot 2.
    includes = new ViewDataBinding.IncludedLayouts(4);
    includes.setIncludes(
        0,
        new String[] {"item_rating_question"},
        new int[] {2},
        new int[] {LayoutIds.item_rating_question});
    viewsWithIds = new SparseIntArray();
    // The flexbox has no binding expression, so it is found by id and given slot 3.
    viewsWithIds.put(ResourceIds.flexboxLayout, 3);
  }
  private final ProgressBar mboundView1;
  private long pendingChangeFlags = -1L;

  public RatingBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private RatingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 1 registers the included binding as the observed field with local id 0,
    // which routes its changes to onFieldChange below.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (RatingBinding) bindings[2]
        , (FlexboxLayout) bindings[3]
        );
    this.constraintRoot.setTag(null);
    // Links the included binding's lifecycle and owner to this binding.
    setContainedBinding(this.toolbarInclude);
    this.mboundView1 = (ProgressBar) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Only fieldId 0 sets bit 1; any other field id of the include is ignored and returns false.
   */
  private boolean onFieldChange(RatingBinding ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        pendingChangeFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingChangeFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending here, because executeBindings runs the
    // include's bindings as well.
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      pendingChangeFlags = 8L;
    }
    // Invalidates the include as well, so a full pass also rebinds the included layout.
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the included binding, the only observed field; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onFieldChange((RatingBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setExpanded(@Nullable Boolean expanded) {
    this.expanded = expanded;
    synchronized(this) {
      // Dirty bits: 1 for an include change, 2 for label, 4 for expanded and 8 for invalidateAll.
      pendingChangeFlags |= 4L;
    }
    notifyPropertyChanged(206);
    super.requestRebind();
  }

  @Override
  public void setLabel(@Nullable String label) {
    this.label = label;
    synchronized(this) {
      pendingChangeFlags |= 2L;
    }
    notifyPropertyChanged(288);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (com.cyvator.BR.expanded == variableId) {
          setExpanded((Boolean) variable);
      } else if (com.cyvator.BR.label == variableId) {
          setLabel((String) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = pendingChangeFlags;
      pendingChangeFlags = 0;
    }
    java.lang.String label = this.label;
    java.lang.Boolean expanded = this.expanded;
    boolean expandedValue = false;
    // Mask 0xa is label plus full invalidation, and 0xc is expanded plus full invalidation; bit 1
    // from the include appears in neither mask.
    long labelFlags = (dirtyFlags) & ((long) 0xaL);
    long expandedFlags = (dirtyFlags) & ((long) 0xcL);
    if ((expandedFlags) != (0)) {
      // safeUnbox turns a null Boolean into false, so a null expanded hides the progress bar
      // rather than throwing.
      expandedValue = ViewDataBinding.safeUnbox(expanded);
    }
    if (labelFlags != 0) {
      // The label is passed on through the include's setComment, which schedules the include's own
      // rebind.
      this.toolbarInclude.setComment(label);
    }
    if ((expandedFlags) != (0)) {
      this.mboundView1.setVisibility(VisibilityUtils.toVisibility((expandedValue)));
    }
    // Runs after this binding's own updates so the include sees the label that was just set; this
    // call runs on every pass.
    ViewDataBinding.executeBindingsOn(this.toolbarInclude);
  }
}
