/*
 * Abstract binding around one image view that carries three strings and a listener-typed view
 * model as protected state. Subclasses implement the setters that assign them, and the public
 * getters read the same fields back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.cyvator.core.WarningDialogListener;

public abstract class ImageBinding extends ViewDataBinding {

  public final ImageView imageView;

  protected String description;

  protected String title;

  protected String subtitle;

  protected WarningDialogListener viewModel;

  protected ImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setDescription(String description);

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setViewModel(WarningDialogListener viewModel);

  /**
   * Each getter returns whatever was last stored in its field, so it yields null until that value
   * has been assigned.
   */
  public String getDescription() {
    return description;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public WarningDialogListener getViewModel() {
    return viewModel;
  }
}
