/*
 * Shows a pickup address and an optional destination, each as a primary line and an optional
 * second line, plus a current-location button and a street-number field. Setters update the text
 * views directly, while clicks are only forwarded to a SearchAddressListener, which must call back
 * into setters such as clearDestination to change what is shown. The destinationSet flag records
 * whether a real destination is displayed. It picks which listener call the toggle button makes,
 * and it is saved and restored with the address text across instance-state changes.
 */
package br.com.bravono.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SearchAddressLayout extends FrameLayout {

  private static final String KEY_SUPER_STATE = "super";
  private static final String KEY_PICKUP_LINE_1 = "pickup_address_line_1";
  private static final String KEY_PICKUP_LINE_2 = "pickup_address_line_2";
  private static final String KEY_DESTINATION = "destination";
  private static final String KEY_DESTINATION_LINE_1 = "destination_address_line_1";
  private static final String KEY_DESTINATION_LINE_2 = "destination_address_line_2";

  /**
   * Optional; each click handler checks for null and ignores the click when none is set.
   */
  private SearchAddressListener listener;
  /**
   * True after either destination setter and false after clearDestination; starts false.
   */
  private boolean destinationSet;

  @BindView(R.id.tv_search_pickup_address_line_1)
  TextView mSearchPickupAddressLine1;

  @BindView(R.id.tv_search_pickup_address_line_2)
  TextView mSearchPickupAddressLine2;

  @BindView(R.id.tv_search_destination_address_line_1)
  TextView mSearchDestinationAddressLine1;

  @BindView(R.id.tv_search_destination_address_line_2)
  TextView mSearchDestinationAddressLine2;

  @BindView(R.id.img_search_current_location)
  ImageButton mLocationButton;

  @BindView(R.id.img_search_destination_action)
  ImageButton mDestinationToggle;

  @BindView(R.id.et_search_pickup_address_number_editable)
  EditText mNumberField;

  private int destinationTextColor;
  private int destinationLine2Color;
  private int addDestinationColor;

  public SearchAddressLayout(Context context) {
    super(context);
    initViews(context);
  }

  public SearchAddressLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public SearchAddressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  @TargetApi(21)
  public SearchAddressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews(context);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
    bundle.putString(KEY_PICKUP_LINE_1, mSearchPickupAddressLine1.getText().toString());
    bundle.putString(KEY_PICKUP_LINE_2, mSearchPickupAddressLine2.getText().toString());
    bundle.putString(KEY_DESTINATION_LINE_1, mSearchDestinationAddressLine1.getText().toString());
    bundle.putString(KEY_DESTINATION_LINE_2, mSearchDestinationAddressLine2.getText().toString());
    bundle.putBoolean(KEY_DESTINATION, destinationSet);
    return bundle;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      // Read first because it decides below whether the saved destination lines are shown or
      // replaced by the prompt.
      destinationSet = bundle.getBoolean(KEY_DESTINATION);
      setPickupAddressLines(bundle.getString(KEY_PICKUP_LINE_1),
          bundle.getString(KEY_PICKUP_LINE_2));
      if (destinationSet) {
        setDestinationAddressLines(bundle.getString(KEY_DESTINATION_LINE_1),
            bundle.getString(KEY_DESTINATION_LINE_2));
      } else {
        clearDestination();
      }

      // Unwraps the parent state so super receives what it saved; a state that is not a Bundle is
      // passed through unchanged.
      state = bundle.getParcelable(KEY_SUPER_STATE);
    }
    super.onRestoreInstanceState(state);
  }

  private void initViews(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflates into this layout itself, so ButterKnife binds the fields against the inflated
    // children before any setter can use them.
    View view = inflater.inflate(R.layout.search_container, this);
    ButterKnife.bind(this, view);

    destinationTextColor = Color.parseColor("#FF444444");
    destinationLine2Color = Color.parseColor("#FFBDBDBD");
    addDestinationColor = Color.parseColor("#FF10A9C1");
  }

  public void setListener(SearchAddressListener listener) {
    this.listener = listener;
  }

  public void setPickupAddress(@StringRes int line1) {
    mSearchPickupAddressLine1.setText(line1);
    mSearchPickupAddressLine2.setVisibility(GONE);
  }

  public void setPickupAddress(String address) {
    mSearchPickupAddressLine1.setText(address);
    mSearchPickupAddressLine2.setVisibility(GONE);
    mSearchPickupAddressLine2.setText("");
  }

  public void setPickupAddressLines(String line1, String line2) {
    mSearchPickupAddressLine1.setText(line1);

    // An empty line2 hides the second line and also blanks its text, so saved state holds an empty
    // string for it.
    if (StringUtils.isEmpty(line2)) {
      mSearchPickupAddressLine2.setVisibility(GONE);
      mSearchPickupAddressLine2.setText("");
    } else {
      mSearchPickupAddressLine2.setText(line2);
      mSearchPickupAddressLine2.setVisibility(VISIBLE);
    }
  }

  public void setDestinationAddress(String line1) {
    mSearchDestinationAddressLine1.setText(line1);
    mSearchDestinationAddressLine1.setTextColor(destinationTextColor);
    mDestinationToggle.setImageDrawable(
        ContextCompat.getDrawable(getContext(), R.drawable.btn_delete_destination));

    mSearchDestinationAddressLine2.setVisibility(GONE);
    mSearchDestinationAddressLine2.setText("");

    destinationSet = true;
  }

  /**
   * Sets the flag before updating the views. With an empty line2, the result matches
   * setDestinationAddress.
   */
  public void setDestinationAddressLines(String line1, String line2) {
    destinationSet = true;

    mSearchDestinationAddressLine1.setText(line1);
    mSearchDestinationAddressLine1.setTextColor(destinationTextColor);
    mDestinationToggle.setImageDrawable(
        ContextCompat.getDrawable(getContext(), R.drawable.btn_delete_destination));

    if (StringUtils.isEmpty(line2)) {
      mSearchDestinationAddressLine2.setVisibility(GONE);
      mSearchDestinationAddressLine2.setText("");
    } else {
      mSearchDestinationAddressLine2.setText(line2);
      mSearchDestinationAddressLine2.setTextColor(destinationLine2Color);
      mSearchDestinationAddressLine2.setVisibility(VISIBLE);
    }
  }

  public void showSearchingPickup() {
    mSearchPickupAddressLine1.setText(R.string.call_taxi_searching);
    mSearchPickupAddressLine2.setVisibility(GONE);
    mSearchPickupAddressLine2.setText("");
  }

  public String getPickupAddressLine1() {
    return mSearchPickupAddressLine1.getText().toString();
  }

  public void setLocationButtonVisible(boolean visible) {
    mLocationButton.setVisibility(visible ? VISIBLE : GONE);
  }

  @OnClick(R.id.img_search_current_location)
  void currentLocationButtonClick(View v) {
    if (listener != null) {
      listener.onCurrentLocationClick();
    }
  }

  /**
   * The same button either removes or adds, depending on destinationSet. The layout itself stays
   * unchanged until the listener calls a setter.
   */
  @OnClick(R.id.img_search_destination_action)
  void toggleDestinationAction(View v) {
    if (listener != null) {
      if (destinationSet) {
        listener.onDestinationRemove(this);
      } else {
        listener.onAddDestination();
      }
    }
  }

  /**
   * Tapping the destination row asks to add a destination even when one is already set.
   */
  @OnClick(R.id.ll_search_destination)
  void changeDestination(View v) {
    if (listener != null) {
      listener.onAddDestination();
    }
  }

  public void clearDestination() {
    mDestinationToggle.setImageDrawable(
        ContextCompat.getDrawable(getContext(), R.drawable.btn_add_destination));
    mSearchDestinationAddressLine2.setVisibility(GONE);
    mSearchDestinationAddressLine2.setText("");
    mSearchDestinationAddressLine1.setTextColor(addDestinationColor);
    mSearchDestinationAddressLine1.setText(R.string.search_add_a_destination);
    destinationSet = false;
  }

  public void hideLocationButton() {
    mLocationButton.setVisibility(GONE);
  }

  /**
   * Takes a View visibility constant such as VISIBLE or GONE.
   */
  public void setNumberFieldVisibility(int visibility) {
    mNumberField.setVisibility(visibility);
  }

  @OnClick(R.id.ll_search_pickup)
  void onPickupAddressClick(View v) {
    if (listener != null) {
      listener.onPickupClick();
    }
  }

  public boolean isDestinationSet() {
    return destinationSet;
  }

  public void setNumberFieldInputType(int type) {
    mNumberField.setInputType(type);
  }

  public void setAddressNumber(String number) {
    mNumberField.setText(number);
  }

  public String getAddressNumber() {
    return mNumberField.getText().toString();
  }

  public interface SearchAddressListener {
    void onPickupClick();

    void onDestinationRemove(SearchAddressLayout searchAddressLayout);

    void onCurrentLocationClick();

    void onAddDestination();
  }
}
