/*
 * Pages the user's earned rewards through FendeTraRepository's fetchEarnedRewards, using the same
 * numbered-page scheme as the activity source. Each load runs on the IO scheduler and maps the
 * response's earnedRewards list and pagination into a page. Errors are returned as
 * LoadResult.Error, so the Single itself always succeeds.
 */
package app.rewards

import androidx.paging.PagingState
import app.booking3.FendeTraRepository
import com.cyvator.api.entities.UserReward
import com.cyvator.api.entities.response.FendeTraEarnedRewardsResponse
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.paging.rxjava3.RxPagingSource
import io.reactivex.rxjava3.core.Single

class FendeTraEarnedPagingSource(private val fendeTraService: FendeTraRepository) :
    RxPagingSource<Int, UserReward>() {

    /**
     * Returns null when nothing has loaded yet, so the next load starts from page 1. A last page
     * with only prevKey 4 gives 5.
     */
    override fun getRefreshKey(state: PagingState<Int, UserReward>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                when {
                    ((anchorPage.prevKey != null) && (anchorPage.nextKey != null)) -> {
                        anchorPage.prevKey!! + 1
                    }
                    anchorPage.nextKey != null -> {
                        anchorPage.nextKey!! - 1
                    }
                    anchorPage.prevKey != null -> {
                        anchorPage.prevKey!! + 1
                    }
                    else -> null
                }
            }
        }

    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, UserReward>> {
        // Page numbering starts at 1, not 0, when no key is given.
        val position = params.key ?: 1
        // onErrorReturn sits after map, so an exception thrown while building the page also
        // becomes LoadResult.Error.
        return fendeTraService.fetchEarnedRewards(position)
            .subscribeOn(Schedulers.io())
            .map { toEarnedPage(it) }
            .onErrorReturn { errorPage(it) }
    }

    /**
     * A null prevPage or nextPage stops paging in that direction.
     */
    private fun toEarnedPage(response: FendeTraEarnedRewardsResponse): LoadResult<Int, UserReward> =
        LoadResult.Page(
            data = response.data.earnedRewards,
            prevKey = response.meta.pagination.prevPage,
            nextKey = response.meta.pagination.nextPage
        )

    private fun errorPage(it: Throwable): LoadResult<Int, UserReward> = LoadResult.Error(it)
}
