/*
 * Describes one filter: a prompt, a request parameter with its default, whether it is CHECK or
 * MULTI, and its selectable values. The static strings hold the service filter tag and the service
 * type values.
 */
package br.com.bravono.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterElement implements Serializable {

	private static final long serialVersionUID = -1378090689790755074L;

	public static String SERVICE_FILTER_TAG = "service";

	public static String SERVICE_TYPE_REGULAR = "regular";

	public static String SERVICE_TYPE_EXECUTIVE = "executive";

	public static String SERVICE_TYPE_LIMOUSINE = "limousine";
	
	public static String SERVICE_TYPE_ECONOMY = "economy";
	
	public static String SERVICE_TYPE_PREMIUM = "premium";
	
	public static String SERVICE_TYPE_BOTH = "both";

	public enum Type {
		CHECK, MULTI;
	}

	public static class Values implements Serializable {

		private static final long serialVersionUID = 5844498056674238974L;

		public String prompt;

		public String parameter;

		public String selectionWarning;

		public String paymentMethodsAllowed;

	}

	public String prompt;

	public String parameter;

	public String parameterDefault;

	public Type type;

	/**
	 * Starts empty rather than null, so callers can add to it or iterate it at once.
	 */
	public List<Values> values = new ArrayList<FilterElement.Values>();

}
