/*
 * Passes the string to HomeFragment.launchPlaylist; a null or non-HomeFragment receiver makes the
 * cast throw.
 */
package com.cyvator.home

internal class LaunchPlaylistHandler(private val receiver: Any?) : (String) -> Unit {

  override fun invoke(p0: String) {
    (receiver as HomeFragment).launchPlaylist(p0)
  }
}
