/*
 * Maps one found-object entry from a Syte JSON response through Gson, renaming the short keys b0
 * and b1 to the corner coordinate lists.
 */
package co.belvirex.app.models.syte

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The fields are non-null Kotlin types, but Gson fills them by reflection, so a missing key can
 * still leave one null.
 */
data class SyteObjectFound(
    @Expose
    @SerializedName("b0")
    val topLeftCornerCoordinates: List<Double>,
    @Expose
    @SerializedName("b1")
    val bottomRightCornerCoordinates: List<Double>,
    @Expose
    @SerializedName("catalog")
    val catalog: String,
    @Expose
    @SerializedName("center")
    val center: List<Double>,
    @Expose
    @SerializedName("fallback")
    val fallback: Boolean,
    @Expose
    @SerializedName("gender")
    val gender: String,
    @Expose
    @SerializedName("label")
    val label: String,
    @Expose
    @SerializedName("offers")
    val offers: String
)
