package network;

import app.network.NetworkModule;
import dagger.internal.Factory;
import http.ClientConfigurator;

/**
 * Creates the settings that the members and xpass HTTP clients share.
 */
public final class ClientConfiguratorFactory implements Factory<ClientConfigurator> {
  public ClientConfiguratorFactory(NetworkModule module) {
  }

  @Override
  public ClientConfigurator get() {
    return new ClientConfigurator();
  }

  public static ClientConfiguratorFactory create(NetworkModule module) {
    return new ClientConfiguratorFactory(module);
  }
}
