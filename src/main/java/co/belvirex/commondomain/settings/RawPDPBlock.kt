/*
 * Holds a Gson-parsed PDP block whose features and metadata stay raw JSON objects, read through
 * typed getters. A missing object or key gives null, an empty list or the caller's default, while
 * a present value of the wrong JSON shape makes Gson's conversion throw.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.enums.RawPDPBlockType

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawPDPBlock(
    @SerializedName("type") @Expose val type: RawPDPBlockType? = null,
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("features") @Expose val features: JsonObject? = null,
    @SerializedName("metadata") @Expose val metadata: JsonObject? = null,
    @SerializedName("tags") @Expose val tags: List<String>? = null,
    @SerializedName("replacement") @Expose val replacement: RawPDPBlock? = null
) {
    fun getFromMetadata(key: String): String? {
        return metadata?.get(key)?.asString
    }

    fun getFromFeatures(key: String): String? {
        return features?.get(key)?.asString
    }

    fun getFromFeaturesAsBoolean(key: String, defaultValue: Boolean): Boolean {
        // The default applies only to a missing key; a string value such as "yes" parses as false
        // rather than falling back to the default.
        return features?.get(key)?.asBoolean ?: defaultValue
    }

    // Extract string from vendor metadata field
    fun getFromVendor(key: String): String? {
        // A vendor value that is not a JSON object becomes null through the safe cast instead of
        // throwing.
        val vendor = metadata?.get("vendor") as? JsonObject
        return vendor?.get(key)?.asString
    }

    // Extract string array from vendor metadata field
    fun getFromVendorAsListOfStrings(key: String): List<String> {
        // asJsonArray throws if the key holds a non-array, and each element must be a primitive
        // for asString to succeed.
        val array = (metadata?.get("vendor") as? JsonObject)?.get(key)?.asJsonArray
        return array?.map { it.asString } ?: emptyList()
    }

    // Extract string array from metadata field
    fun getFromMetadataAsListOfStrings(key: String): List<String> {
        val array = metadata?.get(key)?.asJsonArray
        return array?.map { it.asString } ?: emptyList()
    }

    // Extract object array from metadata field
    fun getFromMetadataAsListOfObjects(key: String): List<JsonObject> {
        val array = metadata?.get(key)?.asJsonArray
        return array?.map { it.asJsonObject } ?: emptyList()
    }

    fun getFromMetadataAsBoolean(key: String, defaultValue: Boolean): Boolean {
        return metadata?.get(key)?.asBoolean ?: defaultValue
    }

    fun getFromMetadataAsFloat(key: String): Float? {
        // Numeric strings parse too, so "1.5" gives 1.5f.
        return metadata?.get(key)?.asFloat
    }

    // Extract map from metadata field
    fun getFromMetadataAsJsonObject(key: String): JsonObject? {
        return metadata?.get(key)?.asJsonObject
    }
}
