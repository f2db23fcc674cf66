/*
 * Supplies an AmplitudeTracker from AppModule.provideConfigManager, which takes no arguments, so
 * the factory holds only the module.
 */
package di;

import app.cache.AmplitudeTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModuleFactory implements Factory<AmplitudeTracker> {
  private final AppModule module;

  public ConfigModuleFactory(AppModule module) {
    this.module = module;
  }

  public static ConfigModuleFactory create(AppModule module) {
    return new ConfigModuleFactory(module);
  }

  public static AmplitudeTracker provideConfig(AppModule module) {
    // If the module returns null, a NullPointerException with the message below is thrown instead
    // of returning the null.
    return Preconditions.checkNotNull(module.provideConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AmplitudeTracker get() {
    return provideConfig(module);
  }
}
