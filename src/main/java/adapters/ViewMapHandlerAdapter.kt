package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di2.MapFragmentFactory

/**
 * The xpass screen's four tab pages (home, discover, search, plans), each built by the injected
 * fragment factory so that the pages get their view models.
 */
class ViewMapHandlerAdapter(
    private val fragment: Fragment,
    private val fragmentFactory: MapFragmentFactory
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = PAGES.size

    override fun createFragment(position: Int): Fragment =
        fragmentFactory.instantiate(fragment.requireContext().classLoader, PAGES[position])

    private companion object {
        val PAGES = listOf(
            "screens.home.HomeFragment",
            "app.discover.DiscoverFragment",
            "com.cyvator.xpass.screens.search.XpassSearchFragment",
            "com.cyvator.xpass.screens.plans.XpassPlansFragment"
        )
    }
}
