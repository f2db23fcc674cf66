/*
 * Sets a ChallengeCenterFragment's airshipTracker field by direct assignment, which compiles from
 * this package only because that field is public.
 */
package app.challenge;

import com.cyvator.challenge.ChallengeCenterFragment;

import analytics.events.AnalyticsTracker2;

public final class ChallengeCenterFragmentInjector {
  public static void injectSettings(ChallengeCenterFragment instance, AnalyticsTracker2 settings) {
    instance.airshipTracker = settings;
  }
}
