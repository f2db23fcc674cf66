/*
 * Creates the UserApi by resolving the Retrofit from its provider and handing it to
 * NetworkModule's createUserApi.
 */
package network;

import app.network.NetworkModule;
import com.cyvator.api.UserApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Creates the UserApi service on the members Retrofit.
 */
public final class UserApiFactory implements Factory<UserApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    // The Retrofit is fetched again on every call, and this class caches neither it nor the
    // service made from it.
    return module.createUserApi(retrofitProvider.get());
  }

  public static UserApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new UserApiFactory(module, retrofitProvider);
  }
}
