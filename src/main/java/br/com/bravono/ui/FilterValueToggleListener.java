/*
 * Binds one FilterValue to a compound button and forwards each checked change, with that value,
 * the button and its new state, to SetupFiltersListActivity.onExtraFilterChecked.
 */
package br.com.bravono.ui;

import android.widget.CompoundButton;

import br.com.bravono.models.FilterValue;

final class FilterValueToggleListener implements CompoundButton.OnCheckedChangeListener {
  public static CompoundButton.OnCheckedChangeListener create(FilterValue value) {
    return new FilterValueToggleListener(value);
  }

  @Override public void onCheckedChanged(CompoundButton sw, boolean enabled) {
    SetupFiltersListActivity.onExtraFilterChecked(value, sw, enabled);
  }

  private final FilterValue value;

  private FilterValueToggleListener(FilterValue value) {
    this.value = value;
  }
}
