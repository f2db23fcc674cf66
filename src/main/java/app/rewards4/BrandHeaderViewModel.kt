/*
 * Supplies the join prompt with values taken from the brand, which is read from the catalog
 * repository on every property access.
 */
package app.rewards4

import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.core.utils.SchedulersProvider
import app.rewards2.JoinPromptViewModel
import studios.isLegacyCategory

class BrandHeaderViewModel(
    schedulersProvider: SchedulersProvider,
    authService: AuthService,
    private val brandService: ClassCatalogRepository
) : JoinPromptViewModel(schedulersProvider) {

    init {
        // This runs once at construction, so the button stays shown only if no studio was stored
        // at that moment.
        state = state.copy(
            showJoinButton = authService.hasStoredStudio().not()
        )
    }

    override val isShowJoinButton: Boolean
        get() = brandService.getBrand().isLegacyCategory()
    override val error: String
        get() = brandService.getBrand().name
}
