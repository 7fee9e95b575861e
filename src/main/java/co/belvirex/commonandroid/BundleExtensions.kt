package co.belvirex.commonandroid

import android.os.Bundle
import java.io.Serializable

/**
 * @param name key of the Serializable retrieved from the [Bundle]
 * @return a reified call to [Bundle.getSerializable]
 */
inline fun <reified T : Serializable> Bundle.getReifiedSerializable(name: String) = this.getSerializable(name) as? T
