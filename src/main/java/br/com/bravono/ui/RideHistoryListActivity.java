/*
 * Shows one customer's ride history for a single month and lets the user choose another month and
 * year in a dialog. The customer comes from the launching intent's "customer" extra, and the
 * screen closes at once when it is absent. The chosen month (0-based) and year live in
 * mSelectedMonth and mSelectedYear. The dialog arrows change these fields and refresh only the
 * dialog's text; OK updates the search label and rebuilds the list adapter for that month. Tapping
 * any row other than the loading sentinel opens the detail screen with that entry.
 */
package br.com.bravono.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.EasyListActivity;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideHistory;
import br.com.bravono.ui.adapter.RideHistoryAdapter;

import java.util.Calendar;

public class RideHistoryListActivity extends EasyListActivity {

    /**
     * Month and year start at 0 but onCreate overwrites them with the current date. The month is
     * 0-based (January is 0, December is 11) because it comes from Calendar.MONTH and also indexes
     * the month-name array.
     */
    private int mSelectedYear = 0;
    private int mSelectedMonth = 0;
    private String[] monthList;
    private RideHistoryAdapter mAdapter;
    private Customer customer;
    private TextView mMonthText;
    private TextView mYearText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ride_history);

        customer = null;
        Bundle params = getIntent().getExtras();
        if (params != null) {
            customer = (Customer) params.getSerializable("customer");
        }
        // Without a customer no adapter or listener is set up, so none of the other handlers can
        // run.
        if (customer == null) {
            finish();
        } else {
            ImageButton backButton = (ImageButton) findViewById(R.id.home);
            backButton.setOnClickListener(mBackClickListener);
            ListView list = (ListView) findViewById(android.R.id.list);
            Calendar c = Calendar.getInstance();
            mSelectedMonth = c.get(Calendar.MONTH);
            mSelectedYear = c.get(Calendar.YEAR);
            // The adapter takes the month as a 1-based string: Calendar.MONTH 2 becomes "3".
            mAdapter = new RideHistoryAdapter((App) getApplication(), R.layout.row_loading, customer,
              String.valueOf(mSelectedMonth + 1), String.valueOf(mSelectedYear));
            list.setAdapter(mAdapter);
            // init is called after the adapter is attached to the list, in the same order
            // updateSelectedText uses.
            mAdapter.init();
            monthList = getApplicationContext().getResources()
              .getStringArray(R.array.payment_expire_months);
            // Besides setting the label, this builds and attaches a fresh adapter for the same
            // month, replacing the one created just above.
            updateSelectedText();

            TextView searchDate = (TextView) findViewById(R.id.searchDate);
            searchDate.setOnClickListener(mSelectDateListener);

        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        final RideHistory r = mAdapter.getItem(position);
        // Compared by identity with the adapter's shared sentinel, so only real history entries
        // open the detail screen.
        if (r != RideHistoryAdapter.LOADING) {
            Intent i = new Intent();
            i.setClass(this, RideHistoryDetailActivity.class);
            i.putExtra("history", r);
            startActivity(i);
        }
    }

    private final OnClickListener mSelectDateListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            final Dialog dialog = new Dialog(RideHistoryListActivity.this, R.style.dialogs);
            dialog.setContentView(R.layout.dialog_expire_date);

            TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
            dialogTitle.setText(R.string.ride_history_date);

            // These fields point into the dialog being built and must be set before
            // updateDateOnDialog, which writes through them.
            mMonthText = (TextView) dialog.findViewById(R.id.month);
            mYearText = (TextView) dialog.findViewById(R.id.year);
            updateDateOnDialog();

            ImageButton btUp = (ImageButton) dialog.findViewById(R.id.yearUp);
            btUp.setOnClickListener(mYearUp);
            ImageButton btDown = (ImageButton) dialog.findViewById(R.id.yearDown);
            btDown.setOnClickListener(mYearDown);

            ImageButton btMonthUp = (ImageButton) dialog.findViewById(R.id.monthUp);
            btMonthUp.setOnClickListener(mMonthUp);
            ImageButton btMonthDown = (ImageButton) dialog.findViewById(R.id.monthDown);
            btMonthDown.setOnClickListener(mMonthDown);

            Button okBt = (Button) dialog.findViewById(R.id.btOk);
            okBt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only OK applies the selection. The arrows have already changed the fields,
                    // and this call refreshes the label and reloads the list.
                    updateSelectedText();
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    };

    private final OnClickListener mBackClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // The caller receives RESULT_CANCELED whenever the user leaves through this button.
            setResult(RESULT_CANCELED);
            finish();
        }
    };

    private final OnClickListener mYearUp = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mSelectedYear++;
            updateDateOnDialog();
        }
    };

    private final OnClickListener mYearDown = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mSelectedYear--;
            updateDateOnDialog();
        }
    };

    private final OnClickListener mMonthUp = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mSelectedMonth++;

            // wrap past December into the next year
            if (mSelectedMonth > 11) {
                mSelectedYear++;
                mSelectedMonth = 0;

            }
            updateDateOnDialog();
        }
    };

    private final OnClickListener mMonthDown = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mSelectedMonth--;

            // wrap before January into the previous year
            if (mSelectedMonth < 0) {
                mSelectedYear--;
                mSelectedMonth = 11;

            }

            updateDateOnDialog();
        }
    };

    private void updateDateOnDialog() {
        // mSelectedMonth must be in 0..11, which the month handlers keep. The array therefore
        // needs at least 12 entries.
        String month = getResources().getStringArray(R.array.payment_expire_months)[mSelectedMonth];
        mMonthText.setText(month);
        mYearText.setText(String.valueOf(mSelectedYear));
    }

    private void updateSelectedText() {

        final TextView searchDate = (TextView) RideHistoryListActivity.this
          .findViewById(R.id.searchDate);
        String month = getResources().getStringArray(R.array.payment_expire_months)[mSelectedMonth];
        // The label reads as the month name, a slash, and the four-digit year.
        searchDate.setText(month + "/" + mSelectedYear);

        ListView list = (ListView) findViewById(android.R.id.list);
        mAdapter = new RideHistoryAdapter((App) getApplication(), R.layout.row_loading, customer,
          String.valueOf(mSelectedMonth + 1), String.valueOf(mSelectedYear));
        list.setAdapter(mAdapter);
        mAdapter.init();
    }

    @Override
    public String getScreenName() {
        return "User/History";
    }

}
