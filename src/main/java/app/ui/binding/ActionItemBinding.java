/*
 * Describes a data-bound action row by its variables: an optional Refreshable2 item, title and
 * subtitle text, a click listener, and visible, expanded, checked and enabled flags. Each variable
 * is set through an abstract setter that a concrete binding implements, with the protected fields
 * there to hold the values. Two getters read the checked and expanded flags back.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.Refreshable2;

public abstract class ActionItemBinding extends ViewDataBinding {
  @Nullable
  protected Refreshable2 item;

  protected boolean visible;

  protected boolean expanded;

  protected boolean checked;

  protected boolean enabled;

  protected String title;

  protected String subtitle;

  protected View.OnClickListener clickListener;

  protected ActionItemBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Refreshable2 item);
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
  public abstract void setVisible(boolean visible);
  public abstract void setChecked(boolean checked);
  public abstract void setExpanded(boolean expanded);
  public abstract void setTitle(@Nullable String title);
  public abstract void setEnabled(boolean enabled);
  public abstract void setSubtitle(@Nullable String subtitle);
  /**
   * Returns whatever a subclass last stored in the field, or false if nothing was stored.
   */
  public boolean getChecked() {
    return checked;
  }
  public boolean getExpanded(){
    return expanded;
  }
}
