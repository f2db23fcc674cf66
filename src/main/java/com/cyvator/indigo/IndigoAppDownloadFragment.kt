/*
 * Shows a screen that offers a download of the studio's companion app, for the studio passed in
 * the navigation arguments. When the view is inflated, it fills the header binding with text built
 * from the studio and app names and overrides back press. It also moves straight to home when
 * authService reports that the current studio is disabled. DownloadListener callbacks are sent out
 * as AppDownloadAction events through sendEvent. Navigate actions arrive in onNavigationAction and
 * are matched by screen name to a store link or the menu.
 */
package com.cyvator.indigo

import android.content.Intent
import android.net.Uri
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.appdownload.AppDownloadAction
import app.appdownload.AppDownloadState
import app.appdownload.AppDownloadViewModel
import app.booking3.AuthService
import app.di2.ViewModelProviderFactory
import app.download.IndigoAppDownloadFragmentArgs
import app.download.DownloadListener
import app.inject.AbstractFragment
import app.inject.NavigationAction
import com.cyvator.R
import com.cyvator.core.studio.StudioDto
import app.ui.binding.PageHeaderBinding
import java.util.Locale
import viewbinding.FragmentBindingDelegate

internal class IndigoAppDownloadFragment(
    private val authService: AuthService,
    viewModelFactory: ViewModelProviderFactory<AppDownloadViewModel>
) : AbstractFragment<AppDownloadState, AppDownloadAction>(), DownloadListener {
    /**
     * The binding is inflated from the fragment_indigo_app_download layout.
     */
    override val binding: PageHeaderBinding by
        FragmentBindingDelegate<PageHeaderBinding>(R.layout.fragment_indigo_app_download)

    /**
     * The view model comes from the injected factory and is scoped to this fragment.
     */
    override val viewModel: AppDownloadViewModel by viewModels { viewModelFactory }

    private val args: IndigoAppDownloadFragmentArgs by navArgs()

    override val logTag: String
        get() {
            return "IndigoAppDownloadFragment"
        }

    override fun onNavigationAction(action: NavigationAction) {
        // The studio is read before the action type is checked, so every action, including ones
        // passed to super, reads the args.
        val studio: StudioDto = this.args.studio
        if (action is NavigationAction.Navigate) {
            // Screen names other than these three are ignored without any effect.
            when (action.screenName) {
                "app_store" -> {
                    val appStoreUrl = studio.indigoIosAppUrl
                    // A null URL means nothing is opened. A non-null URL is parsed without checks
                    // and handed to whichever app handles VIEW.
                    if (appStoreUrl != null) {
                        this.startActivity(Intent("android.intent.action.VIEW", Uri.parse(appStoreUrl)))
                    }
                }
                "menu_screen" -> navigateTo(DisplayHomeDirections.defaultAction())
                "play_store" -> {
                    val playStoreUrl = studio.indigoAndroidAppUrl
                    if (playStoreUrl != null) {
                        this.startActivity(Intent("android.intent.action.VIEW", Uri.parse(playStoreUrl)))
                    }
                }
            }
        } else {
            // Action types other than Navigate are handled by the base class.
            super.onNavigationAction(action)
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()
        val name: String = this.args.studio.name
        val appName: String = getString(R.string.app_name)
        val pageBinding: PageHeaderBinding = this.binding
        pageBinding.setPageModel(this)
        // Locale.ROOT keeps the uppercased name the same on every device locale, for example one
        // where "i" would become a dotted capital.
        pageBinding.setTitle(this.getString(R.string.indigo_app_download_title, name.uppercase(Locale.ROOT)))
        pageBinding.setSubtitle(this.getString(R.string.indigo_app_download_subtitle, name))
        pageBinding.setFooter(this.getString(R.string.indigo_app_download_footer, appName, name))
        // Back press leaves the app instead of returning to the previous screen.
        this.requireActivity().onBackPressedDispatcher.addCallback(this) {
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity.
            requireActivity().finishAffinity()
        }
        // This check runs after the header and back handler are set up, so a disabled studio is
        // sent home at once.
        if (!this.authService.isCurrentStudioEnabled()) {
            // buildAction with no arguments sends home with every flag false and no milestone.
            navigateTo(DisplayHomeDirections.buildAction())
        }
    }

    /**
     * Each listener callback maps to exactly one AppDownloadAction, with no local handling.
     */
    override fun onOpenStore() {
        this.sendEvent(AppDownloadAction.OpenStore)
    }

    override fun onDismiss() {
        this.sendEvent(AppDownloadAction.Dismiss)
    }

    override fun onCancel() {
        this.sendEvent(AppDownloadAction.Cancel)
    }
}
