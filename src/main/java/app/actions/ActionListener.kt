package app.actions

import com.cyvator.core.AppLifecycleCallbacks

/**
 * A lifecycle-callbacks listener that also gets a single onAction trigger.
 */
interface ActionListener : AppLifecycleCallbacks {
    fun onAction()

    /**
     * Called from the form's submit button.
     */
    fun onSubmit()
}
