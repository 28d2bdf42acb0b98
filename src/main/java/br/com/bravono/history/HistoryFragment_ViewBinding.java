/*
 * Binds the history fragment's ride list, no-rides text, progress bar and result container from
 * the inflated layout into its fields, and clears them again on unbind.
 */
package br.com.bravono.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // has the wrong type; the quoted name only labels that error.
    target.mListViewRides = Utils.findRequiredViewAsType(source, R.id.frag_history_list, "field 'mListViewRides'", ListView.class);
    target.mTxtNoRidesAvailable = Utils.findRequiredViewAsType(source, R.id.frag_history_txt_no_rides, "field 'mTxtNoRidesAvailable'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mResultContainer = Utils.findRequiredView(source, R.id.result_container, "field 'mResultContainer'");
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw the exception above instead of running
    // again.
    this.target = null;

    target.mListViewRides = null;
    target.mTxtNoRidesAvailable = null;
    target.mProgressBar = null;
    target.mResultContainer = null;
  }
}
