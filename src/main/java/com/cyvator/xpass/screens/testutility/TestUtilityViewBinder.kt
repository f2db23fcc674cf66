/*
 * Binds an inflated test utility view to its generated binding, usable wherever a (View) ->
 * binding function is expected.
 */
package com.cyvator.xpass.screens.testutility

import android.view.View
import databinding.XpassFragmentTestUtilityBinding

internal object TestUtilityViewBinder : (View) -> XpassFragmentTestUtilityBinding {
    override fun invoke(view: View): XpassFragmentTestUtilityBinding {
        return XpassFragmentTestUtilityBinding.bind(view)
    }
}
