/*
 * Callback interface with one method, onValue, which receives a single String named id.
 */
package app.push.callbacks;

public interface ValueCallback {
    void onValue(String id);
}
