/*
 * Supplies SpotSelectionFragment instances: each get() reads a ViewModelProviderFactory for
 * SeatSelectionViewModel from the stored provider and passes it to the constructor through
 * newInstance. create() and the public constructor build the factory in the same way, and no field
 * injection follows construction.
 */
package app.fragments;

import com.cyvator.booking.SpotSelectionFragment;

import app.booking2.SeatSelectionViewModel;
import app.di2.ViewModelProviderFactory;
import javax.inject.Provider;

public final class SpotSelectionFragmentFactory implements inject.InstanceFactory<SpotSelectionFragment> {
  private final Provider<ViewModelProviderFactory<SeatSelectionViewModel>> dataProvider;

  public SpotSelectionFragmentFactory(
      Provider<ViewModelProviderFactory<SeatSelectionViewModel>> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public SpotSelectionFragment get() {
    return newInstance(dataProvider.get());
  }

  public static SpotSelectionFragmentFactory create(
      Provider<ViewModelProviderFactory<SeatSelectionViewModel>> dataProvider) {
    return new SpotSelectionFragmentFactory(dataProvider);
  }

  public static SpotSelectionFragment newInstance(
      ViewModelProviderFactory<SeatSelectionViewModel> dataProvider) {
    return new SpotSelectionFragment(dataProvider);
  }
}
