/*
 * Turns onboarding pager input into one-shot events for the view. Each page matches one AccountTab
 * entry, so page positions index AccountTab.values(). Moving forward from the last page emits the
 * brand slug instead of a page number. finishEvent fires on close, or when onLastPageReached sees
 * scrollState matching the last index after a scroll.
 */
package com.cyvator.xpass.screens.onboarding

import androidx.lifecycle.viewModelScope
import app.cache.XpassCacheManager
import app.model3.AccountTab
import app.ui2.BaseViewModel
import livedata.EventLiveData
import kotlinx.coroutines.launch
import studios.Brand

class XpassOnboardingViewModel(private val cacheManager: XpassCacheManager, private val brand : Brand) : BaseViewModel() {

    private val loadViewEvent = EventLiveData<Void>()
    val viewLoadedEvent : EventLiveData<Void>
        get() = loadViewEvent

    val categoryEvent = EventLiveData<Int>()

    val finishEvent = EventLiveData<Void>()
    val pageEvent = EventLiveData<Int>()
    val nextEvent = EventLiveData<Void>()
    val brandSlugEvent = EventLiveData<String>()

    fun doLoadView() {
        loadViewEvent.call()
        viewModelScope.launch {
            cacheManager.setShouldShowPromo(true)
        }
    }

    fun selectCategory(page : Int) {
        val accounts = AccountTab.values()
        // page must be a valid AccountTab index, or this throws ArrayIndexOutOfBoundsException.
        val selection = accounts[page].iconRes
        categoryEvent.value = selection
    }

    fun onLastPageReached(position : Int, scrollState: Int, hasScrolled : Boolean) {
        val lastIndex =  AccountTab.values().size - 1
        if(position == scrollState && position == lastIndex && hasScrolled) {
            finishEvent.call()
        }
    }

    fun onCloseClick() {
        finishEvent.call()
    }

    fun emitBrandSlug() {
        brandSlugEvent.value = brand.slug.lowercase()
    }

    fun goToPage(position: Int) {
        val pageCount =  AccountTab.values().size
        // With 4 tabs, position 2 emits page 3, while position 3 is the last page and emits the
        // lowercased brand slug.
        if(pageCount != position + 1) {
            pageEvent.value = position + 1
        } else {
            emitBrandSlug()
        }
    }
}
