/*
 * Builds a PreferenceStore from the SharedPreferences and the Gson, calling the store's
 * constructor directly.
 */
package prefs;

import android.content.SharedPreferences;
import app.data.PreferenceStore;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the PreferenceStore on the app's SharedPreferences.
 */
public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
  private final Provider<SharedPreferences> sharedPreferences;
  private final Provider<Gson> gson;

  public PreferenceStoreFactory(Provider<SharedPreferences> sharedPreferences, Provider<Gson> gson) {
    this.sharedPreferences = sharedPreferences;
    this.gson = gson;
  }

  @Override
  public PreferenceStore get() {
    // Both providers are resolved and a new store is made on every call. Each store works through
    // whatever SharedPreferences and Gson instances the providers return at that moment.
    return new PreferenceStore(sharedPreferences.get(), gson.get());
  }

  public static PreferenceStoreFactory create(Provider<SharedPreferences> sharedPreferences, Provider<Gson> gson) {
    return new PreferenceStoreFactory(sharedPreferences, gson);
  }
}
