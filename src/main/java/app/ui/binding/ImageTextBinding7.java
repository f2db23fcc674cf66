/*
 * Declares an abstract binding that holds one image view and three model values: a HomeView, a
 * selection flag and a label. A concrete subclass binds them through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import app.home3.HomeView;

public abstract class ImageTextBinding7 extends androidx.databinding.ViewDataBinding {

    public final ImageView imageView;
    protected HomeView imageModel;
    protected boolean selected;
    protected CharSequence label;

    protected ImageTextBinding7(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setImageModel(HomeView model);
    public abstract void setSelected(boolean model);
    public abstract void setLabel(CharSequence model);
}
