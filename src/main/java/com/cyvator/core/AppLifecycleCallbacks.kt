/*
 * Combines the base screen callbacks and Refreshable2 into one interface.
 */
package com.cyvator.core

interface AppLifecycleCallbacks : AppBaseCallbacks, Refreshable2
