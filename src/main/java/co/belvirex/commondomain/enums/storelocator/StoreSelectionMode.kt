/*
 * Which stores a store selection covers; ALL_STORES is the only mode.
 */
package co.belvirex.commondomain.enums.storelocator

enum class StoreSelectionMode {
    ALL_STORES
}
