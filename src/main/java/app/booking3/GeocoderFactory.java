package app.booking3;

import android.location.Geocoder;

import il.e_2;

import om.a_2;

/**
 * Wraps an android.location.Geocoder in a GeocoderService.
 */
public final class GeocoderFactory implements e_2<GeocoderService> {
  private final a_2<Geocoder> geocoderProvider;

  public GeocoderFactory(a_2<Geocoder> geocoderProvider) {
    this.geocoderProvider = geocoderProvider;
  }

  /**
   * Each call resolves the Geocoder holder and creates a new GeocoderService.
   */
  @Override
  public GeocoderService get() {
    return newInstance(geocoderProvider.get());
  }

  public static GeocoderFactory create(a_2<Geocoder> geocoderProvider) {
    return new GeocoderFactory(geocoderProvider);
  }

  public static GeocoderService newInstance(Geocoder geocoder) {
    return new GeocoderService(geocoder);
  }
}
