package app.fragments;

import com.cyvator.booking.ClassesScheduleFilterFragment;

import app.booking2.BaseFilterViewModel;
import app.di2.ViewModelProviderFactory;
import inject.InstanceProvider;

/**
 * The fragment needs only its view model factory, so get is a plain constructor call with no field
 * injection.
 */
public final class ClassesScheduleFilterFragmentFactory implements factory.InstanceFactory<ClassesScheduleFilterFragment> {
  private final InstanceProvider<ViewModelProviderFactory<BaseFilterViewModel>> dataProvider;

  public ClassesScheduleFilterFragmentFactory(
      InstanceProvider<ViewModelProviderFactory<BaseFilterViewModel>> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public ClassesScheduleFilterFragment get() {
    // Calls the provider on every get, so each fragment gets whatever the provider hands out at
    // that moment.
    return newInstance(dataProvider.get());
  }

  public static ClassesScheduleFilterFragmentFactory create(
      InstanceProvider<ViewModelProviderFactory<BaseFilterViewModel>> dataProvider) {
    return new ClassesScheduleFilterFragmentFactory(dataProvider);
  }

  /**
   * Usable without a factory when a view model factory is already at hand.
   */
  public static ClassesScheduleFilterFragment newInstance(
      ViewModelProviderFactory<BaseFilterViewModel> dataProvider) {
    return new ClassesScheduleFilterFragment(dataProvider);
  }
}
