package fitness.model

/**
 * Implemented by each list item that a keyword search weighs by its label/count pairs.
 */
interface LabelCountSource {
    val labelCounts: List<Pair<String, Int>>
}
