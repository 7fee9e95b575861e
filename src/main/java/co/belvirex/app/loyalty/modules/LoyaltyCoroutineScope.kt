/*
 * Coroutine scope on the injected IO context, for work in the loyalty graph.
 */
package co.belvirex.app.loyalty.modules

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The loyalty graph's scope: the shared event and state flows live as long as it.
 */
@Singleton
class LoyaltyCoroutineScope @Inject constructor(
    @Named("IO") context: CoroutineContext
) : CoroutineScope {
    /**
     * Adding SupervisorJob replaces any Job already in the injected context. A failing child
     * therefore cancels neither its siblings nor the scope.
     */
    override val coroutineContext: CoroutineContext = context + SupervisorJob()
}
