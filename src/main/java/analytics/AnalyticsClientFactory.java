/*
 * Supplies FendeTraReferFriendPopupViewModel instances through Dagger's Factory interface. get
 * takes a value from each of the five stored providers and passes them to the static
 * provideClient, which simply calls the view model constructor. create does the same as the public
 * constructor. provideClient can also be called on its own when all five dependencies are already
 * resolved.
 */
package analytics;

import analytics.events.AnalyticsTracker;
import app.booking3.FendeTraRepository;
import app.core.utils.SchedulersProvider;
import app.main.CommunicationBus;
import com.cyvator.core.ErrorMessageProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a fresh FendeTraReferFriendPopupViewModel on every get, with no caching, so each
 * caller receives a separate instance.
 */
public final class AnalyticsClientFactory implements Factory<FendeTraReferFriendPopupViewModel> {
  /**
   * Fields are named independently of their types. settings, for instance, yields the
   * SchedulersProvider, client the ErrorMessageProvider and analytics the CommunicationBus.
   */
  private final Provider<SchedulersProvider> settings;

  private final Provider<FendeTraRepository> session;

  private final Provider<ErrorMessageProvider> client;

  private final Provider<CommunicationBus> analytics;

  private final Provider<AnalyticsTracker> tracker;

  public AnalyticsClientFactory(Provider<SchedulersProvider> settings, Provider<FendeTraRepository> session, Provider<ErrorMessageProvider> client, Provider<CommunicationBus> analytics, Provider<AnalyticsTracker> tracker) {
    this.settings = settings;
    this.session = session;
    this.client = client;
    this.analytics = analytics;
    this.tracker = tracker;
  }

  public static AnalyticsClientFactory create(Provider<SchedulersProvider> settings, Provider<FendeTraRepository> session, Provider<ErrorMessageProvider> client, Provider<CommunicationBus> analytics, Provider<AnalyticsTracker> tracker) {
    return new AnalyticsClientFactory(settings, session, client, analytics, tracker);
  }

  public static FendeTraReferFriendPopupViewModel provideClient(SchedulersProvider settings, FendeTraRepository session, ErrorMessageProvider client, CommunicationBus analytics, AnalyticsTracker tracker) {
    return new FendeTraReferFriendPopupViewModel(settings, session, client, analytics, tracker);
  }

  @Override
  public FendeTraReferFriendPopupViewModel get() {
    // The providers are asked again on every call, so whether the dependencies are shared between
    // view models depends on how each provider was bound.
    return provideClient(settings.get(), session.get(), client.get(), analytics.get(), tracker.get());
  }
}
