/*
 * Supplies the XpassCacheManager type that AuthModuleFactory, ServiceModuleFactory and
 * StorageModuleFactory all take as input. AppModule.provideCacheManager creates it from a Context.
 */
package di;

import android.content.Context;
import app.cache.XpassCacheManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesModuleFactory implements Factory<XpassCacheManager> {
  private final AppModule module;

  private final Provider<Context> context;

  public PreferencesModuleFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static PreferencesModuleFactory create(AppModule module, Provider<Context> context) {
    return new PreferencesModuleFactory(module, context);
  }

  public static XpassCacheManager providePreferences(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideCacheManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public XpassCacheManager get() {
    // The Context comes from its provider at call time. A null from the module throws a
    // NullPointerException instead of reaching those consumers.
    return providePreferences(module, context.get());
  }
}
