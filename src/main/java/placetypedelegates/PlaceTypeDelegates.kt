package placetypedelegates

import android.view.View
import br.com.bravono.R
import delegateadapter.AdapterDelegate
import placemodels.PlaceType

/** The favourite place type's row; a tap chooses it. */
class PlaceTypeDelegate(private val onClick: () -> Unit) : AdapterDelegate<PlaceType.Favorite>() {
    override fun onBind(item: PlaceType.Favorite, view: View) = bindType(view, R.string.my_places_type_favorite, onClick)
}

/** Another kind of place's row; a tap chooses it. */
class PlaceTypeHeaderDelegate(private val onClick: () -> Unit) : AdapterDelegate<PlaceType.Other>() {
    override fun onBind(item: PlaceType.Other, view: View) = bindType(view, R.string.my_places_type_other, onClick)
}

/** Home's row; a tap chooses it. */
class PlaceTypeSpacerDelegate(private val onClick: () -> Unit) : AdapterDelegate<PlaceType.Home>() {
    override fun onBind(item: PlaceType.Home, view: View) = bindType(view, R.string.my_places_home, onClick)
}

private fun bindType(view: View, title: Int, onClick: () -> Unit) {
    view.requireViewById<android.widget.TextView>(R.id.row_title).setText(title)
    view.requireViewById<android.widget.TextView>(R.id.row_subtitle).visibility = View.GONE
    view.setOnClickListener { onClick() }
}
