/*
 * Builds a MessagingTokenRegistrar from the application, AppConfig, AuthService and
 * PreferenceStore. The constructor only keeps the four providers, so creating this factory builds
 * none of them. No module is involved: get() calls the registrar's constructor directly.
 */
package notify;

import android.app.Application;
import app.booking3.AuthService;
import app.data.PreferenceStore;
import app.notify.MessagingTokenRegistrar;
import dagger.internal.Factory;
import fitness.model.AppConfig;
import javax.inject.Provider;

/**
 * Builds the MessagingTokenRegistrar.
 */
public final class MessagingTokenRegistrarFactory implements Factory<MessagingTokenRegistrar> {
  private final Provider<Application> application;
  private final Provider<AppConfig> appConfig;
  private final Provider<AuthService> authService;
  private final Provider<PreferenceStore> preferenceStore;

  public MessagingTokenRegistrarFactory(Provider<Application> application, Provider<AppConfig> appConfig, Provider<AuthService> authService, Provider<PreferenceStore> preferenceStore) {
    this.application = application;
    this.appConfig = appConfig;
    this.authService = authService;
    this.preferenceStore = preferenceStore;
  }

  @Override
  public MessagingTokenRegistrar get() {
    // The providers are resolved in constructor-argument order, and a new registrar is made on
    // every call. A provider that throws stops the build before the constructor runs.
    return new MessagingTokenRegistrar(application.get(), appConfig.get(), authService.get(), preferenceStore.get());
  }

  public static MessagingTokenRegistrarFactory create(Provider<Application> application, Provider<AppConfig> appConfig, Provider<AuthService> authService, Provider<PreferenceStore> preferenceStore) {
    return new MessagingTokenRegistrarFactory(application, appConfig, authService, preferenceStore);
  }
}
