/*
 * Pages stored credit-card records into a payment-method list, with the same cursor scheme,
 * messages and deleted-record list as CreditCardAdapter. The sentinel is added in the constructor
 * instead of an init method. Real rows use row_payment_methods, while the sentinel row uses the
 * loading layout passed in. Each card's flag drawable is picked by getImageForFlag from the
 * record's flag name. The base type is used raw, so items are cast to CreditCardRecord.
 */
package br.com.bravono.ui.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.db.CreditCardRecord;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodsAdapter extends PaginatedListAdapter {


    /**
     * Separate from CreditCardAdapter.LOADING and compared by identity. It is static, so every
     * instance shares it.
     */
    public static CreditCardRecord LOADING = new CreditCardRecord();

    private final boolean mIsEditable;
    /**
     * Kept so getView can inflate the loading layout for the sentinel row.
     */
    private final int mRowLoadingLayout;
    private long mOlderId = -1;
    private long mLastRequestedId = Long.MIN_VALUE;
    private final List<CreditCardRecord> mDeletedRecords = new ArrayList<CreditCardRecord>();

    public PaymentMethodsAdapter(App app, int rowLoadingLayout, boolean isEditable) {
        super(app, rowLoadingLayout);
        mIsEditable = isEditable;
        mRowLoadingLayout = rowLoadingLayout;

        // Adding the sentinel here makes it the last item, which handleRecord's insert at count-1
        // relies on.
        add(LOADING);

    }

    @Override
    public void handleRecord(Message message) {
        CreditCardRecord creditCardRecord = (CreditCardRecord) message.getData().getSerializable(
          "creditCard");
        int count = getCount();
        insert(creditCardRecord, count - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditCardRecord c = (CreditCardRecord) getItem(position);
        // A recycled view without txtMethod came from the loading layout, so it is replaced rather
        // than filled in.
        if (convertView == null || c == LOADING
          || convertView.findViewById(R.id.txtMethod) == null) {
            LayoutInflater inflater = (LayoutInflater) mApp.getSystemService(
              Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
              c == LOADING ? mRowLoadingLayout : R.layout.row_payment_methods, null);

        }
        if (c == LOADING) {
            requestNextPage();
        } else {
            TextView txtMethod = (TextView) convertView.findViewById(R.id.txtMethod);
            txtMethod.setText("XXXX-XXXX-XXXX-" + c.lastDigits);

            ImageView creditCardFlag = (ImageView) convertView.findViewById(R.id.creditCardFlag);
            // c.flag must exactly match a Flag constant name, because Enum.valueOf throws
            // IllegalArgumentException otherwise.
            int flagResource = getImageForFlag(CreditCardRecord.Flag.valueOf(c.flag));
            if (flagResource != -1) {
                creditCardFlag.setImageResource(flagResource);
            }

            convertView.setTag(c);
        }
        return convertView;
    }

    /**
     * Maps AMEX, DINERS, VISA, MASTERCARD and ELO to their drawables. Any other constant gives -1.
     */
    public int getImageForFlag(CreditCardRecord.Flag flag) {

        int result = -1;
        switch (flag) {
            case AMEX:
                result = R.drawable.flag_amex;
                break;
            case DINERS:
                result = R.drawable.flag_diners;
                break;
            case VISA:
                result = R.drawable.flag_visa;
                break;
            case MASTERCARD:
                result = R.drawable.flag_mastercard;
                break;
            case ELO:
                result = R.drawable.flag_elo;
                break;

        }
        return result;
    }

    public void requestNextPage() {
        // Starts a task only when the cursor has moved since the last request. This stops repeated
        // sentinel draws from loading the same page twice.
        if (mLastRequestedId != mOlderId) {
            mLastRequestedId = mOlderId;
            new CreditCardTask().execute(mOlderId);
        }
    }

    public List<CreditCardRecord> getDeletedRecords() {
        return mDeletedRecords;
    }

    public void clearDeletedRecords() {
        for (CreditCardRecord record : mDeletedRecords) {
            remove(record);
        }
        mDeletedRecords.clear();
    }

    private class CreditCardTask extends AsyncTask<Long, Void, Long> {

        @Override
        protected Long doInBackground(Long... params) {
            if (params.length > 1) {
                throw new IllegalArgumentException();
            }
            Long olderId;

            // The task sends message 1 per record, then 2, or sends only 3 when nothing is
            // returned.
            List<CreditCardRecord> records = CreditCardRecord.findGreater(params[0], 20);
            if (records.isEmpty()) {
                mHandler.sendEmptyMessage(3);
                olderId = Long.MIN_VALUE;
            } else {
                olderId = params[0];
                for (CreditCardRecord record : records) {
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle b = new Bundle();
                    b.putSerializable("creditCard", record);
                    msg.setData(b);
                    mHandler.sendMessage(msg);

                    // The cursor becomes the largest record id seen, starting from the previous
                    // cursor.
                    if (record.id > olderId) {
                        olderId = record.id;
                    }
                }
                mHandler.sendEmptyMessage(2);
            }
            return olderId;
        }

        @Override
        protected void onPostExecute(Long result) {
            // Runs on the main thread, and the stored cursor is used by the next sentinel draw.
            mOlderId = result;
        }
    }
}
