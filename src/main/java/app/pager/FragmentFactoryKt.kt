/*
 * Creates a fragment from its class through the factory's instantiate, using that class's own
 * loader.
 */
package app.pager

import androidx.fragment.app.Fragment
import app.di2.MapFragmentFactory
import app.ui2.BaseFragment

fun <T : BaseFragment> MapFragmentFactory.createFragment(fragmentType: Class<T>): Fragment {
    return instantiate(fragmentType.classLoader!!, fragmentType.name)
}
