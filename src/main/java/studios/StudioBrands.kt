/*
 * Maps each Brand constant to flags, limits, region data and promo keys through extension
 * functions on Brand. Most functions are a single when over named constants with an else branch,
 * so a new Brand constant takes the else value everywhere unless it is listed. getMaxSlots and
 * isLegacyCategory match on ordinal instead, which ties their results to the enum's declaration
 * order. isStandardBrand combines isLegacyCategory and isNotCoreStudio, which in turn depends on
 * isRegionalBrand, and several functions return identical answers under different names. No state
 * is kept, and every call is a pure lookup.
 */
package studios

/**
 * The three Club Pilates constants pass enabled through unchanged, both Stretchlab constants
 * return false whatever is passed, and every other brand returns true, so the argument only
 * affects the Club Pilates brands.
 */
fun Brand.applyStretchOverride(enabled: Boolean): Boolean {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CLUB_PILATES_UK, Brand.CLUB_PILATES -> enabled
        Brand.STRETCHLAB_AU, Brand.STRETCHLAB -> false
        else -> true
    }
}

/**
 * The when on ordinal has only an else branch, so every brand returns true. showsScheduleTabs at
 * the end relies on this.
 */
fun Brand.alwaysEnabled(): Boolean {
    return when (this.ordinal) {
        else -> true
    }
}

/**
 * Returns false for the same four constants that getCountryCode maps to "AU" and that get the AU
 * pattern in getPostcodePattern, so a new AU brand must be added to all three lists to be treated
 * alike.
 */
fun Brand.isNotAuExcluded(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CYCLE_BAR_AU, Brand.RUMBLE_AU, Brand.STRETCHLAB_AU -> false
        else -> true
    }
}

fun Brand.isNotCycleOrStride(): Boolean {
    return when (this) {
        Brand.CYCLE_BAR_AU, Brand.CYCLE_BAR, Brand.STRIDE -> false
        else -> true
    }
}

fun Brand.isNotStrideOrRowHouse(): Boolean {
    return when (this) {
        Brand.STRIDE, Brand.ROW_HOUSE -> false
        else -> true
    }
}

/**
 * The UK constant yields "GB" rather than "UK", and any brand outside the five listed falls back
 * to "US".
 */
fun Brand.getCountryCode(): String {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CYCLE_BAR_AU, Brand.RUMBLE_AU, Brand.STRETCHLAB_AU -> "AU"
        Brand.CLUB_PILATES_UK -> "GB"
        else -> "US"
    }
}

fun Brand.isStretchlabFamily(): Boolean {
    return when (this) {
        Brand.STRETCHLAB_AU, Brand.STRETCHLAB -> true
        else -> false
    }
}

/**
 * STRIDE rejects every size. PURE_BARRE accepts up to and including 5, so 5 passes and 6 fails,
 * and zero or negative sizes also pass. All other brands accept any size.
 */
fun Brand.isClassSizeAllowed(size: Int): Boolean {
    return when (this) {
        Brand.STRIDE -> false
        Brand.PURE_BARRE -> size <= 5
        else -> true
    }
}

fun Brand.isNotStretchlabBrand(): Boolean {
    return when (this) {
        Brand.STRETCHLAB_AU, Brand.STRETCHLAB -> false
        else -> true
    }
}

/**
 * isBft, isBftVariant, isBftLike, isBftBrand, isBftOnly and isBftFlagged all return true only for
 * BFT.
 */
fun Brand.isBft(): Boolean {
    return when (this) {
        Brand.BFT -> true
        else -> false
    }
}

fun Brand.isBftVariant(): Boolean {
    return when (this) {
        Brand.BFT -> true
        else -> false
    }
}

fun Brand.isBftLike(): Boolean {
    return when (this) {
        Brand.BFT -> true
        else -> false
    }
}

fun Brand.isBftBrand(): Boolean {
    return when (this) {
        Brand.BFT -> true
        else -> false
    }
}

/**
 * Returns false for the three Club Pilates constants and BFT, and true for every other brand.
 */
