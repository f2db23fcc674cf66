/*
 * A Dagger factory that reads the Application from its provider at each get and passes it to the
 * module's provideGeocoder, returning the Geocoder that method gives.
 */
package app.di2;

import android.app.Application;
import android.location.Geocoder;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a Geocoder on the Application.
 */
public final class GeocoderProvider implements Factory<Geocoder> {
  private final SystemServiceModule module;
  private final Provider<Application> application;

  public GeocoderProvider(SystemServiceModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public Geocoder get() {
    return module.provideGeocoder(application.get());
  }

  /**
   * create only calls the constructor; nothing is resolved until get.
   */
  public static GeocoderProvider create(SystemServiceModule module, Provider<Application> application) {
    return new GeocoderProvider(module, application);
  }
}
