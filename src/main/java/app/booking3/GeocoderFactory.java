/*
 * Wraps an Android Geocoder in a GeocoderService. Each get() resolves the Geocoder Provider and
 * passes it to newInstance, which calls the constructor; StudioSelectionViewModelFactory takes the
 * result as an input.
 */
package app.booking3;

import android.location.Geocoder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeocoderFactory implements Factory<GeocoderService> {
  private final Provider<Geocoder> geocoderProvider;

  public GeocoderFactory(Provider<Geocoder> geocoderProvider) {
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public GeocoderService get() {
    return newInstance(geocoderProvider.get());
  }

  public static GeocoderFactory create(Provider<Geocoder> geocoderProvider) {
    return new GeocoderFactory(geocoderProvider);
  }

  public static GeocoderService newInstance(Geocoder geocoder) {
    return new GeocoderService(geocoder);
  }
}
