/*
 * Supplies StudioFilterFragment instances: each get() reads a ViewModelProviderFactory for
 * StudioListViewModel from the stored provider and hands it to the fragment constructor through
 * newInstance. Nothing is injected after construction, so the static newInstance alone produces a
 * fully set-up fragment.
 */
package app.fragments;

import com.cyvator.booking.StudioFilterFragment;

import app.booking2.StudioListViewModel;
import app.di2.ViewModelProviderFactory;
import javax.inject.Provider;

public final class StudioFilterFragmentFactory implements inject.InstanceFactory<StudioFilterFragment> {
  private final Provider<ViewModelProviderFactory<StudioListViewModel>> dataProvider;

  public StudioFilterFragmentFactory(
      Provider<ViewModelProviderFactory<StudioListViewModel>> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public StudioFilterFragment get() {
    return newInstance(dataProvider.get());
  }

  public static StudioFilterFragmentFactory create(
      Provider<ViewModelProviderFactory<StudioListViewModel>> dataProvider) {
    return new StudioFilterFragmentFactory(dataProvider);
  }

  public static StudioFilterFragment newInstance(
      ViewModelProviderFactory<StudioListViewModel> dataProvider) {
    return new StudioFilterFragment(dataProvider);
  }
}
