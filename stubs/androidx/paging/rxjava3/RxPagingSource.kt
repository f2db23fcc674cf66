// Stand-in for androidx.paging:paging-rxjava3's RxPagingSource (not served here at any version;
// named q1.c_2 in the app's code): a PagingSource whose pages load as an RxJava 3 Single. It hands
// on to paging-runtime's suspending load through kotlinx-coroutines-rx3.
package androidx.paging.rxjava3

import androidx.paging.PagingSource
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    /** Loads one page; the Single's result is the page, or an error result. */
    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
        loadSingle(params).await()
}
