/*
 * Forwards the OK button of a SearchFiltersDialog to its package-private onOkClicked method,
 * passing the dialog and which-button values.
 */
package br.com.bravono.ride.request.dialog;

import android.content.DialogInterface;


final class SearchFiltersOkListener implements DialogInterface.OnClickListener {
  private final SearchFiltersDialog fragment;

  private SearchFiltersOkListener(SearchFiltersDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onOkClicked(dialog, which);
  }

  /**
   * The constructor is private, so this factory is the only way to create an instance.
   */
  public static DialogInterface.OnClickListener create(SearchFiltersDialog fragment) {
    return new SearchFiltersOkListener(fragment);
  }
}
