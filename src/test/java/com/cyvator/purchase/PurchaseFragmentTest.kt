package com.cyvator.purchase

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.booking3.PackageRepository
import app.checkout.CheckoutPresenter
import app.di2.BindingComponent
import app.di2.ViewModelProviderFactory
import app.network.DefaultNetworkModule
import app.packages.PurchaseViewModel
import app.ui.binding.PurchaseFragmentBinding
import app.viewmodel.SignedInMember
import backend.BackendServer
import com.bumptech.glide.Glide
import com.cyvator.R
import network.PackagesApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.binding.Binder
import ui.binding.ScreenViewModel
import javax.inject.Provider

/**
 * The checkout screen for the five-class pack, its view model on the backend stand-in: it lists the
 * card on file and the price rows and enables its buy button, which (payment approved) buys the
 * pack and shows the purchase confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseFragmentTest {
    private val member = SignedInMember.start()

    @After
    fun stop() {
        DataBindingUtil.setDefaultComponent(null)
        SignedInMember.stop()
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(check())
    }

    @Test
    fun theScreenListsTheCheckoutAndItsBuyButtonBuysThePack() = with(member) {
        val packages = PackageRepository(PackagesApiFactory.create(DefaultNetworkModule(), retrofit).get(), authService, bus, tracker)
        val viewModel = Provider<CheckoutPresenter> { PurchaseViewModel(schedulers, packages, catalog, authService, bus, errors, tracker) }
        DataBindingUtil.setDefaultComponent(BindingComponent(ScreenViewModel(), Binder(Glide.with(context))))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val screen = PurchaseFragment(ViewModelProviderFactory(viewModel), catalog).apply {
            preferenceStore = preferences
            arguments = bundleOf("package_id" to "p1", "package_title" to "5 Class Pack", "package_subtitle" to "$100.00")
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val binding = DataBindingUtil.getBinding<PurchaseFragmentBinding>(screen.requireView())!!
        waitFor { (binding.recyclerView.adapter?.itemCount ?: 0) > 0 && binding.button.isEnabled }
        // the card on file, promo code, gift card, subtotal, tax and terms rows
        assertEquals(6, binding.recyclerView.adapter!!.itemCount)
        val before = packages.fetchPurchases().blockingGet().purchases.size

        BackendServer.setPaymentApproved(true)
        binding.button.performClick()
        waitFor { screen.parentFragmentManager.findFragmentByTag("dialog_confirmation") != null }
        assertEquals(before + 1, packages.fetchPurchases().blockingGet().purchases.size)
    }
}
