/*
 * Produces InstructorDetailFragment instances. get() passes a ViewModelProviderFactory for
 * SchedulePresenter to the constructor, then gives the new fragment an RxPermissions through
 * ClientFieldInjector and a CommunicationBus through HandlerFieldInjector. The steps match those
 * of ClassesScheduleFragmentFactory, without the tracker step.
 */
package app.fragments;

import com.cyvator.booking.InstructorDetailFragment;
import com.cyvator.core.ClientFieldInjector;
import com.cyvator.core.HandlerFieldInjector;

import app.booking2.SchedulePresenter;
import app.di2.ViewModelProviderFactory;
import app.main.CommunicationBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import javax.inject.Provider;

public final class InstructorDetailFragmentFactory implements inject.InstanceFactory<InstructorDetailFragment> {
  private final Provider<ViewModelProviderFactory<SchedulePresenter>> dataProvider;

  private final Provider<RxPermissions> configProvider;

  private final Provider<CommunicationBus> settingsProvider;

  public InstructorDetailFragmentFactory(
      Provider<ViewModelProviderFactory<SchedulePresenter>> dataProvider,
      Provider<RxPermissions> configProvider, Provider<CommunicationBus> settingsProvider) {
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public InstructorDetailFragment get() {
    // The fragment is built first and the two injector calls then act on that instance, so their
    // values are not visible during construction.
    InstructorDetailFragment instance = newInstance(dataProvider.get());
    ClientFieldInjector.injectClient(instance, configProvider.get());
    HandlerFieldInjector.injectHandler(instance, settingsProvider.get());
    return instance;
  }

  public static InstructorDetailFragmentFactory create(
      Provider<ViewModelProviderFactory<SchedulePresenter>> dataProvider,
      Provider<RxPermissions> configProvider, Provider<CommunicationBus> settingsProvider) {
    return new InstructorDetailFragmentFactory(dataProvider, configProvider, settingsProvider);
  }

  /**
   * Covers only the constructor argument and leaves the RxPermissions and CommunicationBus to the
   * injectors.
   */
  public static InstructorDetailFragment newInstance(
      ViewModelProviderFactory<SchedulePresenter> dataProvider) {
    return new InstructorDetailFragment(dataProvider);
  }
}
