/*
 * Lets Dagger obtain the AnalyticsTracker by passing the provided AmplitudeEventTracker through
 * the app module's provideEventTracker. The module is kept as a direct reference, and the event
 * tracker is asked for only inside get, so creating the factory builds no tracker.
 */
package modules;

import analytics.events.AnalyticsTracker;
import app.analytics2.AmplitudeEventTracker;
import app.di.AppModule;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Hands out the AmplitudeEventTracker as the AnalyticsTracker.
 */
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;
  private final Provider<AmplitudeEventTracker> amplitudeEventTracker;

  public AnalyticsTrackerFactory(AppModule module, Provider<AmplitudeEventTracker> amplitudeEventTracker) {
    this.module = module;
    this.amplitudeEventTracker = amplitudeEventTracker;
  }

  @Override
  public AnalyticsTracker get() {
    // Nothing is cached here: every get asks the provider again and returns what the module hands
    // back.
    return module.provideEventTracker(amplitudeEventTracker.get());
  }

  public static AnalyticsTrackerFactory create(AppModule module, Provider<AmplitudeEventTracker> amplitudeEventTracker) {
    return new AnalyticsTrackerFactory(module, amplitudeEventTracker);
  }
}
