/*
 * Wraps another uncaught exception handler and swallows crashes that look like a failed broadcast
 * delivery, logging them at info level. Every other exception is logged as an error and passed on
 * to the wrapped handler.
 */
package com.cyvator.core

import app.core.utils.logError
import app.core.utils.logInfo
import app.extensions.normalize

class BroadcastExceptionHandler(
	private val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler,
) : Thread.UncaughtExceptionHandler {

	private val tag = "CustomUncaughtExceptionHandler"

	private fun isCannotDeliverBroadcast(e: Throwable): Boolean {
		// A null message becomes empty, so only the class name test can match.
		val message: CharSequence = e.message ?: ""
		val classNameRaw = e::class.java.simpleName
		val classNameNormalized = classNameRaw.normalize()

		return (
			message.isNotEmpty() &&
				message.contains("can't deliver broadcast")
		) || (
			classNameNormalized.isNotEmpty() &&
				classNameNormalized == "cannotdeliverbroadcastexception"
		)
	}

	override fun uncaughtException(thread: Thread, exception: Throwable) {
		if (isCannotDeliverBroadcast(exception)) {
			logInfo(tag, "CannotDeliverBroadcastException: ${exception.message}")
			return
		}

		logError(tag, "Exception: ${exception.message}")
		uncaughtExceptionHandler.uncaughtException(thread, exception)
	}
}
