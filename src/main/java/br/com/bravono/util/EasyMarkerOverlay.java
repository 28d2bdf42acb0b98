/*
 * Map overlay holding a single marker at the given point. The marker is anchored at its bottom
 * centre. populate() runs only after the item is added, because it reads size and createItem.
 */
package br.com.bravono.util;

import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class EasyMarkerOverlay extends ItemizedOverlay<OverlayItem> {

	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public EasyMarkerOverlay(Drawable marker, GeoPoint gp) {
		super(marker);

		boundCenterBottom(marker);
		
		items.add(new OverlayItem(gp, "Cliente", "Cliente"));
		
		populate();
		
	}

	@Override
	protected boolean onTap(int index) {
		// Returning true marks the tap as handled without doing anything.
		return true;

	}

	@Override
	protected OverlayItem createItem(int i) {
		return items.get(i);
	}

	@Override
	public int size() {
		return items.size();
	}

}
