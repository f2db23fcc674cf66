/*
 * Lists notification preference toggles from the view model's state and sends each toggle change
 * back as an action. onResume reports whether the system allows notifications for the app, and the
 * resulting state flags decide which parts of the layout are shown. The RecyclerView is wired up
 * in onViewInflated. Each state update then replaces the adapter's items with one ToggleSwitchItem
 * per entry.
 */
package com.cyvator.account

import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.LoadingStateListener
import adapter.ItemAdapter
import app.ui.binding.ProfileBaseBinding
import app.di2.ViewModelProviderFactory
import app.ui.home.ToggleSwitchItem
import app.inject.AbstractFragment
import app.insets.addItemDecorationOnce
import booking.channel.BookingType
import app.performance.NotificationSettingsAction
import app.performance.NotificationSettingsViewModel
import app.performance.NotificationSettingsViewState
import app.res.DrawableIds
import app.res.LayoutIds
import viewbinding.FragmentBindingDelegate

class NotificationSettingFragment(
    viewModelFactory: ViewModelProviderFactory<NotificationSettingsViewModel>,
) : AbstractFragment<NotificationSettingsViewState, NotificationSettingsAction>(),
    LoadingStateListener {

    override val logTag: String
        get() = "NotificationSettingFragment"

    /**
     * Passed to every ToggleSwitchItem as a function reference, so each row reports its own
     * BookingType along with the new switch state.
     */
    private fun onToggle(
        notificationType: BookingType,
        state: Boolean,
    ) {
        sendEvent(NotificationSettingsAction.NotificationPreferenceChange(notificationType, state))
    }

    override val viewModel: NotificationSettingsViewModel by createViewModelLazy(
        NotificationSettingsViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras },
        { viewModelFactory }
    )

    override val binding: ProfileBaseBinding by FragmentBindingDelegate(LayoutIds.fragmentNotificationSetting)
    /**
     * Held as a field, so the same adapter outlives any single view and is reattached in
     * onViewInflated.
     */
    private val adapter = ItemAdapter()

    override fun onViewInflated() {
        binding.apply {
            setProfile(this@NotificationSettingFragment)
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = adapter
            list.addItemDecorationOnce(DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(requireContext().resources.getDrawable(DrawableIds.divider))
            })
        }
    }


    override fun onViewStateUpdate(state: NotificationSettingsViewState) {
        binding.apply {
            // When notifications are disabled with no error, the view is expanded, shows loading
            // and hides the header. When they are enabled but still loading, it is collapsed,
            // selected and headerless.
            setExpanded(!state.areNotificationsEnabled || state.isError)
            setShowFooter(state.isError)
            setShowHeader(state.areNotificationsEnabled && !state.isLoading)
            setSelected(state.isLoading)
            setTitle(state.userProfile?.email)
            setLoading(!state.areNotificationsEnabled)
        }
        // Each update rebuilds the whole item list from state.data rather than patching individual
        // rows.
        adapter.setItems(state.data.map {
            ToggleSwitchItem(it, ::onToggle)
        }, true)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Becoming visible asks for a fresh reload. Any other change opens system settings, since
        // the app cannot turn notifications on itself.
        if (visible) sendEvent(NotificationSettingsAction.ReloadRequested)
        else {
            // Send the user to the system app details screen to enable notifications
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            // The "package:<name>" URI tells the settings screen which app's details to open.
            intent.data =
                Uri.fromParts("package", requireContext().packageName, null)
            startActivity(intent)
        }
    }

    override fun onResume() {
        // This runs on every resume, including the return from system settings, so a permission
        // the user just changed is reported straight away.
        super.onResume()
        sendEvent(
            NotificationSettingsAction.SystemSettingChange(
                NotificationManagerCompat.from(
                    requireContext()
                ).areNotificationsEnabled()
            )
        )
    }
}
