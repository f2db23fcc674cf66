package app.fragments;

import com.cyvator.booking.ClassesScheduleFragment;

import analytics.events.AirshipTracker;

public final class ClassesScheduleFragmentInjector {
  /**
   * Despite its name, this sets the tracker field, not a filter.
   */
  public static void injectFilter(ClassesScheduleFragment instance, AirshipTracker tracker) {
    instance.airshipTracker = tracker;
  }
}
