package com.cyvator.core

/**
 * Marks a full screen that nothing overlays: while one shows, the main screen keeps its network
 * message hidden.
 */
interface ScreenMarker
