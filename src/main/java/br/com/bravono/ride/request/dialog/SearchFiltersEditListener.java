/*
 * Forwards the edit button of a SearchFiltersDialog to its package-private onEditClicked method,
 * passing the dialog and which-button values.
 */
package br.com.bravono.ride.request.dialog;

import android.content.DialogInterface;


final class SearchFiltersEditListener implements DialogInterface.OnClickListener {
  private final SearchFiltersDialog fragment;

  private SearchFiltersEditListener(SearchFiltersDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onEditClicked(dialog, which);
  }

  /**
   * The constructor is private, so this factory is the only way to create an instance.
   */
  public static DialogInterface.OnClickListener create(SearchFiltersDialog fragment) {
    return new SearchFiltersEditListener(fragment);
  }
}
