/*
 * Builds a map from param_id to CorporateField out of a JSON array of form items, keeping only the
 * fields a user can fill in. toString turns the map back into a JSON array of each field's answer,
 * ready to send.
 */
package br.com.bravono.data;

import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorporateForm extends HashMap<String, CorporateField> implements Serializable {
	
	private static final long serialVersionUID = 4722004751069300065L;
	
	private String mJsonArrayStr;
	
	public CorporateForm(String jsonArrayStr) {
		try
		{
			// A malformed string leaves the form silently empty, or holding only the fields parsed
			// before the error.
			JSONArray jsonFormItemsArray =  new JSONArray(jsonArrayStr);
			buildField(jsonFormItemsArray);
		}
		catch (JSONException e)
		{}
	}
	
	public void buildField(JSONArray jsonFormItemsArray) throws JSONException
	{
		for (int i = 0; i < jsonFormItemsArray.length(); i++) {
			JSONObject formItem = jsonFormItemsArray.getJSONObject(i);
			
			CorporateField cField = new CorporateField(formItem);
			
			// A field is kept only if it is editable and either its type is not "options" or it
			// has at least one option. A later field with the same param_id replaces an earlier
			// one.
			if (cField.is_editable &&
					(!cField.param_type_domain.equals("options") || cField.options.size() != 0)) {
				put(cField.param_id, cField);
			}
		}
	}

	public CorporateForm(JSONArray jsonFormItemsArray) {
		try {
			buildField(jsonFormItemsArray);
		} catch (JSONException e) {
			Log.e("bravono", "Error parser company_params");
		}
	}
	
	public CorporateForm() {
		super();
	}
	
	public Iterator<String> getIteratorKeys() {
		Set<String> keys = keySet();	
		return keys.iterator();
	}
	
	private JSONArray jsonfyForm() {
		
		JSONArray mJsonArray = new JSONArray();
		
		Iterator<String> iterator = getIteratorKeys();
		String currentKey;
		
		while(iterator.hasNext()) {
			currentKey = iterator.next();
			// Entries follow the HashMap's key order, not the order of the input array.
			mJsonArray.put(get(currentKey).toJsonObject());
		}
		
		return mJsonArray;
	}
	
	@Override
	public String toString() {
		JSONArray mJsonArray = jsonfyForm();
		// The text is rebuilt on every call and cached in mJsonArrayStr.
		mJsonArrayStr = !(mJsonArray instanceof JSONArray) ? mJsonArray.toString() : JSONArrayInstrumentation.toString(mJsonArray);
		return mJsonArrayStr;
	}
}
