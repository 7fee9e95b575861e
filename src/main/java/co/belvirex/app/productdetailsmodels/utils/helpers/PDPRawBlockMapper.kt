/*
 * Maps raw settings blocks to typed blocks in one pass. List order is kept, and any block whose
 * branch gives null is dropped by mapNotNull.
 */
package co.belvirex.app.productdetailsmodels.utils.helpers

import co.belvirex.app.productdetailsmodels.models.blocks.PDPBlock
import co.belvirex.commondomain.settings.RawPDPBlock
import co.belvirex.commondomain.settings.enums.RawPDPBlockType

/**
 * Maps the raw blocks of the settings to [PDPBlock]s; a block of a type not mapped here, or
 * missing what its type needs, is left out.
 */
object PDPRawBlockMapper {

    fun map(rawBlocks: List<RawPDPBlock>): List<PDPBlock> = rawBlocks.mapNotNull { rawBlock ->
        when (rawBlock.type) {
            RawPDPBlockType.COUNTDOWN_TIMER -> {
                val namespace = rawBlock.getFromMetadata("namespace")
                val key = rawBlock.getFromMetadata("key")
                // Both metadata values are needed. A countdown block that lacks either the
                // namespace or the key is dropped, not built half-filled.
                if (namespace != null && key != null) PDPBlock.CountdownTimer(namespace, key) else null
            }
            else -> null
        }
    }
}
