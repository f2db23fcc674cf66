/*
 * Holds one public, non-final static int that any code may read or overwrite.
 */
package com.cyvator.core;

public final class ResourceIds {

  public static int resourceId = 2132017211;
}
