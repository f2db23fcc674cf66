package app.home

import app.booking7.HomeModule
import app.booking7.HomeModule.OffersModule
import app.inject.ViewState

internal class ModuleOrderComparator : Comparator<HomeModule> {

    override fun compare(o1: HomeModule, o2: HomeModule) = compareValues(o1.moduleId, o2.moduleId)
}

class ModuleListHelper {

    fun getVisibleModules(modules: Map<Int, HomeModule>) = modules.values.toList().filter {
        // Modules in the EMPTY state are dropped from the list.
        it.state != ViewState.EMPTY // Consider empty modules to be invisible
    }

    fun orderModules(items: List<HomeModule>) = with(items) {
        mutableListOf<HomeModule>().apply {
            // Modules are sorted by moduleId first, then offers are placed by the rules below.
            this@with.sortedWith(ModuleOrderComparator()).forEach {
                if (it is OffersModule) {
                    if (!it.hasActiveCredits) {
                        // Inserted at index 1, or at the end while fewer than one module
                        // has been added.
                        add(minOf(1, size), it)
                    } else if (!it.hasUnlimitedMembership) {
                        add(it)
                    }
                } else add(it)
            }
        }
    }
}
