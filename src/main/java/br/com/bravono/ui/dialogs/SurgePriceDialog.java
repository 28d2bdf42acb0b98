/*
 * Warns that prices are raised by a demand multiplier and asks the activity to accept or decline.
 * Given a FareEstimate, it shows the multiplier, the high-demand description and the estimate's
 * price text for the current area. Given only a multiplier, it shows the no-estimate description
 * and an empty fare. Both public factories funnel into the private newInstance, whose three
 * arguments onCreate reads back and onCreateView puts into the layout. The confirm and cancel
 * views call back through the relay classes.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.FareEstimate;

public class SurgePriceDialog extends AppCompatDialogFragment {

    public static final String SURGE_VALUE_KEY = "surge_value";
    public static final String FARE_VALUE_KEY = "fare_value";
    public static final String FARE_DESCRIPTION_KEY = "fare_description";

    private SurgePriceDialogListener listener;

    private double surgeValue;
    private String fareValue;
    /**
     * Holds the text of the description resource that newInstance chose, already resolved.
     */
    private String fareDescription;

    public interface SurgePriceDialogListener {

        void onSurgeConfirmed();
        void onSurgeCancelled();
    }

    public static SurgePriceDialog newInstance(FareEstimate fare) {

        // The area is read when the dialog is created, so the price text is fixed at that moment.
        Area area = AreaManager.getInstance().getArea();

        return newInstance(fare.surgeMultiplier, R.string.estimated_fare_high_demand, fare.getPriceText(area));
    }

    public static SurgePriceDialog newInstance(double surgeValue) {

        // With an empty fare text, the fare view shows nothing.
        return newInstance(surgeValue, R.string.estimated_fare_high_demand_no_estimate, "");
    }

    private static SurgePriceDialog newInstance(double surgeValue, int fareDescriptionId, String fareValue) {

        SurgePriceDialog dialog = new SurgePriceDialog();

        Bundle args = new Bundle();
        args.putDouble(SURGE_VALUE_KEY, surgeValue);
        args.putString(FARE_VALUE_KEY, fareValue);
        // The description is stored as a resource id and resolved with getString in onCreate,
        // which needs a valid id. Both public factories pass one.
        args.putInt(FARE_DESCRIPTION_KEY, fareDescriptionId);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        try {
            listener = (SurgePriceDialogListener) activity;
        }
        catch (ClassCastException e) {
            throw new ClassCastException("The " + activity.getClass().getSimpleName() + " must implement the OnSurgePriceDialogListener interface.");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        this.surgeValue = args.getDouble(SURGE_VALUE_KEY);
        this.fareValue = args.getString(FARE_VALUE_KEY);
        this.fareDescription = getString(args.getInt(FARE_DESCRIPTION_KEY));

        // STYLE_NORMAL is combined with a platform Holo dialog theme without an action bar, in
        // place of the default dialog theme.
        this.setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_surge_dialog, container, false);

        TextView surgeText = (TextView) view.findViewById(R.id.tv_surge_value);
        // The double is passed as a format argument to the surge_value string, so the number of
        // decimal places shown is set by that resource's format.
        surgeText.setText(getString(R.string.surge_value, surgeValue));

        TextView fareText = (TextView) view.findViewById(R.id.tv_fare_value);
        fareText.setText(fareValue);

        TextView fareDescriptionText = (TextView) view.findViewById(R.id.tv_fare_description);
        fareDescriptionText.setText(fareDescription);

        Button btConfirm = (Button) view.findViewById(R.id.bt_confirm);
        btConfirm.setOnClickListener(SurgeConfirmClickListener.create(this));

        // The cancel control is looked up as a TextView rather than a Button; it only needs a
        // click listener.
        TextView btCancel = (TextView) view.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(SurgeCancelClickListener.create(this));

        return view;
    }

    /**
     * Neither handler dismisses, so closing the dialog after a choice is left to the listener.
     */
    void onConfirmClicked(View view) {

        listener.onSurgeConfirmed();
    }

    void onCancelClicked(View view) {

        listener.onSurgeCancelled();
    }
}
