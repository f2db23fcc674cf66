/*
 * Callback interface with one method, onResult, which takes an f_2 and an e_2.
 */
package app.push.callbacks;

import com.urbanairship.push.e_2;
import com.urbanairship.push.f_2;

public interface ResultCallback {
    void onResult(f_2 result, e_2 data);
}
