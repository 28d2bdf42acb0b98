/*
 * Relays list item clicks to the history fragment's onRideClick with the same parent, view,
 * position and id, so the fragment keeps the click logic; instances come only from create.
 */
package br.com.bravono.history;

import android.view.View;
import android.widget.AdapterView;

final class FragmentItemClickListener implements AdapterView.OnItemClickListener {

  private final HistoryFragment fragment;

  private FragmentItemClickListener(HistoryFragment fragment) {
    this.fragment = fragment;
  }

  public static AdapterView.OnItemClickListener create(HistoryFragment fragment) {
    return new FragmentItemClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onRideClick(parent, view, position, id);
  }
}
