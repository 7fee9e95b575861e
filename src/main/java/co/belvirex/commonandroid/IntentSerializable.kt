/*
 * Adds a serializable extra only when the intent's current extras, measured by parcelling the
 * Bundle, plus the value's Java-serialized size stay within EXTRA_MAX_SIZE; otherwise the optional
 * onError callback runs instead.
 */
package co.belvirex.commonandroid

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.io.Serializable

// Upper bound in bytes for the combined size of an intent's extras
private const val EXTRA_MAX_SIZE = 350000 - 475

inline fun <reified T : Serializable> Intent.getExtra(name: String) =
    getSerializableExtra(name) as? T

private fun getSerializableSizeInBytes(obj: Serializable?): Int {
    obj ?: return 0
    val stream = ByteArrayOutputStream()
    ObjectOutputStream(stream).run {
        writeObject(obj)
        flush()
        close()
    }
    return stream.toByteArray().size
}

private fun getBundleSizeInBytes(bundle: Bundle?): Int {
    bundle ?: return 0
    val parcel: Parcel = Parcel.obtain()
    parcel.writeValue(bundle)
    val size = parcel.dataSize()
    parcel.recycle()
    return size
}

fun Intent.safePutSerializable(name: String, value: Serializable?, onError: (() -> Unit)?) {
    // For example, 300000 bytes of extras plus a 49525-byte value equals the 349525 limit and is
    // still added.
    if (getBundleSizeInBytes(extras) + getSerializableSizeInBytes(value) <= EXTRA_MAX_SIZE) {
        putExtra(name, value)
    } else {
        onError?.invoke()
    }
}
