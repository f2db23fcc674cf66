/*
 * Abstract binding for a pair of images, left and right, driven by one protected item model that a
 * concrete subclass stores through setItemData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.home4.BrandCarouselModel;

public abstract class DualImageBinding extends ViewDataBinding {

  public final ImageView leftImage;

  public final ImageView rightImage;

  protected BrandCarouselModel itemData;

  protected DualImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftImage, ImageView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  public abstract void setItemData(BrandCarouselModel itemData);
}
