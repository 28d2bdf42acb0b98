/*
 * Turns the messaging array of a response into Message objects, each with an id, a text and a
 * type.
 */
package br.com.bravono.data;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message {

	public String id;

	public String text;

	public String type;

	public Message() {
	}

	public Message(String id, String text, String type) {
		super();
		this.id = id;
		this.text = text;
		this.type = type;
	}

	/**
	 * The messaging array and each entry's id, text and type are required, and a missing one
	 * throws JSONException. The array is read from last to first, so the vector holds the messages
	 * in reverse order.
	 */
	public static Vector<Message> parseJson(JSONObject jsonObj) throws JSONException {
		Vector<Message> messages = new Vector<Message>();

		final JSONArray mensagens = jsonObj.getJSONArray("messaging");
		for (int i = mensagens.length() - 1; i >= 0; i--) {
			final JSONObject obj = mensagens.getJSONObject(i);
			final Message mensagem = new Message();
			mensagem.id = obj.getString("id");
			mensagem.text = obj.getString("text");
			mensagem.type = obj.getString("type");

			messages.add(mensagem);
		}
		return messages;
	}
}
