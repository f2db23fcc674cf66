/*
 * Supplies ClassesScheduleFilterFragment instances: get() pulls a ViewModelProviderFactory for
 * BaseFilterViewModel from the stored provider and passes it to the fragment's constructor through
 * newInstance. No fields are set after construction, so the returned fragment needs nothing
 * further.
 */
package app.fragments;

import com.cyvator.booking.ClassesScheduleFilterFragment;

import app.booking2.BaseFilterViewModel;
import app.di2.ViewModelProviderFactory;
import javax.inject.Provider;

public final class ClassesScheduleFilterFragmentFactory implements inject.InstanceFactory<ClassesScheduleFilterFragment> {
  private final Provider<ViewModelProviderFactory<BaseFilterViewModel>> dataProvider;

  public ClassesScheduleFilterFragmentFactory(
      Provider<ViewModelProviderFactory<BaseFilterViewModel>> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public ClassesScheduleFilterFragment get() {
    // The provider is consulted on each call, so every fragment receives whatever the provider
    // yields at that time.
    return newInstance(dataProvider.get());
  }

  public static ClassesScheduleFilterFragmentFactory create(
      Provider<ViewModelProviderFactory<BaseFilterViewModel>> dataProvider) {
    return new ClassesScheduleFilterFragmentFactory(dataProvider);
  }

  public static ClassesScheduleFilterFragment newInstance(
      ViewModelProviderFactory<BaseFilterViewModel> dataProvider) {
    return new ClassesScheduleFilterFragment(dataProvider);
  }
}
