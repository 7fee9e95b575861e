/*
 * The app obtains the loyalty feature by passing a Dependencies object, whose only member is a
 * Context, to a Provider's get. It then reads the loyalty repository from the returned feature and
 * asks it for reward dialogs to show.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface;

/**
 * Contract the loyalty feature exposes to the app. Declared with Java getters so Kotlin callers may
 * read them either as properties (loyaltyRepository, myRewardsDialogFragment) or as calls.
 */
public interface LoyaltyFeatureInterface {

    LoyaltyRepositoryInterface getLoyaltyRepository();

    /**
     * A new choose-reward dialog on each call.
     */
    DialogFragment getMyRewardsDialogFragment();

    /**
     * Dependencies the loyalty feature needs from the app.
     */
    interface Dependencies {
        Context getContext();
    }

    /**
     * Creates the loyalty feature from its dependencies.
     */
    interface Provider {
        LoyaltyFeatureInterface get(Dependencies dependencies);
    }
}
