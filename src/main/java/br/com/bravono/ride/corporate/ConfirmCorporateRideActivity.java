/*
 * Builds a corporate form on screen for a ride request, checks and stores the answers, then sends
 * the ride on. populateForm takes the form, ride request and customer either from intent extras
 * plus app config or from the ride manager. For each field it adds a label and an input: a text
 * box for free-text fields, and a tappable view that opens ConfirmCorporateOptionActivity for
 * fields with options. Picks come back through onActivityResult, and their labels survive
 * recreation in selectedValues. Continue runs confirmRide, which validates and writes answers
 * through validateForm, then either calls the taxi at once or opens the ride request screen.
 */
package br.com.bravono.ride.corporate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.holders.CustomerUpdatedEvent;
import br.com.bravono.models.CorporateField;
import br.com.bravono.models.CorporateForm;
import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.call.WaitingDriverAcceptActivity;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.adapters.CorporateFieldAdapter;
import br.com.bravono.utils.SessionController;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ConfirmCorporateRideActivity extends BaseActivity {

    public static final String EXTRA_ALREADY_HAVE_FIELDS = "br.com.bravono.extra.ALREADY_HAVE_FIELDS";
    private LayoutInflater inflater;

    public static final String EXTRA_CUSTOMER = "br.com.bravono.extra.CUSTOMER";
    public static final String EXTRA_RIDE_REQUEST = "br.com.bravono.extra.RIDE_REQUEST";

    private LinearLayout container;
    private EasyApp app;
    public CorporateForm corporateForm;
    /**
     * Option-field views keyed by paramId; text fields are not put here, so returned picks and
     * restored labels only ever reach option fields.
     */
    private HashMap<String, View> fieldViews = new HashMap<>();
    /**
     * Labels (optName, not optId) of the options the user picked, keyed by paramId; saved to and
     * restored from the instance state.
     */
    private HashMap<String, String> selectedValues = new HashMap<>();

    private static final String SAVED_SELECTIONS_KEY = "map_spinner_selected_option";
    private RideRequest rideRequest;
    private Customer customer;
    /**
     * Maps paramId to the numeric view id populateForm assigned; validateForm finds each field's
     * view through it.
     */
    private HashMap<String, Integer> viewIdsByField = new HashMap<>();

    private static final int REQUEST_CODE_OPTION = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_corporate_ride);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        container = (LinearLayout) findViewById(R.id.container);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        app = (EasyApp) getApplication();

        ((Button) findViewById(R.id.btContinue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinueClicked(v);
            }
        });


        // Without app config the form can't be built yet, so customer data is fetched and
        // populateForm waits for the CustomerUpdatedEvent handled below.
        if (app.appConfig==null){
            SessionController mSessionController = new SessionController(ConfirmCorporateRideActivity.this);
            mSessionController.fetchCustomerData();
        }else{
            populateForm();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a CustomerUpdatedEvent is handled only
        // while this screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    void onContinueClicked(View v) {
        confirmRide();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * greenrobot EventBus delivers onEventMainThread on the main thread, which populateForm needs
     * because it adds views.
     */
    public void onEventMainThread(CustomerUpdatedEvent event) {
        populateForm();
    }

    private void populateForm() {
        Iterator<String> iterator = null;
        Bundle extras = getIntent().getExtras();
        boolean alreadyHaveFields = false;

        if (extras != null)
            alreadyHaveFields = (boolean) extras.getBoolean(EXTRA_ALREADY_HAVE_FIELDS, false);

        // With this extra set, the form comes from app config and is also copied into the ride
        // manager, where ConfirmCorporateOptionActivity looks fields up.
        if (alreadyHaveFields) {
            rideRequest = (RideRequest) extras.getParcelable(EXTRA_RIDE_REQUEST);
            customer = (Customer) extras.getParcelable(EXTRA_CUSTOMER);

            corporateForm = app.appConfig.corporateForm;

            app.rideManager.corporateForm = app.appConfig.corporateForm;
            iterator = corporateForm.keyIterator();
        } else {
            customer = app.rideManager.getCustomer();
            rideRequest = app.rideManager.getRideRequest();

            corporateForm = app.rideManager.corporateForm;
            iterator = corporateForm.keyIterator();
        }

        // View ids start at 1 and rise by one per field in key order; for example the third field
        // gets id 3, recorded in viewIdsByField.
        int id = 1;
        while (iterator.hasNext()) {
            CorporateField temp = null;
            String key = iterator.next();
            temp = corporateForm.get(key);
            CorporateForm previous = null;

            // Answers already given on the current ride request pre-fill the form
            if (app.rideManager.getRideRequest() != null) {
                previous = app.rideManager.getRideRequest().corporateForm;
            }

            // Each field adds its label before its input, so the container alternates label,
            // input, label, input.
            addLabel(temp.paramName);
            if (temp.typeDomain.equals("free_text")) {
                String answer = null;
                if (previous != null && previous.containsKey(temp.paramId))
                    answer = previous.get(temp.paramId).answer;

                addTextField(id, temp.description, true, getString(R.string.empty_field), answer);
            }
            else {
                String previousValue = null;

                if (previous != null && previous.containsKey(temp.paramId)) {

                    // Matches the stored optId case-insensitively and makes that option the
                    // field's index and shown label; with optIds "10" and "20" and a stored answer
                    // "20", index becomes 1 and the label is the second option's optName. Inside
                    // the loop the size check always holds, so previousValue is always an optName.
                    for (int i = 0; i < temp.optionList.size(); i++) {
                        if (temp.optionList.get(i).optId.equalsIgnoreCase(previous.get(temp.paramId).answer)) {
                            temp.index = i;
                            previousValue = temp.optionList.size() > 0 ? temp.optionList.get(i).optName : "" + i;
                        }
                    }
                }

                addOptionField(id, temp.description, temp.optionList, temp, previousValue);
            }

            viewIdsByField.put(temp.paramId, id);
            id++;
        }
    }

    @Override
    public String getScreenName() {
        return "Request/ConfirmCorporate";
    }

    /**
     * Turns an optId into its optName and, as a side effect, sets the field's index to that
     * option, which validateForm later uses to write the answer; when nothing matches it returns
     * "" and leaves index unchanged.
     */
    private String getOptionLabel(final String fieldId, final String optionId) {
        String name = "";
        CorporateField corporateField = this.corporateForm.get(fieldId);

        for (int i = 0; i < corporateField.optionList.size(); i++) {
            if (corporateField.optionList.get(i).optId.equalsIgnoreCase(optionId)) {
                corporateField.index = i;
                name = corporateField.optionList.get(i).optName;
                break;
            }
        }

        return name;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_OPTION && resultCode == RESULT_OK) {
            String fieldId = "";
            String value = "";

            if (data.hasExtra(ConfirmCorporateOptionActivity.EXTRA_CORPORATE_FIELD_ID)) {
                fieldId = data.getStringExtra(ConfirmCorporateOptionActivity.EXTRA_CORPORATE_FIELD_ID);
            }

            if (data.hasExtra(ConfirmCorporateOptionActivity.EXTRA_OPTION_INDEX)) {
                value = data.getStringExtra(ConfirmCorporateOptionActivity.EXTRA_OPTION_INDEX);
            }


            // A missing field id stays "" and finds no view, so then nothing is shown or stored.
            View view = fieldViews.get(fieldId);

            if (view instanceof TextView) {
                // The stored value is the label, not the optId; the optId is recovered later from
                // the field's index.
                value = getOptionLabel(fieldId, value);
                ((TextView) view).setText(value);
                selectedValues.put(fieldId, value);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SAVED_SELECTIONS_KEY, selectedValues);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // This runs after onCreate, so only views already built get their text back; if the form
        // is still waiting for customer data, fieldViews is empty and the labels stay only in the
        // map.
        selectedValues = (HashMap<String, String>) savedInstanceState.getSerializable(SAVED_SELECTIONS_KEY);

        for (String key : selectedValues.keySet()) {
            View view = fieldViews.get(key);
            if (view instanceof TextView)
                ((TextView) view).setText(selectedValues.get(key));
        }
    }

    /**
     * When required, losing focus with an empty box shows errorMessage, and any typing that
     * inserts characters clears it; deleting alone leaves the error in place.
     */
    private void addTextField(int id, final String hint, final boolean required, final String errorMessage, final String previous) {
        final EditText editText;
        editText = (EditText) inflater.inflate(R.layout.corporate_view_edittext, null);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are in pixels, not density-independent units.
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        editText.setLayoutParams(lp);
        editText.setId(id);

        if (hint != null)
            editText.setHint(hint);

        if (required) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && required) {
                        if (editText.getText().toString().length() == 0) {
                            editText.setError(errorMessage);
                        }
                    }
                }
            });

            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count > 0) {
                        editText.setError(null);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        if (previous != null) {
            editText.setText(previous);
        }

        container.addView(editText);
    }

    private void addLabel(String label) {
        TextView textView = null;
        textView = (TextView) inflater.inflate(R.layout.corporate_view_textview, null);
        textView.setText(label);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 15;
        textView.setLayoutParams(lp);
        container.addView(textView);
    }

    private void addOptionField(final int viewId, final String hint, ArrayList<CorporateField.Option> options, final CorporateField corporate, final String previous) {
        View view = null;

        // A field with options gets a plain TextView that opens the option screen; only an empty
        // option list falls back to a spinner.
        if (options.size() > 0) {
            final TextView textView = new TextView(this);

            textView.setHint(hint);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.spinner_background_holo_dark);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Intent intent = new Intent(ConfirmCorporateRideActivity.this, ConfirmCorporateOptionActivity.class);
                    intent.putExtra(ConfirmCorporateOptionActivity.EXTRA_CORPORATE_FIELD_ID, corporate.paramId);
                    // The result arrives in onActivityResult under REQUEST_CODE_OPTION, carrying
                    // the field's paramId back so the right view is updated.
                    startActivityForResult(intent, REQUEST_CODE_OPTION);
                }
            });

            if (previous != null)
                textView.setText(previous);

            view = textView;
        } else {
            final Spinner spinner = (Spinner) inflater.inflate(R.layout.corporate_view_spinner, null);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                    corporateForm.get(viewId).index = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapter) {

                }

            });
            final CorporateFieldAdapter adapter = new CorporateFieldAdapter(app, options, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);


            if (previous != null) {
                int i = Integer.parseInt(previous);
                spinner.setSelection(i);
            }

            view = spinner;
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        view.setLayoutParams(lp);
        view.setId(viewId);

        container.addView(view);

        // Only option views are registered here, which is what onActivityResult and
        // onRestoreInstanceState look up.
        fieldViews.put(corporate.paramId, view);
    }

    /**
     * Stops at the first mandatory field left empty and marks it with an error; answers of the
     * fields before it are already written. A free-text answer is the typed text, and a choice
     * answer is the optId at the field's index, or empty when no option was chosen.
     */
    public boolean validateForm() {
        Iterator<String>  iterator = this.corporateForm.keyIterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            CorporateField corporate = this.corporateForm.get(key);

            final int viewId = viewIdsByField.get(corporate.paramId);
            final View child = findViewById(viewId);
            // Only TextViews, EditText included, yield text; a Spinner is not one, so its text
            // counts as empty and a mandatory spinner field fails here.
            final String text = child instanceof TextView ? ((TextView) child).getText().toString() : "";

            if (corporate.mandatory && StringUtils.isEmpty(text)) {
                if (child instanceof TextView)
                    ((TextView) child).setError(getString(R.string.empty_field));
                return false;
            }

            // An empty choice writes "" rather than reading optionList; otherwise the answer is
            // the optId at the index set by getOptionLabel or by the pre-fill in populateForm.
            if (corporate.typeDomain.equals("free_text") || StringUtils.isEmpty(text))
                corporate.answer = text;
            else
                corporate.answer = corporate.optionList.get(corporate.index).optId;
        }

        // The answered form is attached to the ride request, which is what later launches send on.
        if (rideRequest != null)
            rideRequest.corporateForm = this.corporateForm;

        return true;
    }


    public void confirmRide() {
        // Checks run in order: a missing form, then a missing ride request (logged and reported),
        // then validation; only a valid form reaches either launch path.
        if (corporateForm == null || corporateForm.keyIterator() == null) {
            Toast.makeText(ConfirmCorporateRideActivity.this, R.string.corporate_error, Toast.LENGTH_LONG).show();
        } else if (rideRequest == null) {
            DebugLog.debug("CorporateForm: " + corporateForm.toString());
            CrashReporter.report("Ride Request is empty on ConfirmCorpRide").send();
            Toast.makeText(ConfirmCorporateRideActivity.this, R.string.corporate_error, Toast.LENGTH_LONG).show();
        } else if (!validateForm()) {
            Toast.makeText(ConfirmCorporateRideActivity.this, R.string.empty_field, Toast.LENGTH_LONG).show();
        } else if (rideRequest.hasDriverId()) {
            app.rideManager.callTaxi(rideRequest, customer, "CONFIRM CORPORATE RIDE");
            openWaitingDriver();
        } else {
            startRideRequest();
        }
    }

    private void startRideRequest() {
        // The request is put into the ride manager as well as into the intent extra, and this
        // screen then closes.
        EasyApp.getInstance().rideManager.setRideRequest(rideRequest);
        final Intent intent = new Intent(this, RideActivity.class);
        intent.putExtra(EXTRA_RIDE_REQUEST, rideRequest);
        intent.putExtra("br.com.bravono.extra.RIDE_REQUEST_ORIGIN", "CONFIRM CORPORATE RIDE");
        startActivity(intent);
        finish();
    }

    private void openWaitingDriver() {
        startActivity(new Intent(this, WaitingDriverAcceptActivity.class));
        finish();
    }
}
