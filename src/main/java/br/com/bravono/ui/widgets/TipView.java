/*
 * Inflates a minus button, a value label and a plus button, and steps an integer amount by delta
 * within minValue and maxValue when the buttons are pressed. The label shows the currency symbol
 * and the value, for example "$ 5", and is refreshed after each change.
 */
package br.com.bravono.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bravono.R;

import java.util.Locale;

public class TipView extends LinearLayout {

  /**
   * Starts at 0, with bounds of 0 and Integer.MAX_VALUE and a step of 1.
   */
  private int value;
  private int minValue;
  private int maxValue = Integer.MAX_VALUE;
  private int delta = 1;

  private String currencySymbol = "$";
  private TextView valueView;

  public TipView(Context context) {
    super(context);
    init(context, null);
  }

  public TipView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public TipView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_tip, this, true);

    setGravity(Gravity.CENTER_VERTICAL);
    setOrientation(LinearLayout.HORIZONTAL);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // valueView is assigned only here, so updateText and the setters that call it need this to
    // have run first.
    valueView = (TextView) findViewById(R.id.txt_value);

    updateText();

    findViewById(R.id.btn_minus).setOnClickListener(this::onMinusClick);
    findViewById(R.id.btn_plus).setOnClickListener(this::onPlusClick);
  }

  void onMinusClick(View view) {
    // A step that would pass the bound is refused, not clamped: value 1 with delta 2 and min 0
    // stays 1.
    if (value - delta >= minValue) {
      value -= delta;
      updateText();
    }
  }

  void onPlusClick(View view) {
    if (value + delta <= maxValue) {
      value += delta;
      updateText();
    }
  }

  private void updateText() {
    valueView.setText(String.format(Locale.US, "%s %d", currencySymbol, value));
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    // Ignores negative values and does not check minValue or maxValue.
    if (value >= 0) {
      this.value = value;
      updateText();
    }
  }

  public void setMin(int value) {
    minValue = value;
    if (this.value < minValue) {
      this.value = minValue;
      updateText();
    }
  }

  public void setMax(int value) {
    maxValue = value;
    if (this.value > maxValue) {
      this.value = maxValue;
      updateText();
    }
  }

  public void setCurrencySymbol(String currencySymbol) {
    this.currencySymbol = currencySymbol;
    updateText();
  }

  /**
   * Takes effect on the next button press; the current value is not adjusted.
   */
  public void setDelta(int value) {
    this.delta = value;
  }
}
