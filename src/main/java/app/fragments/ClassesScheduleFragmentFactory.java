package app.fragments;

import com.cyvator.booking.ClassesScheduleFragment;
import com.cyvator.core.ClientFieldInjector;
import com.cyvator.core.HandlerFieldInjector;

import analytics.events.AirshipTracker;
import app.booking2.ClassesScheduleViewModel;
import app.di2.ViewModelProviderFactory;
import app.main.CommunicationBus;
import config.ClientConfig;
import inject.InstanceProvider;

/**
 * Field names do not match their types: settingsProvider supplies the CommunicationBus and
 * filterProvider the AirshipTracker.
 */
public final class ClassesScheduleFragmentFactory implements factory.InstanceFactory<ClassesScheduleFragment> {
  private final InstanceProvider<ViewModelProviderFactory<ClassesScheduleViewModel>> dataProvider;

  private final InstanceProvider<ClientConfig> configProvider;

  private final InstanceProvider<CommunicationBus> settingsProvider;

  private final InstanceProvider<AirshipTracker> filterProvider;

  public ClassesScheduleFragmentFactory(
      InstanceProvider<ViewModelProviderFactory<ClassesScheduleViewModel>> dataProvider,
      InstanceProvider<ClientConfig> configProvider, InstanceProvider<CommunicationBus> settingsProvider,
      InstanceProvider<AirshipTracker> filterProvider) {
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.filterProvider = filterProvider;
  }

  @Override
  public ClassesScheduleFragment get() {
    // The constructor takes only the view model factory; the other three dependencies are set as
    // fields afterwards.
    ClassesScheduleFragment instance = newInstance(dataProvider.get());
    // The three injections write separate fields, so their order does not matter, but all must
    // finish before the instance is returned.
    ClientFieldInjector.injectClient(instance, configProvider.get());
    HandlerFieldInjector.injectHandler(instance, settingsProvider.get());
    ClassesScheduleFragmentInjector.injectFilter(instance, filterProvider.get());
    return instance;
  }

  public static ClassesScheduleFragmentFactory create(
      InstanceProvider<ViewModelProviderFactory<ClassesScheduleViewModel>> dataProvider,
      InstanceProvider<ClientConfig> configProvider, InstanceProvider<CommunicationBus> settingsProvider,
      InstanceProvider<AirshipTracker> filterProvider) {
    // Arguments must keep this order, since view model factory, config, bus and tracker are each
    // bound by position.
    return new ClassesScheduleFragmentFactory(dataProvider, configProvider, settingsProvider, filterProvider);
  }

  public static ClassesScheduleFragment newInstance(
      ViewModelProviderFactory<ClassesScheduleViewModel> dataProvider) {
    return new ClassesScheduleFragment(dataProvider);
  }
}
