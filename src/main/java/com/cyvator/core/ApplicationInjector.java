/*
 * Sets dependencies on a CyvatorApplication from outside the class: each static method takes the
 * target and one object and assigns that object to a single field. There are no checks, so a null
 * argument is stored as null. The methods are independent and can be called in any order. The
 * field each method fills is the one named in its body, not in its method name; injectPreferences,
 * for instance, fills notificationsHandler.
 */
package com.cyvator.core;

import analytics.events.AnalyticsTracker;
import app.cache.AmplitudeTracker;
import geofence.BookingClassGeofenceScheduler;
import geofence.LocationSettingListener;
import fitness.model.AppConfig;
import app.notify.MessagingTokenRegistrar;
import app.notify.NotificationScheduler;
import app.notify.NotificationsHandler;

public final class ApplicationInjector {

  public static void injectPreferences(CyvatorApplication target, NotificationsHandler notificationsHandler){
    target.notificationsHandler = notificationsHandler;
  }
  public static void injectNavigator(CyvatorApplication target, NotificationScheduler notificationsScheduler){
    target.notificationsScheduler = notificationsScheduler;
  }
  public static void injectRepository(CyvatorApplication target, LocationSettingListener locationSettingListener){
    target.locationSettingListener = locationSettingListener;
  }
  /**
   * The parameter named appComponentHolder is a MessagingTokenRegistrar, and it goes into the
   * field of the same name.
   */
  public static void injectSettings(CyvatorApplication target, MessagingTokenRegistrar appComponentHolder){
    target.appComponentHolder = appComponentHolder;
  }
  public static void injectComponent(CyvatorApplication target, CrashlyticsLogTree crashlyticsTimberTree){
    target.crashlyticsTimberTree = crashlyticsTimberTree;
  }
  public static void injectService(CyvatorApplication target, AnalyticsTracker eventTracker){
    target.eventTracker = eventTracker;
  }
  public static void injectSession(CyvatorApplication target, BookingClassGeofenceScheduler geofenceScheduler){
    target.geofenceScheduler = geofenceScheduler;
  }
  public static void injectConfig(CyvatorApplication target, AppConfig buildInfo){
    target.buildInfo = buildInfo;
  }
  /**
   * The AmplitudeTracker is stored in configManager, so code reading that field gets the tracker
   * passed here.
   */
  public static void injectTracker(CyvatorApplication target, AmplitudeTracker configManager){
    target.configManager = configManager;
  }
}
