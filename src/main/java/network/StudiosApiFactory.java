/*
 * Creates the StudiosApi by resolving the Retrofit from its provider and handing it to
 * NetworkModule's createStudiosApi.
 */
package network;

import app.network.NetworkModule;
import com.cyvator.api.StudiosApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Creates the StudiosApi service on the members Retrofit.
 */
public final class StudiosApiFactory implements Factory<StudiosApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public StudiosApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StudiosApi get() {
    // No service is kept here, so each get() resolves the Retrofit first and then has the module
    // build the service on it.
    return module.createStudiosApi(retrofitProvider.get());
  }

  public static StudiosApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new StudiosApiFactory(module, retrofitProvider);
  }
}
