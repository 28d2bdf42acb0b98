/*
 * Shows a non-cancelable alert about the location provider with a close button and a button that
 * opens the system location settings. The close button dismisses through the shared
 * DismissClickHandler. The settings button goes through a forwarder to onGoToSettingsClicked,
 * which first checks that some activity can handle the settings intent.
 */
package br.com.bravono.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;

/**
 * O dialogo que te leva para a tela de configuração do GPS
 */
public class LocationSettingsDialog extends AppCompatDialogFragment {

    /**
     * Obtem uma nova instancia
     *
     * @return nova instancia
     **/
    public static LocationSettingsDialog newInstance() {
        return new LocationSettingsDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.call_taxi_location_provider_error)
                .setMessage(R.string.call_taxi_location_provider_error_info)
                .setCancelable(false)
                .setNegativeButton(R.string.close_message, DismissClickHandler.getInstance())
                .setPositiveButton(R.string.call_taxi_go_to_settings, GoToSettingsClickForwarder.create(this));

        return builder.create();
    }

    @SuppressWarnings("unused")
    void onGoToSettingsClicked(final DialogInterface dialog, final int which) {
        // With no activity for the intent, startActivity would throw ActivityNotFoundException, so
        // the dialog just closes instead.
        if (!isLocationSettingsAvailable()) {
            dialog.dismiss();
        } else {
            final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
    }

    private boolean isLocationSettingsAvailable() {
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // MATCH_DEFAULT_ONLY limits the query to activities that accept the intent the way
        // startActivity would send it. An empty list means none can.
        return getActivity().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
