/*
 * Dagger factory that exposes an AppStringProvider under the StringLookup type by routing it
 * through the module's provideStringProvider.
 */
package app.di2;

import app.resources.StringLookup;
import dagger.internal.Factory;
import javax.inject.Provider;
import resources.AppStringProvider;

/**
 * Hands out the AppStringProvider as the StringLookup.
 */
public final class StringLookupProvider implements Factory<StringLookup> {
  private final SystemServiceModule module;
  private final Provider<AppStringProvider> appStringProvider;

  public StringLookupProvider(SystemServiceModule module, Provider<AppStringProvider> appStringProvider) {
    this.module = module;
    this.appStringProvider = appStringProvider;
  }

  @Override
  public StringLookup get() {
    // The AppStringProvider comes from its own provider on every call, so whether one instance is
    // shared depends on that provider, not on this class.
    return module.provideStringProvider(appStringProvider.get());
  }

  public static StringLookupProvider create(SystemServiceModule module, Provider<AppStringProvider> appStringProvider) {
    return new StringLookupProvider(module, appStringProvider);
  }
}
