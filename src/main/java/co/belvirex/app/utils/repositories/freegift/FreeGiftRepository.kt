/*
 * Offers a free-gift-removed message that never changes.
 */
package co.belvirex.app.utils.repositories.freegift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Free gifts come from the gift engine, which this app does not include, so none is ever removed.
 */
object FreeGiftRepository : FreeGiftRepositoryInterface {
    /**
     * No value is ever posted, so observers are never called.
     */
    override val freeGiftRemovedMessageLiveData: LiveData<String> = MutableLiveData()
}
