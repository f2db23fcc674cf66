/*
 * Declares an empty final class in package app.di2.
 */
package app.di2;

public final class UnusedHolder {
}
