/*
 * Gives the app a single entry point into the referral feature: the repository that holds its
 * data.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface

/**
 * Contract of the referral (contact sharing) feature.
 */
interface ReferralFeatureInterface {
    val referralRepository: ReferralRepositoryInterface
}
