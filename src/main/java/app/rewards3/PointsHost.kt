/*
 * Marker interface that gives points hosts the Refreshable2 contract.
 */
package app.rewards3

import com.cyvator.core.Refreshable2

interface PointsHost : Refreshable2 {
}
