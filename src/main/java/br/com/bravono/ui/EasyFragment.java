package br.com.bravono.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

import br.com.bravono.EasyApp;

/**
 * Base of the ride screens' fragments: holds the application, as the base activities do.
 */
public class EasyFragment extends Fragment {

    protected EasyApp app;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        app = EasyApp.getInstance();
    }
}
