package performance

// Categories of the first data set plus the fixed "all" and "others" entries, unique by id and without blank ids.
fun StatChartDto.collectCategories() =
    stats.firstOrNull()?.stats.orEmpty().mapNotNull { it.category }.toSet()
        .plus(StatCategory(id = "id_all", name = null))
        .plus(StatCategory(id = "id_others", name = null))
            .distinctBy { it.id }
            .filterNot { it.id.isNullOrEmpty() }
