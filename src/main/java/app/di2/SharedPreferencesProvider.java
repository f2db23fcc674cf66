/*
 * Dagger factory that fetches the Application and returns whatever SharedPreferences the module's
 * provideSharedPreferences builds from it.
 */
package app.di2;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the app's private SharedPreferences.
 */
public final class SharedPreferencesProvider implements Factory<SharedPreferences> {
  private final SystemServiceModule module;
  private final Provider<Application> application;

  public SharedPreferencesProvider(SystemServiceModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public SharedPreferences get() {
    // Each get fetches the Application anew and calls the module again; this class keeps no result
    // between calls.
    return module.provideSharedPreferences(application.get());
  }

  public static SharedPreferencesProvider create(SystemServiceModule module, Provider<Application> application) {
    return new SharedPreferencesProvider(module, application);
  }
}
