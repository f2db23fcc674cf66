package com.urbanairship.push;

/**
 * Stand-in for an Urban Airship push class that the app names only as the data type of its
 * app.push.callbacks.ResultCallback; nothing in the app builds or reads one.
 */
public final class e_2 {
}
