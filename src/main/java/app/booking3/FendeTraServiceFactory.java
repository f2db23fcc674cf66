package app.booking3;

import com.cyvator.api.FendeTraApi;

import app.data.PreferenceStore;

import app.main.CommunicationBus;

import il.e_2;

import om.a_2;

/**
 * Despite its name, this produces a FendeTraRepository from an API, the bus and the preference
 * store.
 */
public final class FendeTraServiceFactory implements e_2<FendeTraRepository> {
  private final a_2<FendeTraApi> fendeTraApiProvider;

  private final a_2<CommunicationBus> communicationBusProvider;

  private final a_2<PreferenceStore> preferenceStoreProvider;

  public FendeTraServiceFactory(a_2<FendeTraApi> fendeTraApiProvider,
      a_2<CommunicationBus> communicationBusProvider, a_2<PreferenceStore> preferenceStoreProvider) {
    this.fendeTraApiProvider = fendeTraApiProvider;
    this.communicationBusProvider = communicationBusProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  /**
   * Each call resolves the three holders and creates a new repository.
   */
  @Override
  public FendeTraRepository get() {
    return newInstance(fendeTraApiProvider.get(), communicationBusProvider.get(), preferenceStoreProvider.get());
  }

  public static FendeTraServiceFactory create(a_2<FendeTraApi> fendeTraApiProvider,
      a_2<CommunicationBus> communicationBusProvider, a_2<PreferenceStore> preferenceStoreProvider) {
    return new FendeTraServiceFactory(fendeTraApiProvider, communicationBusProvider, preferenceStoreProvider);
  }

  /**
   * Direct construction from resolved values.
   */
  public static FendeTraRepository newInstance(FendeTraApi api,
      CommunicationBus communicationBus, PreferenceStore preferenceStore) {
    return new FendeTraRepository(api, communicationBus, preferenceStore);
  }
}
