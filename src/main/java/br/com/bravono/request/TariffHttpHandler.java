/*
 * Builds the tariff tree from three arrays in the answer. "districts" and "zones" are name tables,
 * and each "schemes" entry names an origin as "district,zone" indexes plus a list of destinations
 * as "district,zone,price". onSuccess resolves the indexes into names and creates the nodes level
 * by level. listClean merges nodes that share a name, first among destination districts and then
 * among origin districts. The finished App.allElementsTariff list stays on the App and is also
 * sent to mResponseHandler.
 */
package br.com.bravono.request;

import android.annotation.SuppressLint;
import android.os.Handler;

import br.com.bravono.App;
import br.com.bravono.data.TariffNode;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the tariff tree (origin district, origin zone, destination district, destination zone
 * with price) into the app-wide list, in place of what it held.
 */
public class TariffHttpHandler
        extends EasyHttpHandler {

    /**
     * mApp owns allElementsTariff, which this handler clears and refills, so every other reader of
     * that list sees the new tariff.
     */
    private final App mApp;

    public TariffHttpHandler(App app, Handler responseHandler) {
        super(responseHandler);
        mApp = app;
    }

    @Override
    @SuppressLint("UseSparseArrays")
    public void onSuccess(int statusCode, String content) {

        if (statusCode != HttpURLConnection.HTTP_OK) {
            sendFailedMessage(mResponseHandler, statusCode, null);
        } else if (content == null || content.length() == 0) { // no response
            sendOkMessage(mResponseHandler, null);
        } else {
            try {
                //Getting parent node
                JSONObject tariffJson = JSONObjectInstrumentation.init(content);

                // ----------------------------------------------
                // Districts
                JSONArray disctricts = tariffJson.getJSONArray("districts");
                List<String> listDistrict = new ArrayList<String>();
                for (int i = 0; i < disctricts.length(); i++) {
                    listDistrict.add(disctricts.getString(i));
                }

                // ----------------------------------------------
                // Zones
                JSONArray zones = tariffJson.getJSONArray("zones");
                List<String> listZones = new ArrayList<String>();
                for (int i = 0; i < zones.length(); i++) {
                    listZones.add(zones.getString(i));
                }

                // ----------------------------------------------
                // Schemes
                JSONArray schemes = tariffJson.getJSONArray("schemes");

                String rulesUrl = tariffJson.optString("link");

                // The answer replaces the tariff held before, so a second load adds nothing twice.
                mApp.allElementsTariff.clear();

                // The list was cleared before this loop, so a scheme that throws leaves it holding
                // only the districts built from earlier schemes while a failure with status 200 is
                // sent.
                for (int i = 0; i < schemes.length(); i++) {
                    JSONObject tariffElement = schemes.getJSONObject(i);
                    ArrayList<TariffNode> originZoneList = new ArrayList<TariffNode>();


                    // ---------- ORIGEM
                    // Destrito
                    // Zona
                    String[] orginInd = tariffElement.getString("origin").split(",");

                    // An "origin" of "3,1" names district 3 and zone 1 of the tables; a
                    // non-numeric or out-of-range index throws and fails the whole answer.
                    String originDistricts = listDistrict.get(Integer.parseInt(orginInd[0]));
                    String originZones = listZones.get(Integer.parseInt(orginInd[1]));

                    TariffNode originDistrict = new TariffNode();
                    // The premium price and the rules link come from the top level, so every
                    // origin district node carries the same values; zone and destination nodes do
                    // not get them.
                    originDistrict.priceBlackCar = tariffJson.optString("price_premium_cars");
                    originDistrict.name = originDistricts;
                    originDistrict.type = TariffNode.Type.ORIGIN_DISTRIC;
                    originDistrict.rulesUrl = rulesUrl;

                    TariffNode originZone = new TariffNode();
                    originZone.name = originZones;
                    originZone.displayName = capitalizeString(originDistricts + " - " + originZones);
                    originZone.type = TariffNode.Type.ORIGIN_ZONE;


                    // ---------- DESTINO
                    // Lista Destino
                    JSONArray destination = tariffElement.getJSONArray("destination");
                    ArrayList<TariffNode> destinationDistrictList = new ArrayList<TariffNode>();
                    for (int j = 0; j < destination.length(); j++) {
                        String[] destInd = destination.getString(j).split(",");
                        String destDistricts = listDistrict.get(Integer.parseInt(destInd[0]));
                        String destZones = listZones.get(Integer.parseInt(destInd[1]));

                        TariffNode destDistrict = new TariffNode();
                        destDistrict.name = destDistricts;
                        destDistrict.type = TariffNode.Type.DESTINATION_DISCTRICT;
                        // Prices live only on destination zones; destination district nodes keep a
                        // null price.
                        destDistrict.price = null;

                        ArrayList<TariffNode> destinationZoneList = new ArrayList<TariffNode>();
                        TariffNode destZone = new TariffNode();
                        destZone.name = destZones;
                        destZone.displayName = capitalizeString(destDistricts + " - " + destZones);
                        destZone.type = TariffNode.Type.DESTINATION_ZONE;
                        // For "2,0,15.50" this zone is listZones[0] under district
                        // listDistrict[2], with the price "15.50" kept as text; a string with
                        // fewer than three parts throws.
                        destZone.price = destInd[2];
                        destinationZoneList.add(destZone);
                        destDistrict.children = destinationZoneList;

                        // Destinations in the same district collapse into one district node whose
                        // children collect every zone of that district for this origin.
                        listClean(destinationDistrictList, destDistrict, destinationZoneList);
                    }

                    originZone.children = destinationDistrictList;
                    originZoneList.add(originZone);
                    // Origin zones are not merged by name, so two schemes with the same district
                    // and zone give that district two zone nodes.
                    originDistrict.children = originZoneList;

                    // Schemes of the same origin district merge by name.
                    listClean(mApp.allElementsTariff, originDistrict, originZoneList);
                }

                sendOkMessage(mResponseHandler, mApp.allElementsTariff);
            } catch (Exception e) {
                sendFailedMessage(mResponseHandler, statusCode, null);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
    }


    /**
     * Adds elementTariff to listElement unless a node with the same name is already there. In that
     * case the new node is dropped and the existing one takes listChildren, which then holds the
     * new children followed by the old ones. For example, an existing "Centro" with children [A]
     * and a new "Centro" with [B] leave one "Centro" with [B, A]. The search stops at the first
     * name match, and equals is case-sensitive, so names that differ only in case stay apart.
     */
    private void listClean(ArrayList<TariffNode> listElement, TariffNode elementTariff, ArrayList<TariffNode> listChildren) {
        // The size check only skips the loop; an empty list gets elementTariff added, just as in
        // the not-found case.
        if (listElement.size() > 0) {
            // Check if district already exist
            boolean exists = false;
            for (int ind = 0; ind < listElement.size(); ind++) {
                TariffNode elementList = listElement.get(ind);

                if (elementList.name.equals(elementTariff.name)) {
                    exists = true;
                    listChildren.addAll(elementList.children);
                    elementList.children = listChildren;
                    break;
                }
            }
            if (!exists) {
                listElement.add(elementTariff);
            }
        } else {
            listElement.add(elementTariff);
        }
    }

    /**
     * Lowercases the text, then uppercases the first letter at the start and after whitespace, a
     * period or an apostrophe: "JARDIM D'ABRIL - ZONA 1" becomes "Jardim D'Abril - Zona 1".
     */
    public static String capitalizeString(String string) {
        char[] chars = string.toLowerCase().toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') { // You can add other chars here
                found = false;
            }
        }
        return String.valueOf(chars);
    }

}
