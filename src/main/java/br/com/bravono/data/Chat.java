/*
 * Holds a chat's id, message id and status. It is filled from ride JSON that uses the key
 * id_mensagem, and written back to JSON under id_message instead. buildChat, the JSON constructor,
 * chatToJson and getJsonArrayChat all use the same three keys apart from that one difference.
 */
package br.com.bravono.data;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Chat implements Serializable {

	private static final long serialVersionUID = -3486731358915525659L;

	public String idChat, idMessage, status;

	public Chat(){}

	/**
	 * getString throws on the first missing key, and the exception is only printed. Fields read
	 * before that key are set, and the later ones keep their previous values.
	 */
	public void buildChat(JSONObject rideChat) {
		try {
			idChat = rideChat.getString("id_chat");
			idMessage = rideChat.getString("id_mensagem");
			status = rideChat.getString("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public JSONObject chatToJson() throws Exception{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("id_chat", idChat);
		jsonObject.put("id_message", idMessage);
		jsonObject.put("status", status);		
		return jsonObject;
	}
	
	public Chat(JSONObject rideChat){
		buildChat(rideChat);
	}
	
	public Chat(String idChat, String idMessage, String status){
		this.idChat = idChat;
		this.idMessage = idMessage;
		this.status = status;
	}

	/**
	 * The single chat is wrapped in a one-element array.
	 */
	public static JSONArray getJsonArrayChat(Chat chat) throws JSONException{
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("id_chat", chat.idChat);
		jsonObject.put("id_message", chat.idMessage);
		jsonObject.put("status", chat.status);
		jsonArray.put(jsonObject);
		return jsonArray;
	}

}
