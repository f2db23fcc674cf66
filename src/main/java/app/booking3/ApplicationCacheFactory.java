package app.booking3;

import android.app.Application;

import fitness.model.AppConfig;

import il.e_2;

import om.a_2;

/**
 * Despite its name, this produces a PushSessionManager from an Application and an AppConfig.
 */
public final class ApplicationCacheFactory implements e_2<PushSessionManager> {
  private final a_2<Application> applicationProvider;

  private final a_2<AppConfig> appConfigProvider;

  public ApplicationCacheFactory(a_2<Application> applicationProvider,
      a_2<AppConfig> appConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Each call resolves both holders and creates a new PushSessionManager.
   */
  @Override
  public PushSessionManager get() {
    return newInstance(applicationProvider.get(), appConfigProvider.get());
  }

  public static ApplicationCacheFactory create(a_2<Application> applicationProvider,
      a_2<AppConfig> appConfigProvider) {
    return new ApplicationCacheFactory(applicationProvider, appConfigProvider);
  }

  public static PushSessionManager newInstance(Application application, AppConfig appConfig) {
    return new PushSessionManager(application, appConfig);
  }
}
