/*
 * Declares an empty interface with no members.
 */
package com.cyvator.core

interface Marker2
