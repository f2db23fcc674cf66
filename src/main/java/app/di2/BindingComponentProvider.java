/*
 * A Dagger factory that builds a BindingComponent from two providers, asking each of them for its
 * value on every get call.
 */
package app.di2;

import dagger.internal.Factory;
import javax.inject.Provider;
import ui.binding.Binder;
import ui.binding.ScreenViewModel;

/**
 * Builds the data binding component from the view and image binding adapters.
 */
public final class BindingComponentProvider implements Factory<BindingComponent> {
  private final Provider<ScreenViewModel> viewBindingAdapters;
  private final Provider<Binder> imageBindingAdapters;

  public BindingComponentProvider(Provider<ScreenViewModel> viewBindingAdapters, Provider<Binder> imageBindingAdapters) {
    this.viewBindingAdapters = viewBindingAdapters;
    this.imageBindingAdapters = imageBindingAdapters;
  }

  @Override
  public BindingComponent get() {
    // Each call constructs a new BindingComponent from the values the two providers return at that
    // moment.
    return new BindingComponent(viewBindingAdapters.get(), imageBindingAdapters.get());
  }

  /**
   * Static form of the constructor, taking the same two providers in the same order.
   */
  public static BindingComponentProvider create(Provider<ScreenViewModel> viewBindingAdapters, Provider<Binder> imageBindingAdapters) {
    return new BindingComponentProvider(viewBindingAdapters, imageBindingAdapters);
  }
}
