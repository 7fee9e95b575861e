/*
 * Reports whether the store has photo search switched on.
 */
package co.belvirex.app.utils.repositories.photosearch

interface PhotoSearchRepositoryInterface {
    /** Whether the store turned photo search (Syte) on. */
    val isEnabled: Boolean
}
