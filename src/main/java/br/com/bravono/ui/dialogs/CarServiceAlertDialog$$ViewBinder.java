/*
 * Fills the title, message and confirm button fields of a CarServiceAlertDialog from views found
 * by id in the given source, and findRequiredView fails under the quoted field name when one is
 * missing. unbind nulls the same three fields, so the fragment holds no views after teardown.
 */
package br.com.bravono.ui.dialogs;

import android.view.View;

import br.com.bravono.R;

import butterknife.ButterKnife;

public class CarServiceAlertDialog$$ViewBinder<T extends CarServiceAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.message, "field 'mMessageView'");
    target.mMessageView = finder.castView(view, R.id.message, "field 'mMessageView'");
    view = finder.findRequiredView(source, R.id.button_confirm, "field 'mConfirmButton'");
    target.mConfirmButton = finder.castView(view, R.id.button_confirm, "field 'mConfirmButton'");
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mMessageView = null;
    target.mConfirmButton = null;
  }
}
