/*
 * Describes the navigation from the billing form to the purchase screen. create wraps the package
 * id, title and optional subtitle in a private NavDirections. That object targets the
 * purchaseScreen destination and puts the three values into a new Bundle under fixed string keys
 * each time arguments is read; a null subtitle is stored as a null string.
 */
package com.cyvator.billing.update

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvator.R

class UpdateBillingDetailsFragmentDirections {
    companion object {
        fun create(packageId: String, packageTitle: String, packageSubtitle: String?): NavDirections = DisplayPurchaseScreen(
            packageId = packageId,
            packageTitle = packageTitle,
            packageSubtitle = packageSubtitle
        )
    }

    private data class DisplayPurchaseScreen(
        private val packageId: String,
        private val packageTitle: String,
        private val packageSubtitle: String?,
    ): NavDirections {
        override val actionId: Int = R.id.purchaseScreen

        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("package_id", packageId)
                it.putString("package_title", packageTitle)
                it.putString("package_subtitle", packageSubtitle)
            }
    }
}
