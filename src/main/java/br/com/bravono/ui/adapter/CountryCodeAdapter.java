/*
 * Lists country names with their dial codes, parsed from a raw JSON resource by a background task
 * that starts when the adapter is constructed. Each array element's "fields" object provides
 * dial_code, name and code. Each element becomes a CountryCode sent in a what=1 message to the
 * inherited mHandler. handleRecord places each received record at index 0, so rows appear in
 * reverse file order. The task also builds a name list in the same reversed order. That list
 * becomes mCountry once the task finishes and backs the quick-scroll letter for each position.
 */
package br.com.bravono.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.CountryCode;
import br.com.bravono.ui.quickscroll.Scrollable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@SuppressLint({"HandlerLeak", "ViewConstructor"})
public class CountryCodeAdapter extends PaginatedListAdapter<CountryCode> implements Scrollable {

    // Null until the task's onPostExecute runs, and stays null if parsing failed.
    private List<String> mCountry;

    public CountryCodeAdapter(App app, int rowLoadingLayout) {
        super(app, rowLoadingLayout);
        // Loading starts as soon as the adapter exists, so callers need not call anything else.
        init();
    }

    private void init() {
        new CountryCodeTask().execute(mApp);

    }

    @Override
    public void handleRecord(Message message) {
        CountryCode countryCode = (CountryCode) message.getData().getSerializable("countryCode");
        // Inserting at 0 reverses file order: entries A, B, C are shown as C, B, A.
        insert(countryCode, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryCode c = getItem(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mApp.getSystemService(
              Context.LAYOUT_INFLATER_SERVICE);
            // Reuses the credit-card row layout, putting the country name in the name view and the
            // dial code in the number view.
            convertView = inflater.inflate(R.layout.row_credit_card, null);

        }
        TextView nameText = (TextView) convertView.findViewById(R.id.name);
        nameText.setText(c.name);
        TextView numberText = (TextView) convertView.findViewById(R.id.number);
        numberText.setText(c.dialCode);

        convertView.setTag(c);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Builds the same row as getView for the drop-down list of a spinner.
        CountryCode c = getItem(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mApp.getSystemService(
              Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_credit_card, null);

        }
        TextView nameText = (TextView) convertView.findViewById(R.id.name);
        nameText.setText(c.name);
        TextView numberText = (TextView) convertView.findViewById(R.id.number);
        numberText.setText(c.dialCode);
        convertView.setTag(c);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes as records are inserted at the top.
        return position;
    }


    @Override
    public String getIndicatorForPosition(int childposition, int groupposition) {
        // Takes the first character of the name at the same position, or gives "" while the name
        // list is not loaded or has no such position. The name needs to be non-empty.
        if (mCountry == null || childposition < 0 || childposition >= mCountry.size()) {
            return "";
        }
        return Character.toString(mCountry.get(childposition).charAt(0));
    }

    @Override
    public int getScrollPosition(int childposition, int groupposition) {
        // Child positions map straight to scroll positions, and the group position is ignored.
        return childposition;
    }


    private class CountryCodeTask extends AsyncTask<Context, Void, List<String>> {

        @Override
        protected List<String> doInBackground(Context... context) {

            // context[0] is the App passed by init.
            InputStream inputStream = context[0].getResources().openRawResource(R.raw.dialcodes);
            InputStreamReader inputreader = new InputStreamReader(inputStream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            StringBuilder json = new StringBuilder();

            String line;
            List<String> countries = new ArrayList<String>();

            try {
                // The lines are joined without separators before parsing, so the JSON must not
                // depend on line breaks inside string values.
                while ((line = buffreader.readLine()) != null) {
                    json.append(line);
                }
                JSONArray allCountries = new JSONArray(json.toString());
                for (int i = 0; i < allCountries.length(); i++) {
                    CountryCode current = new CountryCode();
                    current.dialCode = allCountries.getJSONObject(i).getJSONObject("fields")
                      .getString("dial_code");
                    current.name = allCountries.getJSONObject(i).getJSONObject("fields")
                      .getString("name");
                    current.code = allCountries.getJSONObject(i).getJSONObject("fields")
                      .getString("code");

                    // Prepending mirrors the insert at 0 in handleRecord, so mCountry.get(i) is
                    // the name shown at row i.
                    countries.add(0, allCountries.getJSONObject(i).getJSONObject("fields")
                      .getString("name"));

                    Message msg = new Message();
                    msg.what = 1;
                    Bundle b = new Bundle();
                    b.putSerializable("countryCode", current);
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                }


            } catch (Exception e) {
                // Any failure (read, JSON syntax, or a missing key) nulls the name list. Rows
                // already sent stay in the adapter.
                countries = null;
            } finally {
                try {
                    // Closing the BufferedReader also closes the wrapped reader and the resource
                    // stream.
                    buffreader.close();
                } catch (IOException ignored) {
                }
            }

            return countries;
        }

        @Override
        protected void onPostExecute(List<String> result) {

            // AsyncTask runs this on the main thread, so mCountry is only assigned there.
            mCountry = result;

        }
    }
}
