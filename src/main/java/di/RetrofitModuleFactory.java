/*
 * Builds the Retrofit instance from an OkHttpClient, a GsonConverterFactory and an
 * RxJava2CallAdapterFactory, each taken from its provider on every get. The client and the
 * converter match what HttpClientModuleFactory and ConverterModuleFactory supply. The Retrofit
 * produced here is what ApiModuleFactory needs to create XpassBaseApi.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RetrofitModuleFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<OkHttpClient> client;

  private final Provider<GsonConverterFactory> converter;

  private final Provider<RxJava2CallAdapterFactory> adapter;

  public RetrofitModuleFactory(AppModule module, Provider<OkHttpClient> client, Provider<GsonConverterFactory> converter, Provider<RxJava2CallAdapterFactory> adapter) {
    this.module = module;
    this.client = client;
    this.converter = converter;
    this.adapter = adapter;
  }

  public static RetrofitModuleFactory create(AppModule module, Provider<OkHttpClient> client, Provider<GsonConverterFactory> converter, Provider<RxJava2CallAdapterFactory> adapter) {
    return new RetrofitModuleFactory(module, client, converter, adapter);
  }

  public static Retrofit provideRetrofit(AppModule module, OkHttpClient client,
      GsonConverterFactory converter, RxJava2CallAdapterFactory adapter) {
    // AppModule.provideRetrofit takes the call adapter before the converter, so these two swap
    // places compared with this method's own parameters. A null result throws a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideRetrofit(client, adapter, converter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, client.get(), converter.get(), adapter.get());
  }
}
