/*
 * A Dagger factory that builds a new ConnectivityChangesProvider on each get(), taking the
 * ConnectivityManager from its provider at that moment rather than when the factory is made.
 */
package connectivity;

import android.net.ConnectivityManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates the ConnectivityChangesProvider over the graph's ConnectivityManager.
 */
public final class ConnectivityChangesProviderFactory implements Factory<ConnectivityChangesProvider> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ConnectivityChangesProviderFactory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public ConnectivityChangesProvider get() {
    // Each call makes a fresh instance, because the factory keeps no instance between calls.
    return new ConnectivityChangesProvider(connectivityManagerProvider.get());
  }

  public static ConnectivityChangesProviderFactory create(Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectivityChangesProviderFactory(connectivityManagerProvider);
  }
}
