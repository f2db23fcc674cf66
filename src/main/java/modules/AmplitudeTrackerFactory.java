/*
 * Lets Dagger obtain an AmplitudeClient by passing the Application and the AppConfig to the app
 * module's provideSdkClient. The module is held as an instance, while the two dependencies stay
 * behind providers that are read only when get runs.
 */
package modules;

import android.app.Application;
import app.di.AppModule;
import com.amplitude.api.AmplitudeClient;
import dagger.internal.Factory;
import fitness.model.AppConfig;
import javax.inject.Provider;

/**
 * Supplies the Amplitude client, initialised with the AppConfig's key.
 */
public final class AmplitudeTrackerFactory implements Factory<AmplitudeClient> {
  private final AppModule module;
  private final Provider<Application> application;
  private final Provider<AppConfig> appConfig;

  public AmplitudeTrackerFactory(AppModule module, Provider<Application> application, Provider<AppConfig> appConfig) {
    this.module = module;
    this.application = application;
    this.appConfig = appConfig;
  }

  @Override
  public AmplitudeClient get() {
    // The Application goes first and the AppConfig second, as provideSdkClient takes them; nothing
    // here caches the client that comes back.
    return module.provideSdkClient(application.get(), appConfig.get());
  }

  public static AmplitudeTrackerFactory create(AppModule module, Provider<Application> application, Provider<AppConfig> appConfig) {
    return new AmplitudeTrackerFactory(module, application, appConfig);
  }
}
