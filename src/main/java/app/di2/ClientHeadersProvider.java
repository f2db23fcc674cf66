/*
 * A Dagger factory whose get asks the module for the ClientHeaders on every call, with no input
 * beyond the module itself.
 */
package app.di2;

import auth.ClientHeaders;
import dagger.internal.Factory;

/**
 * Supplies the headers that every members API request carries.
 */
public final class ClientHeadersProvider implements Factory<ClientHeaders> {
  private final SystemServiceModule module;

  public ClientHeadersProvider(SystemServiceModule module) {
    this.module = module;
  }

  @Override
  public ClientHeaders get() {
    return module.provideClientHeaders();
  }

  public static ClientHeadersProvider create(SystemServiceModule module) {
    return new ClientHeadersProvider(module);
  }
}
