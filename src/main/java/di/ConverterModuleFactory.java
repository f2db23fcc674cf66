/*
 * Wraps AppModule.converter so that the Gson converter can be obtained through Dagger's Factory
 * interface, either through get or through the static provideConverter.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Supplies GsonConverterFactory for RetrofitModuleFactory with no other dependencies.
 */
public final class ConverterModuleFactory implements Factory<GsonConverterFactory> {
  private final AppModule module;

  public ConverterModuleFactory(AppModule module) {
    this.module = module;
  }

  public static ConverterModuleFactory create(AppModule module) {
    return new ConverterModuleFactory(module);
  }

  public static GsonConverterFactory provideConverter(AppModule module) {
    // checkNotNull turns a null converter into an immediate NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.converter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GsonConverterFactory get() {
    return provideConverter(module);
  }
}
