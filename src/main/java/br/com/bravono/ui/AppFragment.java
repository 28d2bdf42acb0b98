/*
 * Base for fragments that gives each subclass the shared EasyApp instance and makes toString
 * return the runtime subclass's simple name.
 */
package br.com.bravono.ui;

import android.support.v4.app.Fragment;

import br.com.bravono.EasyApp;

public abstract class AppFragment extends Fragment {

    protected final EasyApp app = EasyApp.getInstance();

    protected final String fragmentName;

    public AppFragment() {
        super();
        fragmentName = this.getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return fragmentName;
    }
}
