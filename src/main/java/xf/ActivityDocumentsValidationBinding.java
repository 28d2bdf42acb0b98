/*
 * Inflates the documents validation layout with no parent and keeps its root and the one content
 * view, looked up by id once in the constructor. getRoot returns that root for the caller to
 * attach.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout activity_documents_validation. */
public final class ActivityDocumentsValidationBinding implements ViewBinding {
  private final View rootView;

  public final View documentsValidationContent;

  private ActivityDocumentsValidationBinding(View rootView) {
    this.rootView = rootView;
    // Typed as a plain View, so a caller needing more than the View API must cast it. It is null
    // if the id is absent.
    this.documentsValidationContent = rootView.findViewById(R.id.documentsValidationContent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityDocumentsValidationBinding inflate(LayoutInflater inflater) {
    return new ActivityDocumentsValidationBinding(inflater.inflate(R.layout.activity_documents_validation, null, false));
  }
}
