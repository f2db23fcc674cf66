/*
 * A Dagger factory that, on each get, takes the AppConfig from its provider and passes it to the
 * module's provideAnalyticsTracker, returning that method's result as the Brand.
 */
package app.di2;

import dagger.internal.Factory;
import fitness.model.AppConfig;
import javax.inject.Provider;
import studios.Brand;

/**
 * Supplies the Brand of the AppConfig.
 */
public final class FeatureTogglesProvider implements Factory<Brand> {
  private final SystemServiceModule module;
  private final Provider<AppConfig> appConfig;

  public FeatureTogglesProvider(SystemServiceModule module, Provider<AppConfig> appConfig) {
    this.module = module;
    this.appConfig = appConfig;
  }

  @Override
  public Brand get() {
    return module.provideAnalyticsTracker(appConfig.get());
  }

  public static FeatureTogglesProvider create(SystemServiceModule module, Provider<AppConfig> appConfig) {
    return new FeatureTogglesProvider(module, appConfig);
  }
}
