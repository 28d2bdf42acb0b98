/*
 * Holds a ride rating as Gson maps it: the raw rating text, a reason, and created and updated
 * stamps. getRating turns the text into a Rating value.
 */
package br.com.bravono.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rate implements Serializable {
	
	/**
	 * Mapped to the JSON key rating by its field name, since no SerializedName is given.
	 */
	private String rating;

	@SerializedName("reason_text")
	private String reasonText;
	
	@SerializedName("created_at")	
	private RatingDate createdAt;
	
	@SerializedName("updated_at")
	private RatingDate updatedAt;
	
	public Rate() {
		
	}
	
	public Rate(String rating, String reasonText, RatingDate createdAt, RatingDate updatedAt) {
		this.rating = rating;
		this.reasonText = reasonText;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
	}
	
	/**
	 * The empty string gives NOT_RATED, 1 gives GOOD, and any other text, such as 0, gives BAD.
	 */
	public Rating getRating() {
		return rating.equals("") ? Rating.NOT_RATED : rating.equals("1") ? Rating.GOOD : Rating.BAD;
	}
	
	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getReasonText() {
		return reasonText;
	}

	public void setReasonText(String reasonText) {
		this.reasonText = reasonText;
	}

	public RatingDate getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(RatingDate createdAt) {
		this.createdAt = createdAt;
	}

	public RatingDate getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(RatingDate updatedAt) {
		this.updatedAt = updatedAt;
	}
	
	/**
	 * Keeps the sec and usec parts of a stamp as Gson reads them.
	 */
	class RatingDate implements Serializable {
		
		private static final long serialVersionUID = 1L;
		
		private long sec;
		private long usec;
		
		public long getSec() {
			return sec;
		}
		public void setSec(long sec) {
			this.sec = sec;
		}
		public long getUsec() {
			return usec;
		}
		public void setUsec(long usec) {
			this.usec = usec;
		}
	}
	
	public enum Rating {
		GOOD,
		BAD,
		NOT_RATED
	}
}
