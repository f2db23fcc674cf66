/*
 * Creates the BrandApi by resolving the Retrofit from its provider and handing it to
 * NetworkModule's createBrandApi.
 */
package network;

import app.network.NetworkModule;
import com.cyvator.api.BrandApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Creates the BrandApi service on the members Retrofit.
 */
public final class BrandApiFactory implements Factory<BrandApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public BrandApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BrandApi get() {
    // Each call resolves the Retrofit anew and asks the module for the service; this class keeps
    // nothing between calls.
    return module.createBrandApi(retrofitProvider.get());
  }

  public static BrandApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new BrandApiFactory(module, retrofitProvider);
  }
}
