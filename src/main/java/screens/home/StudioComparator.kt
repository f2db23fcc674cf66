/*
 * Orders studios by their distanceMiles in ascending order, nearest first, via compareValues.
 */
package screens.home

import com.cyvator.xpass.models.common.XpassStudioModel

class StudioComparator : Comparator<XpassStudioModel> {
    override fun compare(first: XpassStudioModel, second: XpassStudioModel): Int {
        return compareValues(first.distanceMiles, second.distanceMiles)
    }
}
