/*
 * Hands out one referral repository through ReferralFeatureInterface, and its isEnabled always
 * returns false.
 */
package co.belvirex.app.referral

import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface

/**
 * The referral (contact sharing) feature. Its program and its screen (REFERRAL_ACTIVITY) are not
 * part of this code, so the program reads as off and no menu leads to it.
 */
object ReferralFeature : ReferralFeatureInterface {

    /**
     * This instance is created once with the object and shared by every reader.
     */
    override val referralRepository: ReferralRepositoryInterface = object : ReferralRepositoryInterface {
        override fun isEnabled(): Boolean = false
    }
}
