package com.cyvator.core;

import android.app.Application;
import app.data.PreferenceStore;

/**
 * Factory for AppConfigProvider; every get() creates a new instance from both providers.
 */
public final class ServiceFactory implements il.e_2<AppConfigProvider> {
  private final om.a_2<PreferenceStore> preferenceStoreProvider;

  private final om.a_2<Application> applicationProvider;

  public ServiceFactory(om.a_2<PreferenceStore> preferenceStoreProvider,
      om.a_2<Application> applicationProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ServiceFactory create(om.a_2<PreferenceStore> preferenceStoreProvider,
      om.a_2<Application> applicationProvider) {
    return new ServiceFactory(preferenceStoreProvider, applicationProvider);
  }

  /**
   * The argument order must stay store first, application second, matching the AppConfigProvider
   * constructor.
   */
  public static AppConfigProvider newInstance(PreferenceStore preferenceStore,
      Application application) {
    return new AppConfigProvider(preferenceStore, application);
  }

  @Override
  public AppConfigProvider get() {
    // Both providers are consulted on each call, so no instance is shared across calls.
    return newInstance(preferenceStoreProvider.get(), applicationProvider.get());
  }
}
