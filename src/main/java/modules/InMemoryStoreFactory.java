/*
 * Supplies the ReviewPrompter that AppModule's provideSessionManager returns, with no other
 * dependency.
 */
package modules;

import app.booking3.ReviewPrompter;
import app.di.AppModule;
import dagger.internal.Factory;

/**
 * Supplies the ReviewPrompter.
 */
public final class InMemoryStoreFactory implements Factory<ReviewPrompter> {
  private final AppModule module;

  public InMemoryStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ReviewPrompter get() {
    // The factory keeps no instance, so each get() calls the module again.
    return module.provideSessionManager();
  }

  public static InMemoryStoreFactory create(AppModule module) {
    return new InMemoryStoreFactory(module);
  }
}