fun Brand.isNotPilatesOrBft(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CLUB_PILATES_UK, Brand.CLUB_PILATES, Brand.BFT -> false
        else -> true
    }
}

/**
 * isNotBft, isNotBftBrand and isNotBftFlag all return false only for BFT.
 */
fun Brand.isNotBft(): Boolean {
    return when (this) {
        Brand.BFT -> false
        else -> true
    }
}

fun Brand.isStretchlabBrand(): Boolean {
    return when (this) {
        Brand.STRETCHLAB_AU, Brand.STRETCHLAB -> true
        else -> false
    }
}

fun Brand.isRowHouse(): Boolean {
    return when (this) {
        Brand.ROW_HOUSE -> true
        else -> false
    }
}

fun Brand.isBftOnly(): Boolean {
    return when (this) {
        Brand.BFT -> true
        else -> false
    }
}

fun Brand.isRowHouseOnly(): Boolean {
    return when (this) {
        Brand.ROW_HOUSE -> true
        else -> false
    }
}

/**
 * Like isNonRegionalPlan and isNonRegionalBrand, this negates isRegionalBrand, so adding a
 * constant to that list flips all three.
 */
fun Brand.isNonRegional(): Boolean {
    return !isRegionalBrand()
}

fun Brand.isNotBftBrand(): Boolean {
    return when (this) {
        Brand.BFT -> false
        else -> true
    }
}

/**
 * The four listed constants return false first. Any other brand then needs an ordinal outside
 * isLegacyCategory's set and a false isNotCoreStudio, which only regional brands and STRIDE,
 * ROW_HOUSE and KINRGY give. Example: CLUB_PILATES is neither, so isNotCoreStudio is true and the
 * result is false, while STRIDE returns true if its ordinal is not in the legacy set.
 */
fun Brand.isStandardBrand(): Boolean {
    return when (this) {
        Brand.RUMBLE_AU, Brand.AKT, Brand.BFT, Brand.RUMBLE -> false
        else -> {
            if (isLegacyCategory()) return false
            if (isNotCoreStudio()) return false
            true
        }
    }
}

fun Brand.isStretchlabFlagged(): Boolean {
    return when (this) {
        Brand.STRETCHLAB_AU, Brand.STRETCHLAB -> true
        else -> false
    }
}

/**
 * Returns isNotCoreStudio's result as is, without negating it, and isCoreStudioAlt does the same.
 */
fun Brand.isCoreStudioCheck(): Boolean {
    return isNotCoreStudio()
}

fun Brand.isCoreStudioAlt(): Boolean {
    return isNotCoreStudio()
}

fun Brand.isBftFlagged(): Boolean {
    return when (this) {
        Brand.BFT -> true
        else -> false
    }
}

fun Brand.isNotStretchlab(): Boolean {
    return when (this) {
        Brand.STRETCHLAB_AU, Brand.STRETCHLAB -> false
        else -> true
    }
}

fun Brand.isNotStretchlabFlagged(): Boolean {
    return when (this) {
        Brand.STRETCHLAB_AU, Brand.STRETCHLAB -> false
        else -> true
    }
}

fun Brand.isStretchlabNamed(): Boolean {
    return when (this) {
        Brand.STRETCHLAB_AU, Brand.STRETCHLAB -> true
        else -> false
    }
}

fun Brand.isPilatesClubRegional(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CLUB_PILATES_UK, Brand.CLUB_PILATES -> true
        else -> false
    }
}

fun Brand.isRowHouseOrBarre(): Boolean {
    return when (this) {
        Brand.ROW_HOUSE, Brand.PURE_BARRE -> true
        else -> false
    }
}

fun Brand.alwaysTrueFlag(): Boolean {
    return true
}

