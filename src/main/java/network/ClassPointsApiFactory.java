/*
 * Creates the FendeTraApi by resolving the Retrofit from its provider and handing it to
 * NetworkModule's createFendeTraApi.
 */
package network;

import app.network.NetworkModule;
import com.cyvator.api.FendeTraApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Creates the FendeTraApi service on the members Retrofit.
 */
public final class ClassPointsApiFactory implements Factory<FendeTraApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ClassPointsApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FendeTraApi get() {
    // The Retrofit is resolved first and passed straight to the module, so each get() yields the
    // service the module builds at that call.
    return module.createFendeTraApi(retrofitProvider.get());
  }

  public static ClassPointsApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ClassPointsApiFactory(module, retrofitProvider);
  }
}
