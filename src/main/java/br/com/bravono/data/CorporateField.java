/*
 * Parses one corporate form question from JSON. It keeps the question's id, flags and type, plus
 * the allowed-change values and selectable options, with the options both in input order and in a
 * map by option id. The caller sets param_answer later, and toJsonObject then reports that answer
 * back under a key chosen by the type.
 */
package br.com.bravono.data;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorporateField implements Serializable  {

	private static final long serialVersionUID = -4523892525781419589L;
	public String param_id;
	public boolean is_editable;
	public boolean param_allow_changes;
	public String param_name;
	public String param_desc;
	public String param_type_domain;
	public boolean is_mandatory;
	
	public List<String> whenAllowChange;
	public List<Option> options;
	public HashMap<String, Option> hashOptions; 
	
	String param_when_allow_change;
	String param_options;
	
	public int selectedOption;
	public String param_answer;
	
	/**
	 * Being a non-static inner class, each Option keeps a reference to its enclosing
	 * CorporateField, and toString returns the opt_name text.
	 */
	public class Option implements Serializable {
		private static final long serialVersionUID = 7406449325832964801L;
		public String optId, optText, optDesc;
		public Option(JSONObject opt) throws JSONException{
			optId = opt.optString("opt_id");
			optText = opt.optString("opt_name");
			optDesc = opt.optString("opt_desc");
		}
		@Override
		public String toString() {
			return optText;
		}
	};

	
	public CorporateField(JSONObject formItem) throws JSONException {
		param_id = formItem.optString("param_id");
		is_editable = formItem.optBoolean("is_editable");
		param_allow_changes = formItem.optBoolean("param_allow_changes");
		param_name = formItem.optString("param_name");
		param_desc = formItem.optString("param_desc");
		param_type_domain = formItem.optString("param_type_domain");
		// A missing is_mandatory counts as true, while the other booleans default to false.
		// Missing strings become "" rather than null.
		is_mandatory = formItem.optBoolean("is_mandatory",true);		
			
		whenAllowChange = new ArrayList<String>();
		options = new ArrayList<CorporateField.Option>();
		hashOptions = new HashMap<String, CorporateField.Option>();
		
		// param_when_allow_changes is used only when it is an array. It is kept both as its JSON
		// text and as a list of its items as strings.
		if (formItem.has("param_when_allow_changes") ){
			JSONArray tmp = formItem.optJSONArray("param_when_allow_changes");
			if (tmp != null) {
			param_when_allow_change = !(tmp instanceof JSONArray) ? tmp.toString() : JSONArrayInstrumentation.toString((JSONArray) tmp);
			for (int i = 0; i < tmp.length(); i++) {
				whenAllowChange.add(tmp.optString(i));
			}
			}
		}
		
		if ( formItem.has("param_options")) {
			JSONArray tmp = formItem.optJSONArray("param_options");
			// The options array is turned into text and parsed again before each object is read.
			param_options = !(tmp instanceof JSONArray) ? tmp.toString() : JSONArrayInstrumentation.toString((JSONArray) tmp);
			JSONArray jsonArray = JSONArrayInstrumentation.init(param_options);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				Option opt = new CorporateField.Option(json);
				options.add(opt);
				// The list keeps every option, but the map keeps only the last option for each
				// repeated opt_id.
				hashOptions.put(opt.optId, opt);
			}
		}
	}
	
	public JSONObject toJsonObject() {
		JSONObject json = new JSONObject();
		try {
			json.put("param_id", param_id);
			// A free_text answer is sent as opt_txt, and any other type sends the answer as
			// opt_id. For example, id "cc" with answer "Sales" gives
			// {"param_id":"cc","opt_txt":"Sales"}.
			if (param_type_domain.equals("free_text")) {
				json.put("opt_txt", param_answer);
			} else {
				json.put("opt_id", param_answer);
			}
		} catch (JSONException e) {
		}
		return json;
	}
	
}
