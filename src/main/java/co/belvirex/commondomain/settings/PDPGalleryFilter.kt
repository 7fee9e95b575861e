/*
 * Gson-mapped enabled flag for the PDP gallery filter, false by default.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose

data class PDPGalleryFilter(
    @Expose val enabled: Boolean = false
)
