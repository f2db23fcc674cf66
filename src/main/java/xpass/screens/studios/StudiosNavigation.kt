package xpass.screens.studios

/**
 * What the studios map screen's layouts call back: the search field's reset and the location
 * prompt's two buttons.
 */
interface StudiosNavigation {
    fun onResetClick()

    fun onPermissionPromptDismissed()

    fun onEnableLocationClick()
}
