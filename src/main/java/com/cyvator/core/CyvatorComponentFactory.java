/*
 * Implements the Dagger Factory for CrashlyticsLogTree around one Provider of AnalyticsTracker.
 * Each get() asks that provider for a tracker and passes it to newInstance, which always builds a
 * new CrashlyticsLogTree. create is a static shorthand for the constructor.
 */
package com.cyvator.core;

import dagger.internal.Factory;
import javax.inject.Provider;
import analytics.events.AnalyticsTracker;

public final class CyvatorComponentFactory implements Factory<CrashlyticsLogTree> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public CyvatorComponentFactory(Provider<AnalyticsTracker> analyticsTrackerProvider
  ) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static CyvatorComponentFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider
  ) {
    return new CyvatorComponentFactory(analyticsTrackerProvider);
  }

  public static CrashlyticsLogTree newInstance(AnalyticsTracker analyticsTracker) {
    return new CrashlyticsLogTree(analyticsTracker);
  }

  @Override
  public CrashlyticsLogTree get() {
    return newInstance(analyticsTrackerProvider.get());
  }
}
