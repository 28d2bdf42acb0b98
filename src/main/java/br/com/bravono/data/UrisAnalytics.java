/*
 * Parses a JSON string of the form {"uris": [...]}, where each entry is a query string, and
 * reports campaign data to Google Analytics while the object is being built. CampaignUri splits
 * one entry into the keys listed in fieldsSearch. sendFields then sends an event, an app view,
 * both or neither, built from those keys.
 */
package br.com.bravono.data;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrisAnalytics {
	private final String UTM_CAMPAIGN = "utm_campaign";
	private final String UTM_TERM = "utm_term";
	private final String URL = "url";
	private final String GCLID = "gclid";
	
	private ArrayList<String> fieldsSearch = new ArrayList<String>();  
	private Context ctx;

	public UrisAnalytics(String uris, Context ctx) {
		fieldsSearch.add("utm_source");
		fieldsSearch.add("utm_medium");
		fieldsSearch.add(UTM_CAMPAIGN);
		fieldsSearch.add("utm_content");
		fieldsSearch.add(UTM_TERM);
		fieldsSearch.add(GCLID);
		fieldsSearch.add(URL);
		
		this.ctx = ctx;
		
		// Null or blank input sends nothing. A JSON error stops the loop, so entries not yet
		// reached are not sent.
		if(uris == null || uris.trim().length() <= 0)
			return;
		
		JSONObject urisJson;
		try {
			urisJson = JSONObjectInstrumentation.init(uris);
			JSONArray urisArray = urisJson.getJSONArray("uris");
			
			for (int aux = urisArray.length() - 1; aux >= 0; aux--) {
				CampaignUri campaignUri = new CampaignUri();
				campaignUri.parseUri(urisArray.getString(aux));
				campaignUri.sendFields();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	class CampaignUri {
		private String uri;
		private HashMap<String, String> fieldsParsed = new HashMap<String, String>();
		
		public void parseUri(String u){
			uri = u;
			String uriUtilizada = uri;
			
			if(uriUtilizada.startsWith("?"))
				uriUtilizada = uriUtilizada.substring(1);
			
			String[] fields = uriUtilizada.split("&");
			fieldsParsed.put("uri", uri);
			
			// Walking backwards makes the first occurrence of a key win:
			// "utm_campaign=a&utm_campaign=b" keeps "a". Only the text between the first and
			// second "=" is kept, and values are not URL-decoded.
			for (int i = fields.length - 1; i >= 0; i--) {
				String[] parameters = fields[i].split("=");
				
				if(parameters.length > 1 && fieldsSearch.contains(parameters[0]))
					fieldsParsed.put(parameters[0], parameters[1]);
			}
		}
		
		/**
		 * The event uses category "Campaigns", action from utm_campaign or else gclid, and label
		 * from utm_term or else url. The app view carries every parsed field, including the raw
		 * "uri".
		 */
		public void sendFields(){
			if(fieldsParsed.containsKey(UTM_CAMPAIGN) || fieldsParsed.containsKey(GCLID))
				EasyTracker.getInstance(ctx).send(MapBuilder
						.createEvent(
								"Campaigns",
								fieldsParsed.containsKey(UTM_CAMPAIGN)? fieldsParsed.get(UTM_CAMPAIGN) : fieldsParsed.get(GCLID),
								fieldsParsed.containsKey(UTM_TERM)? fieldsParsed.get(UTM_TERM) : fieldsParsed.get(URL),
								null)
						.build());
			
			if(fieldsParsed.containsKey(UTM_CAMPAIGN) || fieldsParsed.containsKey(UTM_TERM))
				EasyTracker.getInstance(ctx).send(MapBuilder
						.createAppView()
						.setAll(fieldsParsed)
						.build());
		}
	}
}
