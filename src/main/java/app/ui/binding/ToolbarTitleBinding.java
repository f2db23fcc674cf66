/*
 * Binds a label and a click handler to a toolbar's title text view. Setters store the value, raise
 * a bit (0x1 click handler, 0x2 label; 0x4 is a full invalidation) and request a rebind.
 * executeBindings reads and clears the bits and updates the title's listener or text only when the
 * matching bit is set. Clicks reach the caller's handler through a TitleClickListener that is
 * created once and reused.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ToolbarTitleBinding extends ClickBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIds = null;
  @NonNull
  private final Toolbar toolbar;

  @NonNull
  private final TextView titleView;
  /**
   * The reusable wrapper, not the caller's handler, which is stored in clickListener; in
   * executeBindings the local ClickHandler differs from this field only by case.
   */
  private TitleClickListener clickHandler;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before the
   * first bind.
   */
  private long dirtyFlags = -1L;

  public ToolbarTitleBinding(DataBindingComponent component, View dataBindingRoot) {
    // Two slots: the toolbar root at 0 and the title text view at 1.
    this(component, dataBindingRoot, mapBindings(component, dataBindingRoot, 2,
                                                 includes, viewIds));
  }

  private ToolbarTitleBinding(DataBindingComponent component,
                             View dataBindingRoot,
                             Object[] bindingComponent) {
    super(component, dataBindingRoot, 0);
    this.toolbar = (Toolbar) bindingComponent[0];
    this.toolbar.setTag(null);
    this.titleView = (TextView) bindingComponent[1];
    this.titleView.setTag(null);
    setRootTag(dataBindingRoot);
    // runs the rebinding
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int mask) {
    // No fields are registered (local field count 0), so this always reports no change.
    switch (localFieldId) {
      default:
        break;
    }
    return false;
  }

  // Setter methods

  @Override
  public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
    this.clickListener = ClickHandler;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }

  @Override
  public void setLabel(@Nullable String Label) {
    this.label = Label;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(371);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Other ids return false, so the caller knows this layout has no such variable.
      if (com.cyvator.BR.clickHandler == variableId) {
          setClickHandler((View.OnClickListener) variable);
      } else if (com.cyvator.BR.label == variableId) {
          setLabel((String) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  // This runs in response to the non-observable updates above, sets views etc
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener ClickHandler = this.clickListener; // onClick listener
    TitleClickListener ClickHandlerAndroidOmni1 = null;
    String Label = this.label; // text view content


    // Example: setClickHandler(h) sets 0x1, which matches 0x5, so the wrapper's delegate becomes h
    // and it is attached to the title. 0x1 & 0x6 is zero, so the text is left alone. A null
    // handler leaves the local null and clears the title's listener.
    if ((dirtyFlags & 0x5L) != 0) {
      if (ClickHandler != null) {
        if (clickHandler == null) {
          clickHandler = new TitleClickListener();
        }
        ClickHandlerAndroidOmni1 = clickHandler.withDelegate(ClickHandler);
      }
    }

    if (((dirtyFlags & 0x5L) != 0)) {
      this.titleView.setOnClickListener(ClickHandlerAndroidOmni1);
    }

    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, Label);
    }
  }

  /**
   * Forwards clicks to a replaceable delegate, so one listener object stays attached while the
   * handler changes.
   */
  public static class TitleClickListener implements View.OnClickListener {
    private View.OnClickListener delegate;

    public TitleClickListener withDelegate(View.OnClickListener delegate) {
      this.delegate = delegate;
      // Returns null for a null delegate, so passing the result to setOnClickListener clears the
      // listener.
      return (this.delegate == null) ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Expects a delegate; executeBindings gives the wrapper a non-null one before attaching it.
      this.delegate.onClick(arg0);
    }
  }
}
