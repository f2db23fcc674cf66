/*
 * Profile state starts out loading with no history and no error, and its toString prints it under
 * the ViewState label.
 */
package app.performance

import performance.PerformanceHistory

// --- State ---
data class ProfileState(
    val data: PerformanceHistory? = null,
    val errorMessage: String? = null,
    val isLoading: Boolean = true
) {
    override fun toString(): String =
        "ViewState(data=$data, errorMessage=$errorMessage, isLoading=$isLoading)"
}
