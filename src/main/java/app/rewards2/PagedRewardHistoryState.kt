/*
 * State for PagedRewardHistoryViewModel wrapping an androidx paging stream of rewards; the
 * no-argument constructor yields the initial state.
 */
package app.rewards2

import androidx.paging.PagingData
import com.cyvator.api.entities.UserReward

data class PagedRewardHistoryState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val pagingData: PagingData<UserReward>? = null
) {
    override fun toString(): String =
        "ViewState(isLoading=$isLoading, error=$error, pagingData=$pagingData)"
}
