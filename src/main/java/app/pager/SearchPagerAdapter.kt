/*
 * Supplies four pages to the pager base: the home, search, discover and settings fragments, each
 * created through the injected factory.
 */
package app.pager

import androidx.fragment.app.Fragment
import app.di2.MapFragmentFactory
import app.discover.DiscoverFragment
import com.cyvator.xpass.screens.search.XpassSearchFragment
import screens.home.HomeFragment
import settings.XpassSettingsFragment

class SearchPagerAdapter(
    fragment: Fragment,
    private val daggerFragmentFactory: MapFragmentFactory
) : k2.a_2(fragment) {
    /**
     * The page count; it must stay in step with the branches in i0.
     */
    override fun p(): Int {
        return 4
    }

    override fun i0(position: Int): Fragment {
        // Any position of 3 or more falls through to the settings page.
        return when (position) {
            0 -> daggerFragmentFactory.createFragment(HomeFragment::class.java)
            1 -> daggerFragmentFactory.createFragment(XpassSearchFragment::class.java)
            2 -> daggerFragmentFactory.createFragment(DiscoverFragment::class.java)
            else -> daggerFragmentFactory.createFragment(XpassSettingsFragment::class.java)
        }
    }
}
