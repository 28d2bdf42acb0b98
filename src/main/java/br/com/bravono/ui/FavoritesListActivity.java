/*
 * Lists saved favourites, reloaded from FavoriteRecord each time the screen resumes, and shows an
 * empty message instead of the list when there are none. Tapping a favourite opens
 * ConfirmAddressActivity with the current area, the record and the area's payment methods as JSON
 * text, then closes this screen. The edit menu opens the editing list only when favourites exist.
 */
package br.com.bravono.ui;

import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.db.FavoriteRecord;
import br.com.bravono.ui.adapter.FavoritesAdapter;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.util.List;

import org.json.JSONArray;

public class FavoritesListActivity extends EasyActionBarActivity implements AdapterView.OnItemClickListener
{

	private FavoritesAdapter mAdapter;
	private List<FavoriteRecord> mFavorities;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_favorites);
		initActionBar(true);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		ListView lvList = (ListView) findViewById(R.id.lv_list);
		lvList.setOnItemClickListener(this);

		// Reloading in onResume picks up changes made on the edit screen after returning from it.
		mFavorities = FavoriteRecord.findAll();
		if ((mFavorities != null) && (!mFavorities.isEmpty()))
		{
			mAdapter = new FavoritesAdapter(this, mFavorities, false);
			lvList.setAdapter(mAdapter);
		}
		else
		{
			TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
			tvEmpty.setVisibility(View.VISIBLE);
			lvList.setVisibility(View.GONE);
		}
	}

	@Override
	public String getScreenName()
	{
		return "Favorites";
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_favorites, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.menu_edit:
			edit();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		FavoriteRecord record = mAdapter.getItem(position);
		// Without a current area the tap does nothing and the screen stays open.
		if ((App.getInstance().getCurrentArea() != null))
		{
			Intent i = new Intent();
			i.setClass(this, ConfirmAddressActivity.class);
			i.putExtra("extra_area", App.getInstance().getCurrentArea());
			i.putExtra("favorite", record);
			JSONArray paymentMethods = App.getInstance().getCurrentArea().getPaymentMethods();
			// The payment methods are passed as the JSON array's text form.
			i.putExtra("paymentMethods", paymentMethods instanceof JSONArray ? JSONArrayInstrumentation.toString((JSONArray)paymentMethods) : paymentMethods.toString());
			startActivity(i);
			finish();
		}
		
	}

	private void edit()
	{
		// With no favourites loaded, the edit item does nothing.
		if ((mFavorities != null) && (!mFavorities.isEmpty()))
		{
			Intent intent = new Intent();
			intent.setClass(this, EditFavoritesListActivity.class);
			startActivity(intent);
		}
	}
}
