package myplacesdelegates

import android.view.View
import br.com.bravono.R
import delegateadapter.AdapterDelegate
import placemodels.MyPlacesItem
import zd.UserLocation

/** Home's row: its address, or an invitation to add it; a tap selects it. */
class MyPlaceHeaderDelegate(private val onClick: (MyPlacesItem) -> Unit) : AdapterDelegate<MyPlacesItem.Header>() {
    override fun onBind(item: MyPlacesItem.Header, view: View) {
        bindPlace(view, R.string.my_places_home, item.place)
        view.setOnClickListener { onClick(item) }
    }
}

/** Work's row: its address, or an invitation to add it; a tap selects it. */
class MyPlaceFooterDelegate(private val onClick: (MyPlacesItem) -> Unit) : AdapterDelegate<MyPlacesItem.Footer>() {
    override fun onBind(item: MyPlacesItem.Footer, view: View) {
        bindPlace(view, R.string.my_places_work, item.place)
        view.setOnClickListener { onClick(item) }
    }
}

/** Another saved place's row; a tap selects it. */
class MyPlaceItemDelegate(private val onClick: (MyPlacesItem) -> Unit) : AdapterDelegate<MyPlacesItem.Place>() {
    override fun onBind(item: MyPlacesItem.Place, view: View) {
        bindTexts(view, item.place.name.orEmpty(), item.place.address)
        view.setOnClickListener { onClick(item) }
    }
}

/** The title over the other saved places. */
class MyPlaceAddDelegate : AdapterDelegate<MyPlacesItem.Add>() {
    override fun onBind(item: MyPlacesItem.Add, view: View) = bindTexts(view, view.context.getString(R.string.my_places_other_places), null)
}

/** No other places saved yet. */
class MyPlaceEmptyDelegate : AdapterDelegate<MyPlacesItem.Empty>() {
    override fun onBind(item: MyPlacesItem.Empty, view: View) = bindTexts(view, view.context.getString(R.string.my_places_empty), null)
}

/** Add another place; a tap asks for it. */
class MyPlaceLocationDelegate(private val onClick: () -> Unit) : AdapterDelegate<MyPlacesItem.Location>() {
    override fun onBind(item: MyPlacesItem.Location, view: View) {
        bindTexts(view, view.context.getString(R.string.my_places_add_place), null)
        view.setOnClickListener { onClick() }
    }
}

private fun bindPlace(view: View, title: Int, place: UserLocation?) {
    val subtitle = place?.address ?: view.context.getString(R.string.my_places_add_it)
    view.requireViewById<android.widget.TextView>(R.id.row_title).setText(title)
    view.requireViewById<android.widget.TextView>(R.id.row_subtitle).apply {
        text = subtitle
        visibility = View.VISIBLE
    }
}
