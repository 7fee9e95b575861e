package co.belvirex.app.search.modules.photosearch

import androidx.appcompat.app.AppCompatActivity

/**
 * Stands in for the Syte visual search screen (PhotoSearchActivity), an outside service this code
 * does not hold. The search screen opens it; it searches no image.
 */
class PhotoSearchActivity : AppCompatActivity()
