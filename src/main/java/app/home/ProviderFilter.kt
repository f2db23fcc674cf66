/*
 * Picks which home view models to show. It chooses a list of layout ids from whether the selected
 * studio is coming soon and whether a studio is stored. It then returns the providers ordered by
 * layoutId, keeping only those whose id is in that list.
 */
package app.home

import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking7.BrandSessionIds
import app.booking7.HomeBaseViewModel

class ProviderFilter(
    private val authService: AuthService,
    private val brandService: ClassCatalogRepository,
    private val providers: Set<HomeBaseViewModel>
) {

    private fun Collection<HomeBaseViewModel>.sorted() = sortedWith(ProviderComparator())

    /**
     * Overloads the library filter by parameter type; the inner call resolves to the lambda
     * version, not back to this one.
     */
    private fun Collection<HomeBaseViewModel>.filter(ids: List<Int>): List<HomeBaseViewModel> = filter { it.layoutId in ids }

    private class ProviderComparator : Comparator<HomeBaseViewModel> {

        override fun compare(o1: HomeBaseViewModel, o2: HomeBaseViewModel) = compareValues(o1.layoutId, o2.layoutId)
    }

    val availableProviders: List<HomeBaseViewModel>
        get() {
            return with(authService) {

                val selectedStudio = getSelectedStudio()

                // A null selected studio or a false comingSoon both take the brand-based branch.
                val filterApplicable = if (selectedStudio?.comingSoon == true) {
                    when (hasStoredStudio()) {
                        true -> BrandSessionIds.getBasicIds()
                        else -> BrandSessionIds.getPrimaryIds()
                    }
                } else {
                    when (hasStoredStudio()) {
                        true -> BrandSessionIds.getDefaultIdsForBrand(brandService.getBrand())
                        else -> BrandSessionIds.getIdsForBrand(brandService.getBrand())
                    }

                }

                providers.sorted().filter(filterApplicable)
            }
        }
}
