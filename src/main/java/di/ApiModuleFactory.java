/*
 * Supplies the XpassBaseApi by resolving a Retrofit from its provider and handing it to
 * AppModule.provideXpassApi.
 */
package di;

import com.cyvator.xpass.base.XpassBaseApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiModuleFactory implements Factory<XpassBaseApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofit;

  public ApiModuleFactory(AppModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static ApiModuleFactory create(AppModule module, Provider<Retrofit> retrofit) {
    return new ApiModuleFactory(module, retrofit);
  }

  public static XpassBaseApi provideApi(AppModule module, Retrofit retrofit) {
    // Dagger's checkNotNull throws a NullPointerException with the given message if the module
    // returns null, so callers never receive a null API.
    return Preconditions.checkNotNull(module.provideXpassApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public XpassBaseApi get() {
    return provideApi(module, retrofit.get());
  }
}
