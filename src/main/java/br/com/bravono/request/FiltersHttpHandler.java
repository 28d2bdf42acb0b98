/*
 * Turns the filters array into a list of FilterElement entries, each with a prompt, parameter,
 * default value, type and selectable values, and sends the full list in one OK message. A non-200
 * status is passed through, parse errors give INVALID_REQUEST_ERROR, and connection failures give
 * CONNECTION_ERROR.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.util.Log;

import br.com.bravono.data.FilterElement;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class FiltersHttpHandler extends EasyHttpHandler {
	
	/**
	 * A filter whose type equals this text, ignoring case, becomes MULTI. Any other or missing
	 * type becomes CHECK.
	 */
	private static final String MULTI_TYPE	= "string";
	
	public FiltersHttpHandler(Handler responseHandler) {
		super(responseHandler);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (statusCode == HttpURLConnection.HTTP_OK) {
			try {
				final JSONObject jsonObject = JSONObjectInstrumentation.init(content);
				final JSONArray jsonFilters = jsonObject.optJSONArray("filters");

				final List<FilterElement> allElements = new ArrayList<FilterElement>();
				// A response with no "filters" array is reported as INVALID_REQUEST_ERROR.
				if(jsonFilters == null) {
					sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR);
				} else {
					// An empty filters array still leads to an OK message carrying an empty list.
					for (int i = 0; i < jsonFilters.length();i++) {
						final FilterElement element = new FilterElement();
						
						// optString yields "" for absent keys, so prompt, parameter and default
						// are never null.
						element.prompt = jsonFilters.getJSONObject(i).optString("txt");
						element.parameter = jsonFilters.getJSONObject(i).optString("name");
						element.parameterDefault = jsonFilters.getJSONObject(i).optString("default");						
						
						final String type = jsonFilters.getJSONObject(i).optString("type");
						if (MULTI_TYPE.equalsIgnoreCase(type)) {
							element.type = FilterElement.Type.MULTI;
						}													
						else {
							element.type = FilterElement.Type.CHECK;
						}
						
						final JSONArray filterValues = jsonFilters.getJSONObject(i).optJSONArray("values");						
						
						element.values = new ArrayList<FilterElement.Values>();
						
						// Each filter needs a values array. If it is absent, the length call
						// throws, and the whole response is reported as INVALID_REQUEST_ERROR.
						for(int j = 0; j< filterValues.length();j++)
						{
							final FilterElement.Values value = new FilterElement.Values();
							
							// Each value's param and txt also default to "" when absent.
							value.parameter = filterValues.getJSONObject(j).optString("param");
							value.prompt  = filterValues.getJSONObject(j).optString("txt");
							
							element.values.add(value);
						}
						
						allElements.add(element);
					}
					
					sendOkMessage(mResponseHandler, allElements);
				}					
			}
			catch (Exception e) {
				Log.e ("bravono", "Error parsing filters response " + e.getMessage());
				sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR);
			}
		}
		else {
			sendFailedMessage(mResponseHandler, statusCode);
		}
		
	}
	

	@Override
	public void onFailure(Throwable error, String content) {
		sendFailedMessage(mResponseHandler, CONNECTION_ERROR);
	}
}
