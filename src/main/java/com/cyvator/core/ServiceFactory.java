/*
 * Implements the Dagger Factory for AppConfigProvider from two providers, one for PreferenceStore
 * and one for Application. get() takes one value from each and hands both to newInstance, which
 * constructs a new AppConfigProvider on every call. create wraps the constructor.
 */
package com.cyvator.core;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.app.Application;
import app.data.PreferenceStore;

public final class ServiceFactory implements Factory<AppConfigProvider> {
  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<Application> applicationProvider;

  public ServiceFactory(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Application> applicationProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ServiceFactory create(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Application> applicationProvider) {
    return new ServiceFactory(preferenceStoreProvider, applicationProvider);
  }

  public static AppConfigProvider newInstance(PreferenceStore preferenceStore,
      Application application) {
    return new AppConfigProvider(preferenceStore, application);
  }

  @Override
  public AppConfigProvider get() {
    // Java evaluates arguments left to right, so the PreferenceStore provider is always asked
    // before the Application provider.
    return newInstance(preferenceStoreProvider.get(), applicationProvider.get());
  }
}
