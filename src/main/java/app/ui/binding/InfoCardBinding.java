/*
 * Declares the shared shape of an info card binding: a container and two text views held as public
 * final fields, plus protected slots for a refreshable view model and for header, subheader and
 * footer strings. Concrete bindings fill these slots through the four abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.Refreshable;

public abstract class InfoCardBinding extends ViewDataBinding {
    protected Refreshable viewModel;
    protected java.lang.String header;
    protected java.lang.String footer;
    protected java.lang.String subheader;

  public final ConstraintLayout container;

  public final TextView detailText;

  public final TextView titleText;

  protected String mHeader;

  protected Refreshable mViewModel;

  protected String mFooter;

  protected String mSubheader;

  protected InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView titleText, TextView detailText) {
    // The local field count tells the binding base how many observed fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.detailText = detailText;
  }

  public abstract void setHeader(String header);

  public abstract void setViewModel(Refreshable viewModel);

  public abstract void setFooter(String footer);

  public abstract void setSubheader(String subheader);
}
