/*
 * Forwards ten drawable ids from DrawableIds through read-only getters, each of which reads
 * DrawableIds on every access instead of storing a copy. The class is open, but its properties are
 * final by Kotlin default, so subclasses cannot override them.
 */
package resources

import app.res.DrawableIds

/**
 * Resource ids exposed through getters; extended by [DefaultResourceIds].
 */
open class ResourceIds {
    val valueA: Int
        get() = DrawableIds.valueA

    val valueB: Int
        get() = DrawableIds.valueB
    val valueC: Int
        get() = DrawableIds.valueC
    val valueD: Int
        get() = DrawableIds.valueD

    val valueE: Int
        get() = DrawableIds.valueE

    val valueF: Int
        get() = DrawableIds.valueF

    val valueG: Int
        get() = DrawableIds.valueG

    val valueH: Int
        get() = DrawableIds.valueH

    val valueI: Int
        get() = DrawableIds.valueI

    val valueJ: Int
        get() = DrawableIds.valueJ
}
