/*
 * Stores the given AnalyticsTracker in a PostBookingDialog's eventTracker field, null included.
 */
package com.cyvator.core;

import analytics.events.AnalyticsTracker;

public final class ServiceFieldInjector {

  public static  void injectService(PostBookingDialog target, AnalyticsTracker eventTracker){
    target.eventTracker = eventTracker;
  }
}
