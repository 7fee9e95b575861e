package co.belvirex.app.address.modules.provinces

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.text.Collator
import java.util.Locale

internal class ProvincesViewModel : ViewModel() {

    //region Properties
    val displayedProvincesLiveData = MutableLiveData<List<String>>()
    val provinceSelectedLiveData = MutableLiveData<String>()

    /**
     * This is a cache for the provinces available to display to the user.
     * They will be displayed according to the search input.
     */
    private var allProvinces = emptyList<String>()

    /**
     * The collator uses the default locale, so accents and letters sort in that locale's order
     * rather than by character code.
     */
    private val collator = Collator.getInstance(Locale.getDefault())
    //endregion

    //region Methods
    /**
     * Called when the dialog fragment's view is created.
     * The provinces are sorted according to the default locale converting them to lower case.
     */
    fun setProvinces(provinces: Array<String>) {
        // Sorts by the lower-cased name, so "alberta" and "Alberta" fall in the same place.
        allProvinces = provinces
            .toMutableList()
            .sortedWith(compareBy(collator) { it.lowercase(Locale.getDefault()) })

        // Display all the sorted provinces initially.
        displayedProvincesLiveData.value = allProvinces
    }

    fun onProvinceClicked(province: String) {
        provinceSelectedLiveData.value = province
    }

    /**
     * Filters provinces to display only those that contain the set search text.
     *
     * @param searchText Text to be searched in the provinces locally available.
     */
    fun onSearchChanged(searchText: String) {
        // Case-insensitive substring match against the full sorted list; an empty search text
        // matches every province and shows the whole list again.
        val displayedProvinces = allProvinces
            .filter { it.lowercase(Locale.getDefault()).contains(searchText.lowercase(Locale.getDefault())) }

        displayedProvincesLiveData.value = displayedProvinces
    }
    //endregion
}
