/*
 * Creates the AuthApi by resolving the Retrofit from its provider and handing it to
 * NetworkModule's createAuthApi.
 */
package network;

import app.network.NetworkModule;
import com.cyvator.api.AuthApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Creates the AuthApi service on the members Retrofit.
 */
public final class AuthApiFactory implements Factory<AuthApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public AuthApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // The Retrofit is fetched again on each get(), and the module builds the service from it; this
    // factory caches neither.
    return module.createAuthApi(retrofitProvider.get());
  }

  public static AuthApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new AuthApiFactory(module, retrofitProvider);
  }
}
