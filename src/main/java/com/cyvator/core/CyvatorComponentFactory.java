package com.cyvator.core;

import analytics.events.AnalyticsTracker;

/**
 * Factory that builds a fresh CrashlyticsLogTree on every get() call, resolving the tracker
 * through the provider each time.
 */
public final class CyvatorComponentFactory implements il.e_2<CrashlyticsLogTree> {
  private final om.a_2<AnalyticsTracker> analyticsTrackerProvider;

  public CyvatorComponentFactory(om.a_2<AnalyticsTracker> analyticsTrackerProvider
  ) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static CyvatorComponentFactory create(om.a_2<AnalyticsTracker> analyticsTrackerProvider
  ) {
    return new CyvatorComponentFactory(analyticsTrackerProvider);
  }

  /**
   * Static constructor path, so callers that already hold a tracker can skip the provider.
   */
  public static CrashlyticsLogTree newInstance(AnalyticsTracker analyticsTracker) {
    return new CrashlyticsLogTree(analyticsTracker);
  }

  @Override
  public CrashlyticsLogTree get() {
    // Provider lookup happens per call, so no tree instance is cached here.
    return newInstance(analyticsTrackerProvider.get());
  }
}
