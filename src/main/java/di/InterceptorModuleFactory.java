/*
 * Supplies the Interceptor returned by AppModule.provideTimeoutInterceptor, the type that
 * HttpClientModuleFactory takes as its last input.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class InterceptorModuleFactory implements Factory<Interceptor> {
  private final AppModule module;

  public InterceptorModuleFactory(AppModule module) {
    this.module = module;
  }

  public static InterceptorModuleFactory create(AppModule module) {
    return new InterceptorModuleFactory(module);
  }

  public static Interceptor provideInterceptor(AppModule module) {
    // The module method takes no arguments, so get needs no providers. A null result throws a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideTimeoutInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(module);
  }
}
