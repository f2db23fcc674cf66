/*
 * Pages the user's reward activity for the Paging library by numbered page. loadSingle fetches one
 * page from FendeTraRepository on the IO scheduler and turns the response into a page whose
 * previous and next keys come from the response's pagination. A failure becomes LoadResult.Error
 * rather than a failed Single. getRefreshKey picks the page number to reload around the current
 * scroll position.
 */
package app.rewards

import androidx.paging.PagingState
import app.booking3.FendeTraRepository
import com.cyvator.api.entities.UserReward
import com.cyvator.api.entities.response.FendeTraActivityResponse
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.paging.rxjava3.RxPagingSource
import io.reactivex.rxjava3.core.Single

class FendeTraActivityPagingSource(private val fendeTraService: FendeTraRepository) :
    RxPagingSource<Int, UserReward>() {

    /**
     * Works out the anchor page's own number from its neighbours' keys: prevKey 2 with nextKey 4
     * gives 3, and a first page with only nextKey 2 gives 1.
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
        // A null key, on the first load or after a null refresh key, starts at page 1.
        val position = params.key ?: 1
        return fendeTraService.fetchActivity(position)
            .subscribeOn(Schedulers.io())
            .map { toActivityPage(it) }
            .onErrorReturn { errorPage(it) }
    }

    /**
     * The pagination's prevPage and nextPage become the keys that later calls pass back into
     * loadSingle.
     */
    private fun toActivityPage(response: FendeTraActivityResponse): LoadResult<Int, UserReward> =
        LoadResult.Page(
            data = response.data.activity,
            prevKey = response.meta.pagination.prevPage,
            nextKey = response.meta.pagination.nextPage
        )

    private fun errorPage(it: Throwable): LoadResult<Int, UserReward> = LoadResult.Error(it)
}
