/*
 * Marker type that gives challenge center routes the Refreshable2 contract.
 */
package app.challenge

import com.cyvator.core.Refreshable2

interface ChallengeCenterRoute : Refreshable2
