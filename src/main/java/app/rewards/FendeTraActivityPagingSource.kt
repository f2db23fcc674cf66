package app.rewards

import androidx.paging.PagingState
import app.booking3.FendeTraService
import com.cyvator.api.entities.UserReward
import com.cyvator.api.entities.response.FendeTraActivityResponse
import mm.a_2
import q1.c_2
import ql.r_2

class FendeTraActivityPagingSource(private val fendeTraService: FendeTraService) :
    c_2<Int, UserReward>() {

    /**
     * Picks the page key nearest the anchor so a refresh reloads around the visible items.
     */
    override fun getRefreshKey(state: PagingState<Int, UserReward>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                when {
                    ((anchorPage.prevKey != null) && (anchorPage.nextKey != null)) -> {
                        // With both neighbours known, the page sits one after prevKey, e.g.
                        // prevKey 2 gives 3.
                        anchorPage.prevKey!! + 1
                    }
                    anchorPage.nextKey != null -> {
                        // First page: one before nextKey, e.g. nextKey 2 gives 1.
                        anchorPage.nextKey!! - 1
                    }
                    anchorPage.prevKey != null -> {
                        // Last page: one after prevKey.
                        anchorPage.prevKey!! + 1
                    }
                    else -> null
                }
            }
        }

    }

    override fun loadSingle(params: LoadParams<Int>): r_2<LoadResult<Int, UserReward>> {
        // The first load has no key and starts at page 1.
        val position = params.key ?: 1
        // Errors become LoadResult.Error rather than failing the stream, so paging can offer
        // retry.
        return fendeTraService.fetchActivity(position)
            .G(a_2.b())
            .v { toActivityPage(it) }
            .onErrorReturn { errorPage(it) }
    }

    /**
     * Server pagination supplies the keys; a null nextPage ends appending.
     */
    private fun toActivityPage(response: FendeTraActivityResponse): LoadResult<Int, UserReward> =
        LoadResult.Page(
            data = response.data.rewards,
            prevKey = response.meta.pagination.previousPage,
            nextKey = response.meta.pagination.nextPage
        )

    private fun errorPage(it: Throwable): LoadResult<Int, UserReward> = LoadResult.Error(it)
}
