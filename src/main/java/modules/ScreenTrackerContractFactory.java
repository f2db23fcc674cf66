/*
 * Supplies the ScreenTrackerContract by asking AppModule for its tracker; there is nothing else to
 * depend on.
 */
package modules;

import app.analytics2.ScreenTrackerContract;
import app.di.AppModule;
import dagger.internal.Factory;

/**
 * Supplies the screen tracker.
 */
public final class ScreenTrackerContractFactory implements Factory<ScreenTrackerContract> {
  private final AppModule module;

  public ScreenTrackerContractFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ScreenTrackerContract get() {
    // No instance is kept here, so each get() returns whatever the module hands back at that call.
    return module.provideAmplitudeLogger();
  }

  public static ScreenTrackerContractFactory create(AppModule module) {
    return new ScreenTrackerContractFactory(module);
  }
}
