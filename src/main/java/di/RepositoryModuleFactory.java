/*
 * Supplies a SessionManager through AppModule.provideAnalyticsManager, passing it a Context and
 * the AmplitudeTracker type that ConfigModuleFactory produces. StorageModuleFactory takes a
 * SessionManager as its first input.
 */
package di;

import android.content.Context;
import app.cache.AmplitudeTracker;
import app.cache.SessionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModuleFactory implements Factory<SessionManager> {
  private final AppModule module;

  private final Provider<Context> context;

  /**
   * Holds the AmplitudeTracker provider; the name config does not reflect the type.
   */
  private final Provider<AmplitudeTracker> config;

  public RepositoryModuleFactory(AppModule module, Provider<Context> context, Provider<AmplitudeTracker> config) {
    this.module = module;
    this.context = context;
    this.config = config;
  }

  public static RepositoryModuleFactory create(AppModule module, Provider<Context> context, Provider<AmplitudeTracker> config) {
    return new RepositoryModuleFactory(module, context, config);
  }

  public static SessionManager provideRepository(AppModule module, Context context, AmplitudeTracker config) {
    return Preconditions.checkNotNull(module.provideAnalyticsManager(context, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionManager get() {
    // Resolves the Context before the tracker and then delegates. A null result from the module
    // throws a NullPointerException inside provideRepository.
    return provideRepository(module, context.get(), config.get());
  }
}
