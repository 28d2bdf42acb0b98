/*
 * Adapts a RecyclerItemClickListener item click into a call on a ChangeCardDialogFragment's
 * onCardItemClick, passing the tapped view and adapter position through unchanged. Because the
 * constructor is private, create is the only way to get one.
 */
package br.com.bravono.ui.dialogs;

import android.view.View;

import br.com.bravono.utils.RecyclerItemClickListener;

final class ChangeCardItemClickRelay implements RecyclerItemClickListener.OnItemClickListener {

    private final ChangeCardDialogFragment fragment;

    private ChangeCardItemClickRelay(ChangeCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerItemClickListener.OnItemClickListener create(ChangeCardDialogFragment fragment) {
        return new ChangeCardItemClickRelay(fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.onCardItemClick(view, position);
    }
}
