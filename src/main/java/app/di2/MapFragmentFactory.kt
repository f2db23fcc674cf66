package app.di2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds fragments from the injected creators and falls back to the default [FragmentFactory]
 * for classes that have no creator.
 */
class MapFragmentFactory @Inject constructor(
    private val creators: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    private fun createFragment(fragmentClass: Class<out Fragment>): Fragment? {
        // Each call to get() asks the creator for a fragment; a class missing from the map yields
        // null.
        return creators[fragmentClass]?.get()
    }

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        // A registered creator wins; only classes without one fall back to reflective no-arg
        // construction by the default factory.
        return createFragment(fragmentClass) ?: super.instantiate(classLoader, className)
    }
}
