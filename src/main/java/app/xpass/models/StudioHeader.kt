/*
 * Carries a studio list section's top and bottom string resource ids, its studios and a skeleton
 * flag, with value equality over all four.
 */
package app.xpass.models

import androidx.annotation.StringRes
import com.cyvator.xpass.models.common.XpassStudioModel

class StudioHeader(
    @StringRes
    private val topTextRes:Int,
    @StringRes
    private val bottomTextRes:Int,
    var studios:List<XpassStudioModel> = listOf(),
    private val skeleton:Boolean = false
) {
    /**
     * Both getters return resource ids, which callers resolve to text.
     */
    @StringRes
    fun getTopText() = topTextRes
    @StringRes
    fun getBottomText() = bottomTextRes
    val isSkeleton get() = skeleton

    /**
     * Compares all four properties; studios uses List equality, so the result also depends on how
     * XpassStudioModel defines equals.
     */
    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other !is StudioHeader) return false
        if (topTextRes != other.topTextRes) return false
        if (bottomTextRes != other.bottomTextRes) return false
        if (studios != other.studios) return false
        if (skeleton != other.skeleton) return false
        return true
    }
    /**
     * Combines the same four properties with the usual 31 multiplier; studios is a var, so the
     * hash changes if the list is replaced.
     */
    override fun hashCode():Int {
        var result = topTextRes
        result = 31 * result + bottomTextRes
        result = 31 * result + studios.hashCode()
        result = 31 * result + skeleton.hashCode()
        return result
    }
    override fun toString():String
        = "XpassStudioHeaderModel(txtTop=$topTextRes," +
            " txtBottom=$bottomTextRes," +
            " studios=$studios," +
            " isSkeleton=$skeleton)"
}
