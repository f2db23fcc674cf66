/*
 * Writes an AnalyticsTracker2 into a ClassesScheduleFragment's airshipTracker field after the
 * fragment has been constructed.
 */
package app.fragments;

import com.cyvator.booking.ClassesScheduleFragment;

import analytics.events.AnalyticsTracker2;

public final class ClassesScheduleFragmentInjector {
  public static void injectFilter(ClassesScheduleFragment instance, AnalyticsTracker2 tracker) {
    instance.airshipTracker = tracker;
  }
}
