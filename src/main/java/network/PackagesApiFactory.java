/*
 * Creates the PackagesApi by resolving the Retrofit from its provider and handing it to
 * NetworkModule's createPackagesApi.
 */
package network;

import app.network.NetworkModule;
import com.cyvator.api.PackagesApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Creates the PackagesApi service on the members Retrofit.
 */
public final class PackagesApiFactory implements Factory<PackagesApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public PackagesApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PackagesApi get() {
    // This class keeps no service, so each get() resolves the Retrofit first and then has the
    // module create the service on it.
    return module.createPackagesApi(retrofitProvider.get());
  }

  public static PackagesApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new PackagesApiFactory(module, retrofitProvider);
  }
}
