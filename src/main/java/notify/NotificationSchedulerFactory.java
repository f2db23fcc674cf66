/*
 * Builds a NotificationScheduler by calling its constructor directly with six dependencies: a
 * Context, the booking and profile repositories, the AuthService, the CommunicationBus and the
 * SchedulersProvider. The constructor stores only providers, so nothing is resolved until get().
 * Whether those dependencies are shared instances is decided by the providers passed in.
 */
package notify;

import android.content.Context;
import app.booking3.AuthService;
import app.booking3.BookingRepository;
import app.booking3.ProfileRepository;
import app.core.utils.SchedulersProvider;
import app.main.CommunicationBus;
import app.notify.NotificationScheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the NotificationScheduler.
 */
public final class NotificationSchedulerFactory implements Factory<NotificationScheduler> {
  private final Provider<Context> context;
  private final Provider<BookingRepository> bookingRepository;
  private final Provider<ProfileRepository> profileRepository;
  private final Provider<AuthService> authService;
  private final Provider<CommunicationBus> communicationBus;
  private final Provider<SchedulersProvider> schedulersProvider;

  public NotificationSchedulerFactory(Provider<Context> context, Provider<BookingRepository> bookingRepository, Provider<ProfileRepository> profileRepository, Provider<AuthService> authService, Provider<CommunicationBus> communicationBus, Provider<SchedulersProvider> schedulersProvider) {
    this.context = context;
    this.bookingRepository = bookingRepository;
    this.profileRepository = profileRepository;
    this.authService = authService;
    this.communicationBus = communicationBus;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public NotificationScheduler get() {
    // Arguments follow the NotificationScheduler constructor's order and are resolved left to
    // right, and each call returns a new scheduler. If one provider throws, the ones after it are
    // never resolved.
    return new NotificationScheduler(context.get(), bookingRepository.get(), profileRepository.get(), authService.get(), communicationBus.get(), schedulersProvider.get());
  }

  public static NotificationSchedulerFactory create(Provider<Context> context, Provider<BookingRepository> bookingRepository, Provider<ProfileRepository> profileRepository, Provider<AuthService> authService, Provider<CommunicationBus> communicationBus, Provider<SchedulersProvider> schedulersProvider) {
    return new NotificationSchedulerFactory(context, bookingRepository, profileRepository, authService, communicationBus, schedulersProvider);
  }
}
