package notify;

import app.booking3.AuthService;
import app.data.PreferenceStore;
import com.cyvator.notifications.MessagingService;

/**
 * Sets the injected fields of the MessagingService that the system created.
 */
public final class MessagingServiceInjector {

  public static void injectPreferenceStore(MessagingService target, PreferenceStore preferenceStore) {
    target.preferenceStore = preferenceStore;
  }

  public static void injectAuthService(MessagingService target, AuthService authService) {
    target.authService = authService;
  }
}
