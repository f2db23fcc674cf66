/*
 * A Dagger factory that, at each get, fetches the Application from its provider and hands it to
 * the module, which returns the ConnectivityManager.
 */
package app.di2;

import android.app.Application;
import android.net.ConnectivityManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the ConnectivityManager of the Application.
 */
public final class ConnectivityManagerProvider implements Factory<ConnectivityManager> {
  private final SystemServiceModule module;
  private final Provider<Application> application;

  public ConnectivityManagerProvider(SystemServiceModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public ConnectivityManager get() {
    return module.provideConnectivityManager(application.get());
  }

  /**
   * create stores the arguments without checks, so a null module or provider only fails, with a
   * NullPointerException, when get is called.
   */
  public static ConnectivityManagerProvider create(SystemServiceModule module, Provider<Application> application) {
    return new ConnectivityManagerProvider(module, application);
  }
}
