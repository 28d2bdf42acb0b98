/*
 * Models one past ride as Gson reads it from JSON, with payment, address, driver, tip and extra
 * info. deserialize lets Gson bind the annotated fields first. It then reads the "created_at" and
 * "rate" keys itself, because the annotations map createdAt to "created_ati" and rate to
 * "ignore_parse", which leaves those two keys unbound. Payment carries only the pay method string.
 */
package br.com.bravono.data;

import br.com.bravono.App;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RideHistory implements Serializable, JsonDeserializer<RideHistory> {
	private static final long serialVersionUID = 4308502585201528742L;

	@SerializedName("_id")
	private String id;
	@SerializedName("is_corp")
	private boolean isCorp;
	@SerializedName("ignore_parse")
	private Rate rate;
	
	private boolean epay;
	private Payment payment; 
	private Address address;
	@SerializedName("accepted_by")
	private Driver driver;
	private String tip;
	private String info;
	@SerializedName("created_ati")
	private Date createdAt;
	
	public RideHistory() {
		super();
	}

	public Payment getPayment() {
		return payment;
	}
	
	public Rate getRate() {
		return rate;
	}
	
	public void setRate(Rate rate) {
		this.rate = rate;
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public boolean isEpay() {
		return epay;
	}

	public void setEpay(boolean epay) {
		this.epay = epay;
	}
	
	public boolean isCorp() {
		return isCorp;
	}
	
	public void setCorp(boolean isCorp) {
		this.isCorp = isCorp;
	}
	
	public Driver getDriver() {
		return driver;
	}
	
	public void setDriver(Driver driver) {
		this.driver = driver;
	}
	
	public Address getAddress() {
		return address;
	}
	
	public void setAddress(Address address) {
		this.address = address;
	}
	
	@Override
	public RideHistory deserialize(JsonElement json, Type typeOf, JsonDeserializationContext context) throws JsonParseException {
		Gson gson = App.getInstance().getGson();
		RideHistory rideHistory = gson.fromJson(json, RideHistory.class);
		
		// created_at and rate are read by hand; an empty rate is used if either fails
		try {
			SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
			// get returns null when "created_at" is absent, which throws here and lands in the
			// catch; toString of a JSON string keeps its quotes, so they are stripped before
			// parsing.
			String createdAt = json.getAsJsonObject().get("created_at").toString().replaceAll("\"", "");
			// A failed parse skips the rate step below, so the empty rate replaces even a valid
			// "rate" object, and createdAt keeps whatever Gson bound from "created_ati".
			rideHistory.setCreatedAt(dateFormatter.parse(createdAt));
			
			// getAsJsonObject fails when "rate" is absent or not an object, which also falls into
			// the catch.
			String rate = json.getAsJsonObject().getAsJsonObject("rate").toString();
			gson = App.getInstance().getGson();
			rideHistory.setRate(gson.fromJson(rate, Rate.class));
		} catch (Exception e) {
			// After deserialize, rate is never null: it is either the parsed object or this blank
			// instance.
			rideHistory.setRate(new Rate("", "", null, null));
		}
		
		
		return rideHistory;
	}
	
	public class Payment implements Serializable{
		@SerializedName("pay_method")
		private String payMethod;

		public String getPayMethod() {
			return payMethod;
		}
	}
}
