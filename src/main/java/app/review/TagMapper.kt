/*
 * Maps an API tag to a tag model that starts unselected.
 */
package app.review

import com.cyvator.api.entities.reviews.Tag
import com.cyvator.core.rating.TagModel

internal fun Tag.toTagModel(): TagModel {
    return TagModel(id = id, name = name, isSelected = false)
}
