package app.fragments;

import com.cyvator.booking.SpotSelectionFragment;

import app.booking2.SeatSelectionViewModel;
import app.di2.ViewModelProviderFactory;
import inject.InstanceProvider;

/**
 * Only the seat selection view model factory is injected, and through the constructor, so the
 * fragment is complete once built.
 */
public final class SpotSelectionFragmentFactory implements factory.InstanceFactory<SpotSelectionFragment> {
  private final InstanceProvider<ViewModelProviderFactory<SeatSelectionViewModel>> dataProvider;

  public SpotSelectionFragmentFactory(
      InstanceProvider<ViewModelProviderFactory<SeatSelectionViewModel>> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public SpotSelectionFragment get() {
    // Asks the provider on every call, and each call builds a new fragment.
    return newInstance(dataProvider.get());
  }

  public static SpotSelectionFragmentFactory create(
      InstanceProvider<ViewModelProviderFactory<SeatSelectionViewModel>> dataProvider) {
    return new SpotSelectionFragmentFactory(dataProvider);
  }

  public static SpotSelectionFragment newInstance(
      ViewModelProviderFactory<SeatSelectionViewModel> dataProvider) {
    return new SpotSelectionFragment(dataProvider);
  }
}
