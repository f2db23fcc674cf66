/*
 * Dagger factory that supplies a PreferenceStore built from SharedPreferences and a Gson instance.
 * get() reads both Providers, preferences first, and passes them to newInstance, which can also be
 * called directly to build a store.
 */
package app.data;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsStoreFactory implements Factory<PreferenceStore> {
   private final Provider<SharedPreferences> preferencesProvider;
   private final Provider<Gson> gsonProvider;

   public PrefsStoreFactory(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
      this.preferencesProvider = preferencesProvider;
      this.gsonProvider = gsonProvider;
   }

   public static PrefsStoreFactory create(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
      return new PrefsStoreFactory(preferencesProvider, gsonProvider);
   }

   public static PreferenceStore newInstance(SharedPreferences preferences, Gson gson) {
      return new PreferenceStore(preferences, gson);
   }

   /**
    * Every call builds a new PreferenceStore. Whether the preferences and Gson objects are shared
    * between calls depends on the bindings behind the Providers, since a plain Provider may return
    * a new object each time.
    */
   @Override
   public PreferenceStore get() {
      return newInstance(this.preferencesProvider.get(), this.gsonProvider.get());
   }
}
