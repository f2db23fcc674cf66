package notify;

import app.main.CommunicationBus;
import com.cyvator.notifications.BootCompleteReceiver;

/**
 * Sets the injected field of a BootCompleteReceiver that the system created.
 */
public final class BootCompleteReceiverInjector {

  public static void injectCommunicationBus(BootCompleteReceiver target, CommunicationBus communicationBusProvider) {
    target.communicationBusProvider = communicationBusProvider;
  }
}
