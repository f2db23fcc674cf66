/*
 * Creates the ReferApi by resolving the Retrofit from its provider and handing it to
 * NetworkModule's createReferApi.
 */
package network;

import app.network.NetworkModule;
import com.cyvator.api.ReferApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Creates the ReferApi service on the members Retrofit.
 */
public final class ReferApiFactory implements Factory<ReferApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ReferApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReferApi get() {
    // Each call resolves the Retrofit anew and asks the module for the service; nothing is held
    // between calls.
    return module.createReferApi(retrofitProvider.get());
  }

  public static ReferApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ReferApiFactory(module, retrofitProvider);
  }
}
