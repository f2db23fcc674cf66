/*
 * Carries the single required redeemIndex argument for a navigation destination. fromBundle
 * rebuilds it from a Bundle, and equality and hashing use that value alone.
 */
package app.rewards5

import android.os.Bundle
import androidx.navigation.NavArgs

class ConfirmRedeemDialogArgs(
		val redeemIndex: Int
) : NavArgs {
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other?.javaClass != javaClass) return false

		other as ConfirmRedeemDialogArgs

		if (redeemIndex != other.redeemIndex) return false

		return true
	}

	public override fun hashCode(): Int {
		// The hash is the index itself, so ConfirmRedeemDialogArgs(3).hashCode() is 3.
		var result = redeemIndex
		return result
	}

	public override fun toString(): String {
		return "ConfirmRedeemDialogArgs(redeemIndex=$redeemIndex" +
				")"
	}

	@Suppress("DEPRECATION", "BooleanMethodIsAlwaysInverted")
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ConfirmRedeemDialogArgs {
			bundle.classLoader = ConfirmRedeemDialogArgs::class.java.classLoader
			val redeemIndex : Int
			// The presence check is needed because getInt would return 0 for a missing key and
			// hide its absence.
			if (bundle.containsKey("redeemIndex")) {
					redeemIndex = bundle.getInt("redeemIndex")
				} else {
					throw IllegalArgumentException("Required argument \"redeemIndex\" is missing and does not have an android:defaultValue")
				}
			return ConfirmRedeemDialogArgs(redeemIndex)
		}
	}
}
