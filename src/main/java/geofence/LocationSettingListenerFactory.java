/*
 * Lets Dagger build a LocationSettingListener from providers of a Context, the communication bus
 * and the analytics tracker. The providers are held until get, which reads each one and builds a
 * new listener.
 */
package geofence;

import analytics.events.AnalyticsTracker;
import android.content.Context;
import app.main.CommunicationBus;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the LocationSettingListener.
 */
public final class LocationSettingListenerFactory implements Factory<LocationSettingListener> {
  private final Provider<Context> context;
  private final Provider<CommunicationBus> communicationBus;
  private final Provider<AnalyticsTracker> analyticsTracker;

  public LocationSettingListenerFactory(Provider<Context> context, Provider<CommunicationBus> communicationBus, Provider<AnalyticsTracker> analyticsTracker) {
    this.context = context;
    this.communicationBus = communicationBus;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public LocationSettingListener get() {
    // Reading the providers here rather than in the constructor means making the factory never
    // asks for the Context, bus or tracker.
    return new LocationSettingListener(context.get(), communicationBus.get(), analyticsTracker.get());
  }

  public static LocationSettingListenerFactory create(Provider<Context> context, Provider<CommunicationBus> communicationBus, Provider<AnalyticsTracker> analyticsTracker) {
    return new LocationSettingListenerFactory(context, communicationBus, analyticsTracker);
  }
}
