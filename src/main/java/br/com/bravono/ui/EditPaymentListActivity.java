/*
 * Shows the stored credit cards in an editable list and deletes the cards the adapter has marked,
 * locally and through the app's request handler, after the user confirms. The erase button does
 * nothing when no card is marked. Otherwise it opens a confirmation dialog whose Yes button shows
 * a progress dialog, logs an analytics event labelled with a card flag, and runs EraseTask. When
 * the task completes, it dismisses the progress dialog, clears the marked list and finishes the
 * activity.
 */
package br.com.bravono.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import br.com.bravono.App;
import br.com.bravono.EasyListActivity;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.ui.adapter.CreditCardAdapter;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.List;

public class EditPaymentListActivity extends EasyListActivity {
	private CreditCardAdapter mAdapter;
	private ProgressDialog mWaitingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_payment);

		ListView listView = (ListView) findViewById(android.R.id.list);
		// The adapter receives the App and a loading row layout. init() is called only after the
		// adapter is attached to the list view.
		mAdapter = new CreditCardAdapter((App) getApplication(), R.layout.row_loading, true);
		listView.setAdapter(mAdapter);

		mAdapter.init();
		
		// Installing delete button's click callback
		Button btErase = (Button) findViewById(R.id.btErase);
		btErase.setOnClickListener(mEraseClickListener);

		// Not cancelable, so it stays up until EraseTask's onPostExecute dismisses it.
		mWaitingDialog = new ProgressDialog(this);
		mWaitingDialog.setTitle(R.string.user_info_loading);
		mWaitingDialog.setMessage(getString(R.string.user_info_please_wait));
		mWaitingDialog.setIcon(R.drawable.logo);
		mWaitingDialog.setCancelable(false);
	}

	private class EraseTask extends AsyncTask<List<CreditCardRecord>, Void, Void> {

		@Override
		protected Void doInBackground(List<CreditCardRecord>... params) {
			Customer customer = Customer.getFromPreferences(getApplicationContext());
			// The customer is read once. For each card, the local record is deleted first and then
			// deleteCard is sent with the card and that customer.
			for (CreditCardRecord c : params[0]) {
				c.delete();
				App app = (App) getApplication();
				app.requestHandler.deleteCard(c, customer);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (mWaitingDialog.isShowing())
				mWaitingDialog.dismiss();

			// Clears the marked list after all deletions finish, then closes the screen.
			mAdapter.clearDeletedRecords();
			finish();
		}
	}

	private final View.OnClickListener mEraseClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			// Checking before the dialog is built means an empty selection never reaches the
			// confirmation or the task.
			if (mAdapter.getDeletedRecords().size() == 0)
				return;

			final Dialog dialog = new Dialog(EditPaymentListActivity.this, R.style.dialogs); 
			dialog.setContentView(R.layout.dialog_delete_card_confirm);
			dialog.setCancelable(false);

			Button yesButton = (Button) dialog.findViewById(R.id.btYES);
			yesButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

					// Shown without a size check because onClick already returned early on an
					// empty list.
					mWaitingDialog.show();
					
					List<CreditCardRecord> deleteRecords = mAdapter.getDeletedRecords();
					// Only the first marked card labels the event. For example, with a card
					// flagged VISA and one flagged MASTER marked in that order, the label is
					// "visa".
					if (deleteRecords.size() > 0) {
						
						EasyTracker.getInstance(EditPaymentListActivity.this).send(MapBuilder
							      .createEvent("Payment",
							                   "Remove Card",
							                   deleteRecords.get(0).flag.toString().toLowerCase(),
							                   null)
							      .build()
							  );
					}
					
					// The adapter's own list goes to the task, and onPostExecute clears it after
					// use.
					new EraseTask().execute(deleteRecords);
				}
			});

			Button noButton = (Button) dialog.findViewById(R.id.btNO);
			noButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	};

	@Override
	public String getScreenName() {
		return "Payment/RemoveCard";
	}
}
