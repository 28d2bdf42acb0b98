/*
 * Shows the stored favorites in an editable list and, once the user confirms, deletes the records
 * the adapter has marked, both locally and through the app's request handler, then closes the
 * screen. The erase button opens a confirmation dialog. Its Yes button sends an analytics event
 * and starts EraseTask with the adapter's marked list. The task's completion dismisses the
 * progress dialog, clears the marked list and finishes the activity. The adapter and the progress
 * dialog are fields because the click handlers and the task both use them.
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
import br.com.bravono.db.FavoriteRecord;
import br.com.bravono.ui.adapter.FavoritesAdapter;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.List;

public class EditFavoritesListActivity extends EasyListActivity {

	private FavoritesAdapter mAdapter;
	private ProgressDialog mWaitingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_favorites);		
		ListView listView = (ListView) findViewById(android.R.id.list);

		// The adapter is filled once from FavoriteRecord.findAll(). The list of records it marks
		// for deletion is what the erase flow reads later.
		mAdapter = new FavoritesAdapter(this, FavoriteRecord.findAll(), true);
		listView.setAdapter(mAdapter);
		
		// Installing delete button's click callback
		Button btErase = (Button) findViewById(R.id.btErase);
		btErase.setOnClickListener(mEraseClickListener);
		
		// Built once here and reused by the Yes handler and EraseTask. Because it is not
		// cancelable, the user cannot dismiss it while the deletions run.
		mWaitingDialog = new ProgressDialog(this);
		mWaitingDialog.setTitle(R.string.user_info_loading);
		mWaitingDialog.setMessage(getString(R.string.user_info_please_wait));
		mWaitingDialog.setIcon(R.drawable.logo);
		mWaitingDialog.setCancelable(false);
	}

	/**
	 * Receives one list in params[0]. doInBackground runs off the UI thread, so the local and
	 * server deletes do not block the screen, and onPostExecute runs back on the UI thread.
	 */
	private class EraseTask extends AsyncTask<List<FavoriteRecord>, Void, Void> {

		@Override
		protected Void doInBackground(List<FavoriteRecord>... params) {

			App app = (App) getApplication();
			Customer customer = Customer.getFromPreferences(getApplicationContext());

			// The customer is read once before the loop. Each record is then deleted locally and
			// sent to the server by its id.
			for (FavoriteRecord record : params[0]) {
				record.delete();
				app.requestHandler.deleteFavorite(customer, (int) record.id);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (mWaitingDialog.isShowing())
				mWaitingDialog.dismiss();
			
			// Empties the adapter's marked list only after every record has been processed, then
			// closes the screen.
			mAdapter.clearDeletedRecords();
			finish();
		}
	}

	private final View.OnClickListener mEraseClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			// A fresh confirmation dialog is built on each click. It is not cancelable, so only
			// Yes or No closes it.
			final Dialog dialog = new Dialog(EditFavoritesListActivity.this, R.style.dialogs); 
			dialog.setContentView(R.layout.dialog_delete_confirm);
			dialog.setCancelable(false);

			Button yesButton = (Button) dialog.findViewById(R.id.btYES);
			yesButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

					// If nothing is marked, Yes only closes the confirmation. The progress dialog,
					// the analytics event and the task all need at least one marked record.
					if (mAdapter.getDeletedRecords().size() != 0) {
						mWaitingDialog.show();
						
						EasyTracker.getInstance(EditFavoritesListActivity.this).send(MapBuilder
							      .createEvent("Favorite",
							                   "Remove",
							                   "",
							                   null)
							      .build()
							  );
						
						new EraseTask().execute(mAdapter.getDeletedRecords());
					}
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
		return "Favorites";
	}
}
