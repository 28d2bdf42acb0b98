/*
 * Click listener that hands each click to the drawer fragment's Facebook-login handler. It is
 * built only through `create`, which returns it typed as a plain `View.OnClickListener`.
 */
package br.com.bravono.ui.fragments;

import android.view.View;

final class FacebookLoginClick implements View.OnClickListener {

    private final NavigationDrawerFragment fragment;

    private FacebookLoginClick(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NavigationDrawerFragment fragment) {
        return new FacebookLoginClick(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onFacebookLoginClicked(view);
    }
}
