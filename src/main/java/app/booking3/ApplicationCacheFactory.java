/*
 * Produces PushSessionManager objects from the Android Application and the AppConfig. On each
 * get() it resolves both Provider holders and hands them to newInstance, which calls the
 * constructor; AuthServiceFactory takes the resulting PushSessionManager as one of its inputs.
 */
package app.booking3;

import android.app.Application;

import fitness.model.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationCacheFactory implements Factory<PushSessionManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  public ApplicationCacheFactory(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public PushSessionManager get() {
    // The Application is resolved before the AppConfig, and each call returns a new manager.
    return newInstance(applicationProvider.get(), appConfigProvider.get());
  }

  public static ApplicationCacheFactory create(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider) {
    return new ApplicationCacheFactory(applicationProvider, appConfigProvider);
  }

  public static PushSessionManager newInstance(Application application, AppConfig appConfig) {
    return new PushSessionManager(application, appConfig);
  }
}
