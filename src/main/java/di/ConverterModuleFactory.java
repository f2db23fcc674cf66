package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import converter.ResponseConverter;

/**
 * Supplies ResponseConverter for RetrofitModuleFactory with no other dependencies.
 */
public final class ConverterModuleFactory implements Factory<ResponseConverter> {
  private final AppModule module;

  public ConverterModuleFactory(AppModule module) {
    this.module = module;
  }

  public static ConverterModuleFactory create(AppModule module) {
    return new ConverterModuleFactory(module);
  }

  public static ResponseConverter provideConverter(AppModule module) {
    // Throws rather than passing on a null converter.
    return Preconditions.checkNotNull(module.converter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResponseConverter get() {
    return provideConverter(module);
  }
}
