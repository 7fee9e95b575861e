/*
 * Declares the message observers get when a free gift leaves the cart.
 */
package co.belvirex.app.utils.repositories.freegift

import androidx.lifecycle.LiveData

interface FreeGiftRepositoryInterface {
    /** The message shown when a free gift leaves the cart. */
    val freeGiftRemovedMessageLiveData: LiveData<String>
}
