/*
 * Models a product video as either a URL string or an external video ID.
 */
package co.belvirex.app.productdetails.utils.sealeds

sealed class ProductVideo {
    data class Url(val url: String): ProductVideo()
    data class ExternalVideoId(val youtubeId: String): ProductVideo()
}
