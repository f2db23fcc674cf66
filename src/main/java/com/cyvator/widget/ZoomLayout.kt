/*
 * Subclasses the zoom container so that a single engine listener, registered in init, forwards
 * update and idle events to two lambdas that callers can set. While a lambda is null, its events
 * are ignored.
 */
package com.cyvator.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet

import com.otaliastudios.zoom.ZoomEngine
import com.otaliastudios.zoom.ZoomLayout as ZoomContainer

class ZoomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ZoomContainer(context, attrs, defStyle) {

    var onZoomUpdateAction: ((engine: ZoomEngine, matrix: Matrix) -> Unit)? = null
    var onZoomIdleAction: ((engine: ZoomEngine) -> Unit)? = null

    init {
        engine.addListener(object : ZoomEngine.Listener {
            override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
                onZoomUpdateAction?.invoke(engine, matrix)
            }

            override fun onIdle(engine: ZoomEngine) {
                onZoomIdleAction?.invoke(engine)
            }

        })
    }

}
