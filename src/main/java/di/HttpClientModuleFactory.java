/*
 * Builds the OkHttpClient by resolving a Cache, an HttpLoggingInterceptor and a plain Interceptor
 * from providers and passing them to AppModule.provideOkHttpClient. The Cache and the Interceptor
 * are the types that CacheModuleFactory and InterceptorModuleFactory produce. The client is in
 * turn the input that RetrofitModuleFactory asks for.
 */
package di;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientModuleFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Cache> cache;

  /**
   * Despite its name, this field holds the logging interceptor, which is passed to the module as
   * the second argument.
   */
  private final Provider<HttpLoggingInterceptor> auth;

  private final Provider<Interceptor> interceptor;

  public HttpClientModuleFactory(AppModule module, Provider<Cache> cache, Provider<HttpLoggingInterceptor> auth, Provider<Interceptor> interceptor) {
    this.module = module;
    this.cache = cache;
    this.auth = auth;
    this.interceptor = interceptor;
  }

  public static HttpClientModuleFactory create(AppModule module, Provider<Cache> cache, Provider<HttpLoggingInterceptor> auth, Provider<Interceptor> interceptor) {
    return new HttpClientModuleFactory(module, cache, auth, interceptor);
  }

  public static OkHttpClient provideHttpClient(AppModule module, Cache cache, HttpLoggingInterceptor auth,
      Interceptor interceptor) {
    return Preconditions.checkNotNull(module.provideOkHttpClient(cache, auth, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module, cache.get(), auth.get(), interceptor.get());
  }
}
