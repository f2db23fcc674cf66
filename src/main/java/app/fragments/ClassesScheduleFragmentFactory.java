/*
 * Assembles a ClassesScheduleFragment from four providers. get() constructs the fragment with the
 * BookingViewModel2 view-model factory and then passes that same instance to three injectors in
 * turn. ClientFieldInjector receives the RxPermissions, HandlerFieldInjector receives the
 * CommunicationBus, and ClassesScheduleFragmentInjector stores the AnalyticsTracker2 in the
 * airshipTracker field. These three calls write to an object that is already built, so none of
 * their values are available inside the fragment's constructor.
 */
package app.fragments;

import com.cyvator.booking.ClassesScheduleFragment;
import com.cyvator.core.ClientFieldInjector;
import com.cyvator.core.HandlerFieldInjector;

import analytics.events.AnalyticsTracker2;
import app.booking2.BookingViewModel2;
import app.di2.ViewModelProviderFactory;
import app.main.CommunicationBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import javax.inject.Provider;

/**
 * Field names do not match their types: settingsProvider supplies the CommunicationBus and
 * filterProvider the AnalyticsTracker2.
 */
public final class ClassesScheduleFragmentFactory implements inject.InstanceFactory<ClassesScheduleFragment> {
  private final Provider<ViewModelProviderFactory<BookingViewModel2>> dataProvider;

  private final Provider<RxPermissions> configProvider;

  private final Provider<CommunicationBus> settingsProvider;

  private final Provider<AnalyticsTracker2> filterProvider;

  public ClassesScheduleFragmentFactory(
      Provider<ViewModelProviderFactory<BookingViewModel2>> dataProvider,
      Provider<RxPermissions> configProvider, Provider<CommunicationBus> settingsProvider,
      Provider<AnalyticsTracker2> filterProvider) {
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.filterProvider = filterProvider;
  }

  @Override
  public ClassesScheduleFragment get() {
    // Construction has to come before the injector calls below, because each of them takes the
    // instance as its first argument.
    ClassesScheduleFragment instance = newInstance(dataProvider.get());
    ClientFieldInjector.injectClient(instance, configProvider.get());
    HandlerFieldInjector.injectHandler(instance, settingsProvider.get());
    ClassesScheduleFragmentInjector.injectFilter(instance, filterProvider.get());
    return instance;
  }

  public static ClassesScheduleFragmentFactory create(
      Provider<ViewModelProviderFactory<BookingViewModel2>> dataProvider,
      Provider<RxPermissions> configProvider, Provider<CommunicationBus> settingsProvider,
      Provider<AnalyticsTracker2> filterProvider) {
    return new ClassesScheduleFragmentFactory(dataProvider, configProvider, settingsProvider, filterProvider);
  }

  /**
   * Returns a fragment without the RxPermissions, CommunicationBus or tracker, so callers that use
   * it directly must run the three injector calls themselves.
   */
  public static ClassesScheduleFragment newInstance(
      ViewModelProviderFactory<BookingViewModel2> dataProvider) {
    return new ClassesScheduleFragment(dataProvider);
  }
}
