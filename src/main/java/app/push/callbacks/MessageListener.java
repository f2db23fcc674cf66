/*
 * Callback that receives a PushMessage and whether it was delivered in the foreground.
 */
package app.push.callbacks;

import com.urbanairship.push.PushMessage;

public interface MessageListener {

    void onMessage(PushMessage message, boolean deliveredInForeground);
}
