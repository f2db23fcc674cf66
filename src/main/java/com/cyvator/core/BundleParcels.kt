/*
 * Turns a Bundle into raw bytes through a Parcel and back, and toParcel rewinds to position 0 so
 * reads start at the beginning.
 */
package com.cyvator.core

import android.os.Bundle
import android.os.Parcel

object BundleParcels {

	private fun <R> Parcel.use(block: Parcel.() -> R): R = block()

	fun toBytes(bundle: Bundle): ByteArray = Parcel.obtain().use {
		writeBundle(bundle)
		marshall()
	}

	fun toParcel(bytes: ByteArray): Parcel = Parcel.obtain().apply {
		unmarshall(bytes, 0, bytes.size)
		setDataPosition(0)
	}
}
