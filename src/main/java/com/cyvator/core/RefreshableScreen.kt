/*
 * Combines Refreshable and Refreshable2 and adds no members of its own.
 */
package com.cyvator.core

interface RefreshableScreen : Refreshable, Refreshable2 {

}
