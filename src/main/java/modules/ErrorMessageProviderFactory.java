/*
 * Lets Dagger obtain the ErrorMessageProvider by passing the provided ErrorMapper through the app
 * module's provideErrorHandler. The module is held directly, and the mapper stays behind its
 * provider until get runs, so making this factory builds no mapper.
 */
package modules;

import app.booking6.ErrorMapper;
import app.di.AppModule;
import com.cyvator.core.ErrorMessageProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Hands out the ErrorMapper as the ErrorMessageProvider.
 */
public final class ErrorMessageProviderFactory implements Factory<ErrorMessageProvider> {
  private final AppModule module;
  private final Provider<ErrorMapper> errorMapper;

  public ErrorMessageProviderFactory(AppModule module, Provider<ErrorMapper> errorMapper) {
    this.module = module;
    this.errorMapper = errorMapper;
  }

  @Override
  public ErrorMessageProvider get() {
    // Every get asks the mapper provider again and returns what the module gives back; no result
    // is kept here.
    return module.provideErrorHandler(errorMapper.get());
  }

  public static ErrorMessageProviderFactory create(AppModule module, Provider<ErrorMapper> errorMapper) {
    return new ErrorMessageProviderFactory(module, errorMapper);
  }
}
