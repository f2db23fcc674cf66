/*
 * Lets Dagger obtain the AccessTokenSource by handing the provided PreferenceStore to the app
 * module's providePreferenceStore and returning what the module gives back. The module is held
 * directly, not through a provider, so every get calls the same module.
 */
package modules;

import app.data.PreferenceStore;
import app.di.AppModule;
import auth.AccessTokenSource;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Hands out the PreferenceStore as the AccessTokenSource.
 */
public final class AccessTokenSourceFactory implements Factory<AccessTokenSource> {
  private final AppModule module;
  private final Provider<PreferenceStore> preferenceStore;

  public AccessTokenSourceFactory(AppModule module, Provider<PreferenceStore> preferenceStore) {
    this.module = module;
    this.preferenceStore = preferenceStore;
  }

  @Override
  public AccessTokenSource get() {
    // The store provider is read on every get; whether that yields one shared store depends on its
    // scope.
    return module.providePreferenceStore(preferenceStore.get());
  }

  public static AccessTokenSourceFactory create(AppModule module, Provider<PreferenceStore> preferenceStore) {
    return new AccessTokenSourceFactory(module, preferenceStore);
  }
}
