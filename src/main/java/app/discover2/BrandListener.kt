/*
 * Callback contract through which brand rows report a click on a brand.
 */
package app.discover2

import com.cyvator.xpass.models.common.XpassDiscoverBrandModel

interface BrandListener {
    fun onBrandClick(item: XpassDiscoverBrandModel)
}
