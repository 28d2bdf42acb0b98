/*
 * Inflates activity_get_suggestion without a parent and exposes its toolbar and suggestion list,
 * both found by id in the constructor, so the screen can reach them without repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import suggestion.SuggestionListLayout;

/** View binding of layout activity_get_suggestion.xml (written by hand: the build has no view binding generator). */
public final class ActivityGetSuggestionBinding implements ViewBinding {
  private final View rootView;
  public final PlainToolbar toolbarView;
  public final SuggestionListLayout suggestions;

  /**
   * A missing id leaves its field null, while a view of another class makes the generic
   * findViewById result fail its cast here with ClassCastException.
   */
  private ActivityGetSuggestionBinding(View rootView) {
    this.rootView = rootView;
    this.toolbarView = rootView.findViewById(R.id.toolbar_view);
    this.suggestions = rootView.findViewById(R.id.suggestions);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityGetSuggestionBinding inflate(LayoutInflater inflater) {
    return new ActivityGetSuggestionBinding(inflater.inflate(R.layout.activity_get_suggestion, null, false));
  }
}
