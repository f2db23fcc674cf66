/*
 * A Dagger factory whose get returns whatever the module's provideLogger method gives, typed as
 * the CommunicationBus; it takes no input besides the module.
 */
package app.di2;

import app.main.CommunicationBus;
import dagger.internal.Factory;

/**
 * Supplies the CommunicationBus.
 */
public final class CommunicationBusProvider implements Factory<CommunicationBus> {
  private final SystemServiceModule module;

  public CommunicationBusProvider(SystemServiceModule module) {
    this.module = module;
  }

  @Override
  public CommunicationBus get() {
    return module.provideLogger();
  }

  public static CommunicationBusProvider create(SystemServiceModule module) {
    return new CommunicationBusProvider(module);
  }
}
