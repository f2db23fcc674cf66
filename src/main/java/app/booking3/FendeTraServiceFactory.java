/*
 * Constructs FendeTraRepository objects for dagger. It holds three Provider holders, resolves them
 * only when get() is called, and forwards the results through newInstance to the constructor.
 */
package app.booking3;

import com.cyvator.api.FendeTraApi;

import app.data.PreferenceStore;

import app.main.CommunicationBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this produces a FendeTraRepository from an API, the bus and the preference
 * store.
 */
public final class FendeTraServiceFactory implements Factory<FendeTraRepository> {
  private final Provider<FendeTraApi> fendeTraApiProvider;

  private final Provider<CommunicationBus> communicationBusProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * No holder is called or null-checked here, so problems with the API or the preference store
   * surface on the first get().
   */
  public FendeTraServiceFactory(Provider<FendeTraApi> fendeTraApiProvider,
      Provider<CommunicationBus> communicationBusProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    this.fendeTraApiProvider = fendeTraApiProvider;
    this.communicationBusProvider = communicationBusProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public FendeTraRepository get() {
    // Each call resolves the API, then the bus, then the preference store, and returns a new
    // repository.
    return newInstance(fendeTraApiProvider.get(), communicationBusProvider.get(), preferenceStoreProvider.get());
  }

  public static FendeTraServiceFactory create(Provider<FendeTraApi> fendeTraApiProvider,
      Provider<CommunicationBus> communicationBusProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    return new FendeTraServiceFactory(fendeTraApiProvider, communicationBusProvider, preferenceStoreProvider);
  }

  /**
   * Used by get(); it also lets callers with ready instances skip the holders.
   */
  public static FendeTraRepository newInstance(FendeTraApi api,
      CommunicationBus communicationBus, PreferenceStore preferenceStore) {
    return new FendeTraRepository(api, communicationBus, preferenceStore);
  }
}
