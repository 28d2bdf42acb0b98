/*
 * Screen for entering a promo code. A text watcher swaps the field's left icon to white while text
 * is present and back to gray when the field is empty. validatePromoCode and close take a View and
 * are public void, the signature Android's layout onClick attribute needs. validatePromoCode shows
 * the two message views and paints the field's text and icon in the valid_promo_code color. close
 * just finishes the activity.
 */
package br.com.bravono.ui;

import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bravono.EasyActivity;
import br.com.bravono.R;

public class InsertPromoCode extends EasyActivity{
	
	private TextView addPromoCodeMsg;
	private TextView addPromoCodeResult;
	private EditText edtPromoCode;

	@Override
	public String getScreenName() {
		return "InsertPromoCode";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insert_promo_code);
		
		addPromoCodeMsg = (TextView) findViewById(R.id.addPromoCodeMsg);
		addPromoCodeResult = (TextView) findViewById(R.id.addPromoCodeResult);
		edtPromoCode = (EditText) findViewById(R.id.edtPromoCode);
		edtPromoCode.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable txt) {
				// Runs after every edit. For example, typing "A" shows the white icon, and
				// deleting that last character brings the gray one back.
				Drawable img = getResources().getDrawable(
						txt.length() > 0 ? R.drawable.ico_promocode_white : R.drawable.ico_promocode_gray);
				// The icon goes on the left side, sized to its intrinsic bounds.
				edtPromoCode.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			}
		});
	}

	public void validatePromoCode(View v){
		addPromoCodeMsg.setVisibility(View.VISIBLE);
		addPromoCodeResult.setVisibility(View.VISIBLE);
		edtPromoCode.setTextColor(getResources().getColor(R.color.valid_promo_code));
		// mutate() gives this drawable its own state, so the color filter does not spread to other
		// users of the same icon resource.
		Drawable img = getResources().getDrawable(R.drawable.ico_promocode_white).mutate();
		// A LightingColorFilter multiplies each channel by the color and adds 1 to the blue
		// channel. The white icon therefore takes on roughly the valid_promo_code color.
		ColorFilter filter = new LightingColorFilter(getResources().getColor(
				R.color.valid_promo_code), 1);
		img.setColorFilter(filter);
		edtPromoCode.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
	}
	
	public void close(View v){
		finish();
	}
	
}
