/*
 * Dagger factory: create wraps two providers, and each get call pulls a client and a Gson from
 * them and builds a new AmplitudeEventTracker.
 */
package analytics;

import app.analytics2.AmplitudeEventTracker;
import com.amplitude.api.AmplitudeClient;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the AmplitudeEventTracker on the Amplitude client.
 */
public final class AmplitudeEventTrackerFactory implements Factory<AmplitudeEventTracker> {
  private final Provider<AmplitudeClient> amplitudeClient;
  private final Provider<Gson> gson;

  public AmplitudeEventTrackerFactory(Provider<AmplitudeClient> amplitudeClient, Provider<Gson> gson) {
    this.amplitudeClient = amplitudeClient;
    this.gson = gson;
  }

  @Override
  public AmplitudeEventTracker get() {
    // Whether trackers share a client or a Gson depends only on the providers passed to create.
    return new AmplitudeEventTracker(amplitudeClient.get(), gson.get());
  }

  public static AmplitudeEventTrackerFactory create(Provider<AmplitudeClient> amplitudeClient, Provider<Gson> gson) {
    return new AmplitudeEventTrackerFactory(amplitudeClient, gson);
  }
}
