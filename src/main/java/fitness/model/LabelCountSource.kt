package fitness.model

/**
 * Single-method interface, so a lambda returning label/count pairs can implement it.
 */
fun interface LabelCountSource {
    fun getLabelCounts(): List<Pair<String, Int>>
}
