/*
 * Dagger factory that builds a PreferenceModuleProvider from a lazily resolved PreferenceStore.
 * Each get() resolves the store and constructs a new provider through newInstance.
 */
package booking;

import app.data.PreferenceStore;
import dagger.internal.Factory;
import dagger.Lazy;

public final class ServiceFactory implements Factory<PreferenceModuleProvider> {
  private final Lazy<PreferenceStore> preferenceStore;

  public ServiceFactory(Lazy<PreferenceStore> preferenceStore) {
    this.preferenceStore = preferenceStore;
  }

  @Override
  public PreferenceModuleProvider get() {
    // The store is first resolved here, so creating the factory through create() does not build
    // it.
    return newInstance(preferenceStore.get());
  }

  public static ServiceFactory create(Lazy<PreferenceStore> preferenceStore) {
    return new ServiceFactory(preferenceStore);
  }

  public static PreferenceModuleProvider newInstance(PreferenceStore preferenceStore) {
    return new PreferenceModuleProvider(preferenceStore);
  }
}
