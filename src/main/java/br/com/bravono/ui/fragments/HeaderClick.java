/*
 * Click listener for the drawer header that forwards each click to the fragment's
 * `onHeaderClicked`, which picks the login or the edit-account screen.
 */
package br.com.bravono.ui.fragments;

import android.view.View;

final class HeaderClick implements View.OnClickListener {

    private final NavigationDrawerFragment fragment;

    private HeaderClick(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NavigationDrawerFragment fragment) {
        return new HeaderClick(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onHeaderClicked(view);
    }
}
