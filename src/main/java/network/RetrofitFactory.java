/*
 * Builds the Retrofit by handing NetworkModule three things: the OkHttp client, the converter
 * factory carried by the JsonConverter, and the AppConfig. The module alone decides how they are
 * combined.
 */
package network;

import app.network.NetworkModule;
import converter.JsonConverter;
import dagger.internal.Factory;
import fitness.model.AppConfig;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the members Retrofit on the base URL that NetworkModule resolves.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> okHttpClient;
  private final Provider<JsonConverter> jsonConverter;
  private final Provider<AppConfig> appConfig;

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClient,
      Provider<JsonConverter> jsonConverter, Provider<AppConfig> appConfig) {
    this.module = module;
    this.okHttpClient = okHttpClient;
    this.jsonConverter = jsonConverter;
    this.appConfig = appConfig;
  }

  @Override
  public Retrofit get() {
    // All three providers are resolved left to right before provideRetrofit runs, and each get()
    // builds a new Retrofit. Only the factory from getFactory() is passed on, never the
    // JsonConverter wrapper itself.
    return module.provideRetrofit(okHttpClient.get(), jsonConverter.get().getFactory(), appConfig.get());
  }

  public static RetrofitFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClient,
      Provider<JsonConverter> jsonConverter, Provider<AppConfig> appConfig) {
    return new RetrofitFactory(module, okHttpClient, jsonConverter, appConfig);
  }
}
