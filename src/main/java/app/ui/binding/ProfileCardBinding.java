/*
 * Abstract data-binding holder for a profile card: a subclass passes in the card layout, avatar
 * image, name text and divider, kept in public final fields, and implements setters for name,
 * selected, email and phone values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvator.xpass.common.CommonImageView;

public abstract class ProfileCardBinding extends ViewDataBinding {
    protected String title;
    /**
     * Selected values are boxed Boolean, so they can be null as well as true or false; like the
     * string fields, they start null.
     */
    protected Boolean selected;
    protected String subtitle;
    protected String caption;
  protected String nameValue;

  protected String emailValue;

  protected Boolean selectedValue;

  protected String phoneValue;

  public final ConstraintLayout cardLayout;

  public final CommonImageView avatarImage;

  public final TextView nameText;

  public final View dividerView;

  protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardLayout, CommonImageView avatarImage, TextView nameText,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.dividerView = dividerView;
  }

  public abstract void setName(String nameValue);

  public abstract void setSelected(Boolean selectedValue);

  public abstract void setEmail(String emailValue);

  public abstract void setPhone(String phoneValue);
}
