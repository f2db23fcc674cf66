/*
 * Shows a fullscreen in-app message by launching an activity, then suspends until that display
 * reports a result. display builds a listener whose onFinished callback resumes the stored
 * continuation. It packs the content, cached assets, listener and action runner into display
 * arguments and passes a loader for them to the activity as an intent extra.
 */
package app.airship.fullscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.airship.actions.ActionRunner
import app.airship.activity.ActivityMonitor
import app.airship.display.DisplayAdapter.DisplayDelegate
import app.airship.display.DisplayArgs
import app.airship.display.DisplayListener
import app.airship.display.DisplayResult
import app.airship.listener.ActivityMonitorListener
import app.airship.message.InAppMessage
import app.airship.util.ActivityProvider
import com.urbanairship.iam.adapter.InAppDisplayArgsLoader
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import com.urbanairship.iam.assets.AirshipCachedAssets
import com.urbanairship.iam.content.InAppMessageDisplayContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

public class FullscreenDisplayDelegate
internal constructor(
    private val displayContent: InAppMessageDisplayContent.FullscreenContent,
    private val cachedAssets: AirshipCachedAssets?,
    private val activityMonitor: ActivityMonitor,
    private val actionRunner: ActionRunner
) : DisplayDelegate {

    public override val activityProvider: ActivityProvider<Activity>? = null

    // Set inside display just before the activity starts; onFinished resumes whatever continuation
    // is stored here at that time.
    private var continuation: Continuation<DisplayResult>? = null

    override suspend fun display(context: Context, message: InAppMessage): DisplayResult {
        val listener = DisplayListener(
            message = message,
            onFinished = { continuation?.resume(it) },
            activityListener = ActivityMonitorListener(activityMonitor)
        )

        val args = DisplayArgs(
            displayContent = displayContent,
            cachedAssets = cachedAssets,
            listener = listener,
            actionRunner = actionRunner
        )

        val displayArgsLoader = InAppDisplayArgsLoader.t.a(args)
        // NEW_TASK lets the activity start from a context that is not an Activity.
        val intent = Intent(context, FullscreenActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("com.urbanairship.automation.EXTRA_DISPLAY_ARGS_LOADER", displayArgsLoader)

        // Switches to the main thread before starting the activity, then suspends; because the
        // continuation is stored before startActivity, a finish callback that arrives after launch
        // finds it set.
        return withContext(Dispatchers.Main.immediate) {
            suspendCancellableCoroutine { continuation ->
                this@FullscreenDisplayDelegate.continuation = continuation
                context.startActivity(intent)
            }
        }
    }
}