// Keyed by the brand's enum ordinal.
fun Brand.getMaxSlots(): Int {
    // Results depend only on position, so reordering or inserting Brand constants changes which
    // brand gets each count. Example: the constant at ordinal 5 gets 6, the one at 4 gets 0, and
    // an unlisted ordinal such as 0 gets 12.
    return when (this.ordinal) {
        3 -> 4
        5 -> 6
        8 -> 8
        2 -> 8
        12 -> 4
        13 -> 8
        14 -> 8
        4 -> 0
        else -> 12
    }
}

/**
 * Only the plain CLUB_PILATES constant matches, so the AU and UK constants return false, unlike
 * with isClubPilatesVariant.
 */
fun Brand.isClubPilates(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES -> true
        else -> false
    }
}

fun Brand.getSlotLength(): Int {
    return when (this) {
        Brand.STRIDE -> 7
        else -> 14
    }
}

fun Brand.isWithinPilatesOrStretch(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CLUB_PILATES_UK, Brand.STRETCHLAB_AU, Brand.CLUB_PILATES, Brand.STRETCHLAB -> true
        else -> false
    }
}

fun Brand.getDefaultCount(): Int {
    return 1
}

fun Brand.isPilatesClubOnly(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CLUB_PILATES_UK, Brand.CLUB_PILATES -> true
        else -> false
    }
}

fun Brand.getTrialDays(): Int {
    return when (this) {
        Brand.AKT -> 2
        else -> 3
    }
}

/**
 * BFT gets 0.1f and every other brand gets 2.0f, so the two values differ by a factor of 20.
 */
fun Brand.getPriceFactor(): Float {
    return when (this) {
        Brand.BFT -> 0.1f
        else -> 2.0f
    }
}

/**
 * YOGA_SIX gets "promo_bar2" ahead of the three shared keys. Order is kept, and listOf builds a
 * new read-only list on each call.
 */
fun Brand.getPromoBarKeys(): List<String> {
    return when (this) {
        Brand.YOGA_SIX -> listOf("promo_bar2", "promo_bar3", "promo_bar4", "landing_page")
        else -> listOf("promo_bar3", "promo_bar4", "landing_page")
    }
}

fun Brand.isNonRegionalPlan(): Boolean {
    return !isRegionalBrand()
}

fun Brand.isNonRegionalBrand(): Boolean {
    return !isRegionalBrand()
}

fun Brand.isNotBftFlag(): Boolean {
    return when (this) {
        Brand.BFT -> false
        else -> true
    }
}

/**
 * Returns false for STRETCHLAB as well as STRETCHLAB_AU, the same result as isNotStretchlab.
 */
fun Brand.isNotStretchlabAU(): Boolean {
    return when (this) {
        Brand.STRETCHLAB_AU, Brand.STRETCHLAB -> false
        else -> true
    }
}

// Keyed by the brand's enum ordinal.
fun Brand.isLegacyCategory(): Boolean {
    // Like getMaxSlots, this depends on ordinal, so inserting a constant before these seven
    // positions changes which brands isStandardBrand rejects.
    return when (this.ordinal) {
        7 -> true
        6 -> true
        1 -> true
        3 -> true
        4 -> true
        10 -> true
        9 -> true
        else -> false
    }
}

fun Brand.isStretchlabName(): Boolean {
    return when (this) {
        Brand.STRETCHLAB_AU, Brand.STRETCHLAB -> true
        else -> false
    }
}

/**
 * Regional brands are checked first and return false before the inner when runs. Of the rest, AKT,
 * STRIDE, ROW_HOUSE and KINRGY return false and all others return true.
 */
fun Brand.isNotCoreStudio(): Boolean {
    return when {
        isRegionalBrand() -> false
        else -> when (this) {
            Brand.AKT, Brand.STRIDE, Brand.ROW_HOUSE, Brand.KINRGY -> false
            else -> true
        }
    }
}

fun Brand.isNotStretchlabFamily(): Boolean {
    return when (this) {
        Brand.STRETCHLAB_AU, Brand.STRETCHLAB -> false
        else -> true
    }
}

