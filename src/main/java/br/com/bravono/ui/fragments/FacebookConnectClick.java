/*
 * Click listener that forwards every click to the drawer fragment's Facebook-connect handler.
 * `create` wraps the private constructor, so callers only ever see a plain `View.OnClickListener`.
 */
package br.com.bravono.ui.fragments;

import android.view.View;

final class FacebookConnectClick implements View.OnClickListener {

    private final NavigationDrawerFragment fragment;

    private FacebookConnectClick(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NavigationDrawerFragment fragment) {
        return new FacebookConnectClick(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onFacebookConnectClicked(view);
    }
}
