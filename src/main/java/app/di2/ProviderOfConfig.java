/*
 * Dagger factory that builds an AppConfig by passing the AppConfigProvider it fetches to the
 * module's provideBuildInfo.
 */
package app.di2;

import com.cyvator.core.AppConfigProvider;
import dagger.internal.Factory;
import fitness.model.AppConfig;
import javax.inject.Provider;

/**
 * Supplies the AppConfig that the AppConfigProvider builds.
 */
public final class ProviderOfConfig implements Factory<AppConfig> {
  private final SystemServiceModule module;
  private final Provider<AppConfigProvider> appConfigProvider;

  public ProviderOfConfig(SystemServiceModule module, Provider<AppConfigProvider> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AppConfig get() {
    // The provider is resolved here rather than at construction, and nothing is cached, so each
    // get repeats both steps.
    return module.provideBuildInfo(appConfigProvider.get());
  }

  public static ProviderOfConfig create(SystemServiceModule module, Provider<AppConfigProvider> appConfigProvider) {
    return new ProviderOfConfig(module, appConfigProvider);
  }
}