/**
 * Returns an uncompiled regex source string with its backslashes doubled for the Kotlin literal.
 * The AU and UK patterns are chosen by the same constants as in getCountryCode, and every other
 * brand gets a pattern that accepts only one or more digits.
 */
fun Brand.getPostcodePattern(): String {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CYCLE_BAR_AU, Brand.RUMBLE_AU, Brand.STRETCHLAB_AU -> "^(0[289][0-9]{2})|([1-9][0-9]{3})$"
        Brand.CLUB_PILATES_UK -> "^([Gg][Ii][Rr] 0[Aa]{2})|((([A-Za-z][0-9]{1,2})|(([A-Za-z][A-Ha-hJ-Yj-y][0-9]{1,2})|(([A-Za-z][0-9][A-Za-z])|([A-Za-z][A-Ha-hJ-Yj-y][0-9][A-Za-z]?))))\\s?[0-9][A-Za-z]{2})$"
        else -> "(^\\d+$)"
    }
}

fun Brand.isStretchlabMember(): Boolean {
    return when (this) {
        Brand.STRETCHLAB_AU, Brand.STRETCHLAB -> true
        else -> false
    }
}

fun Brand.alwaysTrueBrand(): Boolean {
    return true
}

/**
 * Ten constants return true, and KINRGY and every regional constant return false.
 */
fun Brand.isStudioWithPromo(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES, Brand.STRETCHLAB, Brand.AKT, Brand.CYCLE_BAR, Brand.STRIDE, Brand.ROW_HOUSE, Brand.PURE_BARRE, Brand.YOGA_SIX, Brand.BFT, Brand.RUMBLE -> true
        else -> false
    }
}

/**
 * Five constants count as regional, including CLUB_PILATES_UK, against the four in
 * getCountryCode's AU group. isNonRegional, isNotCoreStudio and isStandardBrand all depend on this
 * list.
 */
fun Brand.isRegionalBrand(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CLUB_PILATES_UK, Brand.CYCLE_BAR_AU, Brand.RUMBLE_AU, Brand.STRETCHLAB_AU -> true
        else -> false
    }
}

fun Brand.isAkt(): Boolean {
    return when (this) {
        Brand.AKT -> true
        else -> false
    }
}

fun Brand.isCycleBar(): Boolean {
    return when (this) {
        Brand.CYCLE_BAR_AU, Brand.CYCLE_BAR -> true
        else -> false
    }
}

fun Brand.isAktFlag(): Boolean {
    return when (this) {
        Brand.AKT -> true
        else -> false
    }
}

fun Brand.isNotClubPilatesPlain(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CLUB_PILATES_UK, Brand.CLUB_PILATES -> false
        else -> true
    }
}

/**
 * Returns true for the five Club Pilates and Stretchlab constants, the same result as
 * isWithinPilatesOrStretch.
 */
fun Brand.isNotClubPilatesStretch(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CLUB_PILATES_UK, Brand.STRETCHLAB_AU, Brand.CLUB_PILATES, Brand.STRETCHLAB -> true
        else -> false
    }
}

fun Brand.alwaysTrueCheck(): Boolean {
    return true
}

fun Brand.isPureBarre(): Boolean {
    return this == Brand.PURE_BARRE
}

fun Brand.isClubPilatesVariant(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CLUB_PILATES_UK, Brand.CLUB_PILATES -> true
        else -> false
    }
}

fun Brand.isClubPilatesOnly(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES -> true
        else -> false
    }
}

/**
 * Returns true for the three Club Pilates constants, the same result as isClubPilatesVariant and
 * isPilatesClubOnly.
 */
fun Brand.isNotClubPilatesVariant(): Boolean {
    return when (this) {
        Brand.CLUB_PILATES_AU, Brand.CLUB_PILATES_UK, Brand.CLUB_PILATES -> true
        else -> false
    }
}

/**
 * Whether a studio that is still coming soon shows the schedule tabs: the brand's rule for showing
 * classes, as on the studio detail screen.
 */
fun showsScheduleTabs(brand: Brand): Boolean = brand.alwaysEnabled()
