/*
 * Copies a plan's display fields into a plain promo value.
 */
package app.offer.promo

data class XpassOfferPromoModel(val id: String, val title: String, val name: String, val description: String, val footer: String)
