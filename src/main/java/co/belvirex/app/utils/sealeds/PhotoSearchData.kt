/*
 * Packs photo-search data into an Android Parcel, as either an image URL or a search result with
 * an optional product view source. Each subclass writes its fields and reads them back in the same
 * order through its own CREATOR. The parcel stores no marker for which subclass it holds, so the
 * reader must already know the concrete type.
 */
package co.belvirex.app.utils.sealeds

import android.os.Parcel
import android.os.Parcelable

import co.belvirex.app.utils.pokos.viewobjects.PhotoSearchResult

import com.belvirex.tracker.events.ProductViewSource

sealed class PhotoSearchData : Parcelable {
    class ImageUrl(val imageUrl: String) : PhotoSearchData() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(imageUrl)
        }

        companion object CREATOR : Parcelable.Creator<ImageUrl> {
            override fun createFromParcel(parcel: Parcel): ImageUrl {
                return ImageUrl(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ImageUrl?> {
                return arrayOfNulls(size)
            }
        }
    }

    class PhotoResults(val photoSearchResult: PhotoSearchResult, val source: ProductViewSource?) :
        PhotoSearchData() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            photoSearchResult.writeToParcel(dest, flags)
            dest.apply {
                // A 0 or 1 flag comes first so the reader knows whether a name follows; the enum
                // is stored by its name and restored with valueOf.
                if (source == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(source.name)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<PhotoResults> {
            override fun createFromParcel(parcel: Parcel) =
                PhotoResults(
                    PhotoSearchResult.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ProductViewSource.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int) = arrayOfNulls<PhotoResults>(size)

        }
    }


}
