package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
import converter.ResponseConverter;
import adapter.CallAdapterFactory;

/**
 * Builds Retrofit from the HTTP client, response converter and call adapter factory through
 * AppModule.retrofit.
 */
public final class RetrofitModuleFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<OkHttpClient> client;

  private final Provider<ResponseConverter> converter;

  private final Provider<CallAdapterFactory> adapter;

  public RetrofitModuleFactory(AppModule module, Provider<OkHttpClient> client, Provider<ResponseConverter> converter, Provider<CallAdapterFactory> adapter) {
    this.module = module;
    this.client = client;
    this.converter = converter;
    this.adapter = adapter;
  }

  public static RetrofitModuleFactory create(AppModule module, Provider<OkHttpClient> client, Provider<ResponseConverter> converter, Provider<CallAdapterFactory> adapter) {
    return new RetrofitModuleFactory(module, client, converter, adapter);
  }

  public static Retrofit provideRetrofit(AppModule module, OkHttpClient client,
      ResponseConverter converter, CallAdapterFactory adapter) {
    // Null is rejected because ApiModuleFactory passes this Retrofit straight to AppModule.api.
    return Preconditions.checkNotNull(module.retrofit(client, converter, adapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Obtaining the client here also pulls in its cache, auth and interceptor chain.
    return provideRetrofit(module, client.get(), converter.get(), adapter.get());
  }
}
