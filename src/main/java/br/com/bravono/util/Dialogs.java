/*
 * Builds two modal dialogs over the given activity. One is a black-car warning whose checkbox
 * saves the customer's show-warning preference. The other asks whether to keep the black car or
 * change payment, and reports the choice through AskClickListener. Each build replaces mDialog,
 * which getDialog returns and the button handlers dismiss.
 */
package br.com.bravono.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.data.Customer;

@SuppressLint("InflateParams")
public class Dialogs {

	private Activity mContext;
	/**
	 * Replaced by every getDialog... call, so it holds only the most recently built dialog.
	 */
	private Dialog mDialog;

	public Dialogs(Activity mContext) {

		this.mContext = mContext;

	}

	public void getDialogBlackCarWarning(String selectionWarning,
			String blackCarTitle) {

		mDialog = new Dialog(mContext);
		LayoutInflater mInflater = mContext.getLayoutInflater();
		// requestWindowFeature must run before setContentView; otherwise Android throws an
		// exception when the feature is requested.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mView = mInflater.inflate(R.layout.dialog_black_car_warning, null,
				false);
		TextView txtMessage = (TextView) mView
				.findViewById(R.id.dialog_black_cars_txt_message);
		txtMessage.setText(selectionWarning);

		TextView txtTitle = (TextView) mView
				.findViewById(R.id.dialog_black_cars_txt_title);
		txtTitle.setText(blackCarTitle);
		mDialog.setContentView(mView);
		// These flags let the dialog show above the lock screen and dismiss a non-secure keyguard.
		mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		// Back and outside touches won't close it, so only the button dismisses it.
		mDialog.setCancelable(false);

		// Looked up through the dialog, not mView, which works because setContentView already
		// attached mView.
		CheckBox checkDontWarn = (CheckBox) mDialog
				.findViewById(R.id.dialog_black_car_check_dont_warn);
		checkDontWarn
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// A checked box means "don't warn", so the saved value is inverted:
						// checking it stores false.
						Customer.saveShowBlackCar(!isChecked);
					}
				});

		Button btClose = (Button) mDialog
				.findViewById(R.id.dialog_black_cars_btn_ok);
		btClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});

		mDialog.show();
	}

	public void getDialogBlackCarChangePayment(String blackCarTitle,
			final AskClickListener listener) {

		mDialog = new Dialog(mContext);
		LayoutInflater mInflater = mContext.getLayoutInflater();
		View mView = mInflater.inflate(
				R.layout.dialog_black_car_change_payment, null, false);

		TextView txtTitle = (TextView) mView
				.findViewById(R.id.dialog_black_cars_txt_title);
		txtTitle.setText(blackCarTitle);

		TextView txtMessage = (TextView) mView
				.findViewById(R.id.dialog_black_cars_txt_message);
		// The title is passed as a format argument to the string resource, so it appears inside
		// the message.
		txtMessage.setText(mContext.getString(
				R.string.black_car_warning_message_change_payment, blackCarTitle));

		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(mView);
		mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		mDialog.setCancelable(false);

		Button btContinue = (Button) mDialog
				.findViewById(R.id.dialog_black_cars_btn_with_black_car);
		btContinue.setText(mContext.getString(
				R.string.continue_with_black_car, blackCarTitle));
		btContinue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The callback runs before dismissal, so the listener sees the dialog still
				// showing.
				listener.onPositive();
				mDialog.dismiss();

			}
		});

		Button btAnyWay = (Button) mDialog
				.findViewById(R.id.dialog_black_cars_btn_change_anyway);
		btAnyWay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The change-anyway button maps to onNegative, the continue button to onPositive.
				listener.onNegative();
				mDialog.dismiss();

			}
		});

		mDialog.show();

	}

	public Dialog getDialog() {
		return mDialog;
	}

	public interface AskClickListener {

		public void onPositive();

		public void onNegative();

	}

}
