/*
 * Holder base that exposes a coroutine scope, fetched from the provider on every access.
 */
package app.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private lateinit var scopeProvider: () -> CoroutineScope

    /**
     * Reading this before setScopeProvider has run throws, because the provider is lateinit.
     */
    protected val scope: CoroutineScope
        get() = scopeProvider()

    fun setScopeProvider(provider: () -> CoroutineScope) {
        scopeProvider = provider
    }


}
