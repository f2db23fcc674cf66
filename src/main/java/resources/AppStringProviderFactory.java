/*
 * Builds an AppStringProvider around the Application, which it resolves from its provider on each
 * get().
 */
package resources;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the AppStringProvider on the Application.
 */
public final class AppStringProviderFactory implements Factory<AppStringProvider> {
  private final Provider<Application> application;

  public AppStringProviderFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public AppStringProvider get() {
    // The class keeps no instance, so every call returns a new string provider over the
    // Application resolved at that call.
    return new AppStringProvider(application.get());
  }

  public static AppStringProviderFactory create(Provider<Application> application) {
    return new AppStringProviderFactory(application);
  }
}
