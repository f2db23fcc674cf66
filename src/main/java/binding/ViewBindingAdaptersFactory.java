/*
 * Supplies a new ScreenViewModel on each get. It takes no dependencies, so create needs no
 * providers.
 */
package binding;

import dagger.internal.Factory;
import ui.binding.ScreenViewModel;

/**
 * Builds the view binding adapters.
 */
public final class ViewBindingAdaptersFactory implements Factory<ScreenViewModel> {

  @Override
  public ScreenViewModel get() {
    return new ScreenViewModel();
  }

  public static ViewBindingAdaptersFactory create() {
    return new ViewBindingAdaptersFactory();
  }
}
