/*
 * Builds a NotificationsHandler directly from a Context and the ProfileRepository, with no module
 * in between.
 */
package notify;

import android.content.Context;
import app.booking3.ProfileRepository;
import app.notify.NotificationsHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the NotificationsHandler.
 */
public final class NotificationsHandlerFactory implements Factory<NotificationsHandler> {
  private final Provider<Context> context;
  private final Provider<ProfileRepository> profileRepository;

  public NotificationsHandlerFactory(Provider<Context> context, Provider<ProfileRepository> profileRepository) {
    this.context = context;
    this.profileRepository = profileRepository;
  }

  @Override
  public NotificationsHandler get() {
    // No instance is kept. Each call resolves the Context and then the repository, and returns a
    // new handler.
    return new NotificationsHandler(context.get(), profileRepository.get());
  }

  public static NotificationsHandlerFactory create(Provider<Context> context, Provider<ProfileRepository> profileRepository) {
    return new NotificationsHandlerFactory(context, profileRepository);
  }
}
