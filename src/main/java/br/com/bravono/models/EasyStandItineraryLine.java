/*
 * Models one stop of a stand's itinerary, with its position, stop labels, duration, distance,
 * timestamp and sequence, and lets it travel inside an EasyStand parcel through CREATOR.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

public class EasyStandItineraryLine implements Parcelable {

	public float latitude;
	public float longitude;
	public String stopName;
	public String stopDescription;
	public String stopCode;
	public float duration;
	public float distance;
	public double timestamp;
	public int sequence;

	public static final Creator<EasyStandItineraryLine> CREATOR = new Creator<EasyStandItineraryLine>() {
		@Override
		public EasyStandItineraryLine createFromParcel(Parcel source) {
			return new EasyStandItineraryLine(source);
		}

		@Override
		public EasyStandItineraryLine[] newArray(int size) {
			return new EasyStandItineraryLine[size];
		}
	};

	public EasyStandItineraryLine() {
	}

	/**
	 * Reads the nine fields in the same order writeToParcel writes them; adding or reordering a
	 * field on one side only misaligns every later read.
	 */
	protected EasyStandItineraryLine(Parcel in) {
		latitude = in.readFloat();
		longitude = in.readFloat();
		stopName = in.readString();
		stopDescription = in.readString();
		stopCode = in.readString();
		duration = in.readFloat();
		distance = in.readFloat();
		// timestamp is a double on both sides, unlike the float duration and distance.
		timestamp = in.readDouble();
		sequence = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(latitude);
		dest.writeFloat(longitude);
		dest.writeString(stopName);
		dest.writeString(stopDescription);
		dest.writeString(stopCode);
		dest.writeFloat(duration);
		dest.writeFloat(distance);
		dest.writeDouble(timestamp);
		dest.writeInt(sequence);
	}
}
