/*
 * Pages stored credit-card records into a list that ends with the shared LOADING sentinel. Drawing
 * the sentinel calls requestNextPage, which starts a task that loads records from
 * CreditCardRecord.findGreater using the cursor mOlderId. Each record is sent as a what=1 message,
 * and handleRecord inserts it just before the sentinel. After the records, the task sends message
 * 2, or message 3 when nothing came back. When the task finishes, mOlderId becomes the largest id
 * seen, which drives the next request. In editable mode each row's checkbox adds its record to
 * mDeletedRecords or removes it, and clearDeletedRecords removes those records from the list.
 */
package br.com.bravono.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.db.CreditCardRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"HandlerLeak", "ViewConstructor"})
public class CreditCardAdapter extends PaginatedListAdapter<CreditCardRecord> {

    // Sentinel row compared by identity, never by content. It is static, so every
    // CreditCardAdapter shares it.
    public static CreditCardRecord LOADING = new CreditCardRecord();

    private final boolean mIsEditable;
    // mOlderId is the cursor for the next page. mLastRequestedId is the cursor last sent to a
    // task, and a request starts only when the two differ.
    private long mOlderId = -1;
    private long mLastRequestedId = Long.MIN_VALUE;
    private final List<CreditCardRecord> mDeletedRecords = new ArrayList<CreditCardRecord>();

    public CreditCardAdapter(App app, int rowLoadingLayout, boolean isEditable) {
        super(app, rowLoadingLayout);
        mIsEditable = isEditable;
    }

    // Must be called before use: it resets the cursors and adds the sentinel that handleRecord
    // relies on being last.
    public void init() {
        mOlderId = -1;
        mLastRequestedId = Long.MIN_VALUE;
        add(LOADING);
    }

    @Override
    public void handleRecord(Message message) {
        CreditCardRecord creditCardRecord = (CreditCardRecord) message.getData().getSerializable(
          "creditCard");
        int count = getCount();
        // Inserting at count-1 keeps the sentinel last. With records X and LOADING (count 2), a
        // new record goes to index 1, ahead of LOADING.
        insert(creditCardRecord, count - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditCardRecord c = getItem(position);
        // The sentinel always gets a fresh, empty row, so it never shows a recycled card.
        if (convertView == null || c == LOADING) {
            LayoutInflater inflater = (LayoutInflater) mApp.getSystemService(
              Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_credit_card, null);

        }
        if (c == LOADING) {
            // Each draw of the sentinel asks for the next page. The cursor guard keeps repeated
            // draws from starting duplicate tasks.
            requestNextPage();
        } else {
            TextView nameText = (TextView) convertView.findViewById(R.id.name);
            nameText.setText(c.name);
            TextView numberText = (TextView) convertView.findViewById(R.id.number);
            // Only the last digits are stored on the record, so the rest of the number is masked.
            numberText.setText("XXXX-XXXX-XXXX-" + c.lastDigits);

            ImageView creditCardFlag = (ImageView) convertView.findViewById(R.id.creditCardFlag);
            int flagResource = c.getDrawableForFlag();
            if (flagResource != -1) {
                creditCardFlag.setImageResource(flagResource);
            } else {
                // Clears the image so a recycled row does not keep the previous card's flag.
                creditCardFlag.setImageDrawable(null);
            }

            if (mIsEditable) {
                CheckBox select = (CheckBox) convertView.findViewById(R.id.selectCreditCard);
                select.setVisibility(View.VISIBLE);
                select.setOnClickListener(mSelectClickListener);
                // Restores the check state from the record, because recycled rows carry the
                // previous record's checkbox state.
                select.setChecked(c.isSelected);
            }

            convertView.setTag(c);
        }
        return convertView;
    }

    public void requestNextPage() {
        // Trace after init: mOlderId -1 and mLastRequestedId MIN_VALUE differ, so a task runs with
        // -1. Later draws see -1 equal to -1 and do nothing until onPostExecute moves mOlderId.
        if (mLastRequestedId != mOlderId) {
            mLastRequestedId = mOlderId;
            new CreditCardTask().execute(mOlderId);
        }
    }

    public List<CreditCardRecord> getDeletedRecords() {
        // Returns the live list itself, so callers see later checkbox changes.
        return mDeletedRecords;
    }

    public void clearDeletedRecords() {
        for (CreditCardRecord record : mDeletedRecords) {
            remove(record);
        }
        mDeletedRecords.clear();
    }

    private final OnClickListener mSelectClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Assumes the checkbox is a direct child of the row root, whose tag getView set to the
            // row's record.
            View rootView = (View) v.getParent();
            CreditCardRecord creditCardRecord = (CreditCardRecord) rootView.getTag();
            if (creditCardRecord != LOADING) {
                CheckBox box = (CheckBox) v;
                if (box.isChecked()) {
                    creditCardRecord.isSelected = true;
                    mDeletedRecords.add(creditCardRecord);
                } else {
                    creditCardRecord.isSelected = false;
                    mDeletedRecords.remove(creditCardRecord);
                }
            }
        }
    };

    private class CreditCardTask extends AsyncTask<Long, Void, Long> {

        @Override
        protected Long doInBackground(Long... params) {
            // Exactly one cursor is expected.
            if (params.length > 1) {
                throw new IllegalArgumentException();
            }
            Long olderId;

            List<CreditCardRecord> records = CreditCardRecord.findGreater(params[0], 20);
            if (records.isEmpty()) {
                mHandler.sendEmptyMessage(3);
                // An empty result sets the cursor to Long.MIN_VALUE.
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
                    // The cursor becomes the largest id in the batch and never drops below the
                    // previous cursor. With cursor -1 and ids 5, 9, 7, it becomes 9.
                    if (record.id > olderId) {
                        olderId = record.id;
                    }
                }
                // Sent after every record message of a non-empty batch. Message 3 is sent instead
                // when the batch is empty.
                mHandler.sendEmptyMessage(2);
            }
            return olderId;
        }

        @Override
        protected void onPostExecute(Long result) {
            // Runs on the main thread after the task. Changing mOlderId here is what lets the next
            // sentinel draw request a new page.
            mOlderId = result;
        }
    }


}
