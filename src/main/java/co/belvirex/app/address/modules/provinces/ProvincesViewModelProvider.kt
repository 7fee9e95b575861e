package co.belvirex.app.address.modules.provinces

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** The provinces view model kept by this fragment. */
internal fun Fragment.provincesViewModel(): ProvincesViewModel = ViewModelProvider(this)[ProvincesViewModel::class.java]
