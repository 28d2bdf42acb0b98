package br.com.bravono.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.bravono.R;

/**
 * The wearable's first page, shown while the watch has not asked the phone for anything.
 */
public class SplashFragment extends Fragment {

    public static SplashFragment getNewInstance() {
        return new SplashFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wear_splash, container, false);
    }
}
