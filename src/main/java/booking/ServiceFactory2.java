/*
 * Dagger factory that builds a PreferenceModule from a lazily resolved PreferenceStore. Each get()
 * resolves the store and constructs a new module through newInstance.
 */
package booking;

import app.data.PreferenceStore;
import dagger.internal.Factory;
import dagger.Lazy;

public final class ServiceFactory2 implements Factory<PreferenceModule> {
  private final Lazy<PreferenceStore> preferenceStore;

  public ServiceFactory2(Lazy<PreferenceStore> preferenceStore) {
    this.preferenceStore = preferenceStore;
  }

  @Override
  public PreferenceModule get() {
    // The store is first resolved here, not when create() builds the factory.
    return newInstance(preferenceStore.get());
  }

  public static ServiceFactory2 create(Lazy<PreferenceStore> preferenceStore) {
    return new ServiceFactory2(preferenceStore);
  }

  public static PreferenceModule newInstance(PreferenceStore preferenceStore) {
    return new PreferenceModule(preferenceStore);
  }
}
