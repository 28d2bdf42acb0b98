/*
 * Loads two bundled JSON descriptors through DocumentAssets and turns them into static lookup
 * tables of documents and groups, plus detector settings on demand. generateDocumentsMap reads the
 * client descriptor first and treats its ids as a whitelist. It then builds each listed document
 * from the general descriptor, resolves its group through getGroupWithId, and files it by id, by
 * legacy id and under a group key. The getters build their maps lazily whenever the backing static
 * field is still null, and start builds both families up front. getConfigurationsForIds is
 * separate from the cached maps: it re-parses the client descriptor on every call and assembles
 * one detector configuration per requested id for the given side and capture type. Missing
 * per-document config values fall back to the default_config block.
 */
package com.talbetro.vdlibraryimageprocessing;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.talbetro.log.Log;

import g.k.e.DocumentAssets;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * The purpose of this class is to store all the documents and group information
 */
public class VDDocumentsDB
{
    /**
     * Log tag shared by every warning and error this class emits while parsing the descriptors.
     */
    public static final String TAG = "VDDocumentsDB";

    /**
     * Asset name of the client descriptor. It supplies the whitelist of usable document ids, their
     * drawables, the must_be_passed_alone flag, the per-side detector config and default_config.
     */
    public static final String CLIENT_JSON_NAME = "DocumentDescriptorClient.json";
    /**
     * Asset name of the general descriptor. It supplies standard_document_sizes,
     * available_documents and available_groups, and it is parsed by both generateDocumentsMap and
     * generateGroupsMap.
     */
    public static final String GENERAL_JSON_NAME = "DocumentDescriptor.json";

    /* ************************************************************** */
    /* DOCUMENT TYPES                                                 */
    /* ************************************************************** */
    public static final String PASSPORT = "Passport";
    public static final String OTHER = "Other";
    /* ************************************************************** */
    /* ************************************************************** */

    /* ************************************************************** */
    /* GENERIC NAMES                                                  */
    /* ************************************************************** */
    public static final String OTHERS_ID = "XX_XX_XXXX";
    /**
     * Default document type assigned in generateDocumentsMap when a document's properties object
     * has no readable type key.
     */
    public static final String IDCARD_TYPE = "IDCard";
    /**
     * Group id of the placeholder group built for documents whose first group id is not found in
     * the groups map; also the key under which such documents are collected in
     * generalMapWithGroupIdKeys.
     */
    public static final String NOT_GROUPABLE_DOCUMENT = "Not groupable document";
    /**
     * Fallback parsed by Integer.parseInt into neighbours (giving 1) when the cascade xml key is
     * missing for the side.
     */
    public static final String DUMMY_INT = "1";
    /**
     * Fallback parsed as a double into minScore when the template cannot be loaded, and into scale
     * when the cascade xml key is missing; both then become 1.1.
     */
    public static final String DUMMY_DOUBLE = "1.1";
    /**
     * Charset used to decode the raw asset bytes into the JSON string.
     */
    public static final String UTF_8 = "UTF-8";
    /**
     * The two Austrian ids are paired in addSimilarDocuments on either side; the Mexican pair
     * below is paired only for the obverse side.
     */
    public static final String AT_IDCARD_2002 = "AT_IDCard_2002";
    public static final String AT_IDCARD_2010 = "AT_IDCard_2010";
    public static final String MX_IDCARD_2019 = "MX_IDCard_2019";
    public static final String MX_IDCARD_2014 = "MX_IDCard_2014";
    /* ************************************************************** */
    /* ************************************************************** */
    /* ************************************************************** */
    /* GROUP TAGS                                                     */
    /* ************************************************************** */
    public static final String GROUPS = "groups";
    /* ************************************************************** */
    /* ************************************************************** */
    /* ************************************************************** */
    /* TEMPLATES TAGS                                                 */
    /* ************************************************************** */
    public static final String TEMPLATE = "temp_";
    /**
     * TEMPLATE and XML are completed with the side name, so an obverse lookup reads keys such as
     * temp_obverse and xml_obverse.
     */
    public static final String XML = "xml_";
    /* ************************************************************** */
    /* ************************************************************** */
    /* ************************************************************** */
    /* DRAWABLES                                                      */
    /* ************************************************************** */
    //in client JSON
    public static final String DRAWABLES = "drawables";
    /**
     * Key names inside a client document's drawables object; JSON keys are case-sensitive, so the
     * client file must spell each exactly as written here.
     */
    public static final String TEMPLATE_OBVERSE = "template_obverse";
    public static final String TEMPLATE_REVERSE = "Template_reverse";
    /**
     * Its value turns the flag on only when it equals yes ignoring case; any other value, or no
     * key, leaves it false.
     */
    public static final String MUST_BE_PASSED_ALONE = "must_be_passed_alone";
    /**
     * Client-descriptor object that supplies fallback values for config keys a document does not
     * define; getConfigurationsForIds reads it before its loop, so without it the method returns
     * an empty map.
     */
    public static final String DEFAULT_CONFIG = "default_config";
    /* ************************************************************** */
    /* ************************************************************** */

    /* ************************************************************** */
    /* DESCRIPTION ITEMS                                              */
    /* ************************************************************** */
    //in base JSON
    public static final String DESCRIPTION = "description";
    public static final String SHORT_DESCRIPTION = "short_description";
    public static final String NAME = "name";

    //in standard_document_sizes
    public static final String STANDARD_DOCUMENT_SIZES = "standard_document_sizes";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";

    //in available_documents
    public static final String AVAILABLE_DOCUMENTS = "available_documents";
    /**
     * Keys read from each available_documents entry; id and legacy_id are required, and the others
     * fall back to defaults when absent.
     */
    public static final String ID = "id";
    public static final String LEGACY_ID = "legacy_id";
    public static final String PROPERTIES = "properties";
    public static final String IMAGE_TYPES = "image_types";
    /**
     * Besides matching image_types values, these two strings are the side suffix appended to every
     * config key in getConfigurationsForIds.
     */
    public static final String OBVERSE = "obverse";
    public static final String REVERSE = "reverse";

    //in properties
    public static final String COUNTRY = "country";
    public static final String LANGUAGE = "language";
    public static final String TYPE = "type";
    public static final String YEAR = "year";

    /**
     * Links a document to a key of standard_document_sizes, which is how its proportion is looked
     * up.
     */
    public static final String STANDARD_TYPE = "standard_type";

    //in available_groups
    public static final String AVAILABLE_GROUPS = "available_groups";
    /**
     * Legacy key of a group, used for groupsMapWithLegacyIdKeys.
     */
    public static final String LEGACY_GROUP_ID = "legacy_group_id";

    //in config
    public static final String CONFIG = "config";
    /**
     * Config prefixes are completed with the side, for example min_score_reverse; the two divisor
     * prefixes may also carry the video infix first, giving min_size_divisor_height_video_reverse.
     */
    public static final String MIN_SCORE = "min_score_";
    public static final String SCALE = "scale_";
    public static final String NEIGHBOURS = "neighbours_";
    public static final String RECTANGLE = "rectangles_";
    public static final String DIVISOR_HEIGHT = "min_size_divisor_height_";
    public static final String DIVISOR_WIDTH = "min_size_divisor_width_";
    public static final String PYRAMID_RANGE = "range_pyr_";
    public static final String PYRAMID_FACTOR = "pyr_factor_";
    public static final String GRAY = "gray_";
    public static final String ROI_FACTOR = "factor_roi_";
    public static final String MIN_FACTOR_IMG_TEMPLATE = "min_factor_img_templ_";
    public static final String THRESHOLD_AREA = "th_area_";
    public static final String PREV_MARGIN = "prev_margin_";
    /**
     * Inserted between a divisor prefix and the side only when the capture type is VIDEO; no other
     * key uses it.
     */
    public static final String VIDEO_SUFFIX = "video_";

    /**
     * Transform factors for the cascade result (xml) and the template match (templ); each is read
     * per side with a default_config fallback.
     */
    public static final String X_TRANSFORM_FACTOR_XML = "x_transform_factor_xml_";
    public static final String Y_TRANSFORM_FACTOR_XML = "y_transform_factor_xml_";
    public static final String WIDTH_TRANSFORM_FACTOR_XML = "width_transform_factor_xml_";
    public static final String HEIGHT_TRANSFORM_FACTOR_XML = "height_transform_factor_xml_";
    public static final String X_TRANSFORM_FACTOR_TEMPLATE = "x_transform_factor_templ_";
    public static final String Y_TRANSFORM_FACTOR_TEMPLATE = "y_transform_factor_templ_";
    public static final String WIDTH_TRANSFORM_FACTOR_TEMPLATE = "width_transform_factor_templ_";
    public static final String HEIGHT_TRANSFORM_FACTOR_TEMPLATE = "height_transform_factor_templ_";
    /* ************************************************************** */
    /* ************************************************************** */


    /* ************************************************************** */
    /* VARIABLES                                                      */
    /* ************************************************************** */
    // Data structure for finding easily the documents
    public static Map<String, ValiDasDocument> documentsMapWithIdKeys;
    /**
     * Same document objects keyed by legacy id; if two documents share a legacy id, the one parsed
     * later replaces the earlier.
     */
    public static Map<String, ValiDasDocument> documentsMapWithLegacyIdKeys;

    // Data structure for finding easily the general groups
    public static Map<String, ValiDasGroup> groupsMapWithIdKeys;
    public static Map<String, ValiDasGroup> groupsMapWithLegacyIdKeys;

    /**
     * Group id to the documents in that group, plus the special keys NOT_GROUPABLE_DOCUMENT and
     * PASSPORT; getAllDocumentsByGroup hands out this same map instance.
     */
    public static Map<String, List<ValiDasDocument>> generalMapWithGroupIdKeys;

    // Map with the document proportions
    public static Map<String, Float> documentProportions = new HashMap<>();
    /* ************************************************************** */
    /* ************************************************************** */

    /* ************************************************************** */
    /* FUNCTIONS                                                      */
    /* ************************************************************** */

    public static List<String> addSimilarDocuments(List<String> termIds, List<String> availableIdDocs, CaptureSide side) {
        // Some documents share layout and structure with others (like the AT documents), so the similar ones
        // are added to the list too.
        // If the docs to be added exist in the available docs we will add them. This way we avoid having more
        // documents than available.

        List<String> resultList = new ArrayList<>(termIds);
        // Loops over the caller's list, not resultList, so an id added here never triggers another
        // addition, and the contains checks keep duplicates out. Example: termIds
        // [AT_IDCard_2002], available contains AT_IDCard_2010, giving [AT_IDCard_2002,
        // AT_IDCard_2010].
        for (String termId : termIds) {
            // AUSTRIA CASE - 2002 and 2010 models are added together
            if (termId.equalsIgnoreCase(AT_IDCARD_2002) && !resultList.contains(AT_IDCARD_2010)) {
                // termId is matched ignoring case, but the availability check and the added id use
                // the exact spelling of the constant. A term at_idcard_2002 therefore still adds
                // AT_IDCard_2010.
                if (availableIdDocs.contains(AT_IDCARD_2010))
                    resultList.add(AT_IDCARD_2010);
            } else if (termId.equalsIgnoreCase(AT_IDCARD_2010) && !resultList.contains(AT_IDCARD_2002)) {
                if (availableIdDocs.contains(AT_IDCARD_2002))
                    resultList.add(AT_IDCARD_2002);
            }

            // MEXICO CASE - 2014 and 2019 models are added together, only for the obverse
            if (side != null && side.equals(CaptureSide.OBVERSE)){
                // Reached only for the OBVERSE side; a null side or REVERSE never pairs the
                // Mexican models.
                if (termId.equalsIgnoreCase(MX_IDCARD_2014) && !resultList.contains(MX_IDCARD_2019)){
                    if (availableIdDocs.contains(MX_IDCARD_2019))
                        resultList.add(MX_IDCARD_2019);
                } else if (termId.equalsIgnoreCase(MX_IDCARD_2019) && !resultList.contains(MX_IDCARD_2014)){
                    if (availableIdDocs.contains(MX_IDCARD_2014))
                        resultList.add(MX_IDCARD_2014);
                }
            }

        }
        // A new list whose first entries are the caller's ids in their order, followed by any
        // added partners; the input list is not modified.
        return resultList;
    }

    /**
     * Two passes: the client descriptor fills a temporary id map, then the general descriptor
     * creates the public documents for ids that map contains. A RuntimeException from
     * loadJsonFromAsset in the second pass is not caught, so it reaches the caller after the three
     * maps have been reset to empty.
     */
    public static void generateDocumentsMap()
    {
        documentsMapWithIdKeys = new HashMap<>();
        documentsMapWithLegacyIdKeys = new HashMap<>();
        generalMapWithGroupIdKeys = new HashMap<>();

        // Temporary map holding drawables and the alone flag per client id; it also acts as the
        // whitelist the second pass checks.
        Map<String, ValiDasDocument> clientDocumentsMapWithIdKeys = new HashMap<>();
        try
        {
            // This first pass catches every exception. If the client asset cannot be read or
            // parsed, the map stays empty and every document in the general descriptor is skipped
            // below.
            JSONObject rootJsonObj = new JSONObject(loadJsonFromAsset(CLIENT_JSON_NAME));
            JSONArray availableDocuments = rootJsonObj.getJSONArray(AVAILABLE_DOCUMENTS);

            // A failing getJSONObject or missing id throws a JSONException out of the loop to the
            // outer catch, so entries after it are ignored while earlier ones are kept.
            for (int i = 0; i < availableDocuments.length(); i++)
            {
                JSONObject itemObj = availableDocuments.getJSONObject(i);
                String id = itemObj.getString(ID);

                ValiDasDocument clientDocument = ValiDasDocument.create();

                try
                {
                    // A missing key makes getString throw; the catch below then stores false, the
                    // same result as any value other than yes.
                    if ("yes".equalsIgnoreCase(itemObj.getString(MUST_BE_PASSED_ALONE)))
                        clientDocument.setMustBePassedAlone(true);
                    else
                        clientDocument.setMustBePassedAlone(false);
                }
                catch (Exception e)
                {
                    Log.w(TAG, e.getMessage());
                    clientDocument.setMustBePassedAlone(false);
                }

                // A missing drawables object skips both setters. Inside it, each template name is
                // read independently, so one missing name leaves only that setter uncalled.
                try // drawables
                {
                    JSONObject drawablesObj = itemObj.getJSONObject(DRAWABLES);

                    try
                    {
                        clientDocument.setTemplateDrawableObverse(drawablesObj.getString(TEMPLATE_OBVERSE));
                    }
                    catch (Exception e)
                    {
                        Log.w(TAG, e.getMessage());
                    }

                    try
                    {
                        clientDocument.setTemplateDrawableReverse(drawablesObj.getString(TEMPLATE_REVERSE));
                    }
                    catch (Exception e)
                    {
                        Log.w(TAG, e.getMessage());
                    }
                }
                catch (Exception e)
                {
                    Log.w(TAG, e.getMessage());
                }
                // A repeated id in the client file replaces the earlier entry.
                clientDocumentsMapWithIdKeys.put(id, clientDocument);
            }
        }
        catch (Exception e)
        {
            Log.w(TAG, e.getMessage(), e);
        }

        try
        {
            // Only JSONException is caught for this pass, so a failure to read the asset
            // propagates to the caller.
            JSONObject rootJsonObj = new JSONObject(loadJsonFromAsset(GENERAL_JSON_NAME));

            // Sizes are optional: a missing object or malformed entry is logged and stops further
            // sizes, but the sizes already stored and the document parsing continue.
            try {
                JSONObject standardDocumentSizesObj = rootJsonObj.getJSONObject(STANDARD_DOCUMENT_SIZES);
                Iterator<String> docProportionsKeys = standardDocumentSizesObj.keys();
                while (docProportionsKeys.hasNext()) {
                    String key = docProportionsKeys.next();
                    JSONObject proportionObj = standardDocumentSizesObj.getJSONObject(key);
                    String width = proportionObj.getString(WIDTH);
                    String height = proportionObj.getString(HEIGHT);
                    // Width and height must be numeric strings. Example: width 85.6 and height
                    // 53.98 give about 1.586. A height of 0 gives Infinity, and 0 over 0 gives
                    // NaN, without throwing.
                    Float proportion = Float.parseFloat(width) / Float.parseFloat(height);
                    documentProportions.put(key, proportion);
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }

            // A missing available_documents array ends this pass through the JSONException catch,
            // leaving the document maps empty.
            JSONArray availableDocuments = rootJsonObj.getJSONArray(AVAILABLE_DOCUMENTS);

            for (int i = 0; i < availableDocuments.length(); i++)
            {
                JSONObject itemObj = availableDocuments.getJSONObject(i);

                //region must be in client configuration
                String id;
                String legacyId;
                try
                {
                    id = itemObj.getString(ID);

                    // Whitelist check: documents absent from the client descriptor never reach any
                    // public map.
                    if (clientDocumentsMapWithIdKeys.get(id) == null)
                    {
                        Log.i(TAG, "Client JSON doesn't contain document " + id + " and it will not be available");
                        continue;
                    }

                    // A missing legacy_id skips the document, so every stored document has both
                    // keys.
                    legacyId = itemObj.getString(LEGACY_ID);
                }
                catch (Exception e)
                {
                    Log.w(TAG, e.getMessage());
                    continue;
                }
                //endregion

                JSONObject propertiesObj = itemObj.getJSONObject(PROPERTIES);

                // Only the first entry of groups is used. With no groups array, or an empty one,
                // the id stays empty and the lookup below misses unless some group was stored
                // under the empty id.
                String groupIdTemp = "";
                try
                {
                    JSONArray groupJsonArr = itemObj.getJSONArray(GROUPS);
                    groupIdTemp = groupJsonArr.getString(0);
                }
                catch (Exception e)
                {
                    Log.w(TAG, e.getMessage());
                }

                // May trigger generateGroupsMap on first use, which parses the general descriptor
                // a second time.
                ValiDasGroup pGroupTemp = getGroupWithId(groupIdTemp);
                if (pGroupTemp == null)
                {
                    // A new placeholder per document, carrying the document's legacy id as its
                    // legacy group id; it is not added to either group map.
                    pGroupTemp = new ValiDasGroup(NOT_GROUPABLE_DOCUMENT, legacyId, "");
                    Log.i(TAG, "group for document " + id + " is not in available_groups");
                }

                // Optional text fields default to empty strings and only log when missing.
                String shortDescription = "";
                try
                {
                    shortDescription = itemObj.getString(SHORT_DESCRIPTION);
                }
                catch (Exception e)
                {
                    Log.w(TAG, e.getMessage());
                }

                String description = "";
                try
                {
                    description = itemObj.getString(DESCRIPTION);
                }
                catch (Exception e)
                {
                    Log.w(TAG, e.getMessage());
                }

                String standardType="";
                try {
                    standardType = itemObj.getString(STANDARD_TYPE);
                } catch (Exception e) {
                    Log.w(TAG, e.getMessage());
                }

                // Values other than obverse or reverse, ignoring case, are ignored; without the
                // array both flags stay false.
                boolean obverse = false;
                boolean reverse = false;

                try
                {
                    JSONArray imageTypes = itemObj.getJSONArray(IMAGE_TYPES);

                    for (int j = 0; j < imageTypes.length(); j++)
                    {
                        if (imageTypes.getString(j).equalsIgnoreCase(OBVERSE))
                            obverse = true;
                        else if (imageTypes.getString(j).equalsIgnoreCase(REVERSE))
                            reverse = true;
                    }
                }
                catch (Exception e)
                {
                    Log.w(TAG, e.getMessage());
                }

                // propertiesObj was fetched without a guard, so a document lacking properties
                // throws to the outer catch and ends the loop for all documents after it; inside
                // properties, each field is optional.
                String country = "";
                try
                {
                    country = propertiesObj.getString(COUNTRY);
                }
                catch (Exception e)
                {
                    Log.w(TAG, e.getMessage());
                }

                String language = "";
                try
                {
                    language = propertiesObj.getString(LANGUAGE);
                }
                catch (Exception e)
                {
                    Log.w(TAG, e.getMessage());
                }

                // Missing type defaults to IDCard.
                String type = IDCARD_TYPE;
                try
                {
                    type = propertiesObj.getString(TYPE);
                }
                catch (Exception e)
                {
                    Log.w(TAG, e.getMessage());
                }

                // Missing year defaults to the document id itself.
                String year = id;
                try
                {
                    year = propertiesObj.getString(YEAR);
                }
                catch (Exception e)
                {
                    Log.w(TAG, e.getMessage());
                }

                ValiDasDocument pDocTemp = ValiDasDocument.createWithIds(id, legacyId);

                pDocTemp.setGroup(pGroupTemp);
                pDocTemp.setCountry(country);
                pDocTemp.setShortDescription(shortDescription);
                pDocTemp.setDescription(description);
                pDocTemp.setStandardType(standardType);
                pDocTemp.setObverse(obverse);
                pDocTemp.setReverse(reverse);
                pDocTemp.setLanguage(language);
                pDocTemp.setType(type);
                pDocTemp.setYear(year);

                // The false set here is always replaced below, because documents without a client
                // entry were skipped earlier, so the branch at the client lookup runs for every
                // document that reaches it.
                pDocTemp.setMustBePassedAlone(false);
                // Null when the standard type is empty or has no entry in standard_document_sizes.
                pDocTemp.setProportion(documentProportions.get(standardType));

                if (clientDocumentsMapWithIdKeys.get(id) != null) // client doc is allowed to be null
                {
                    pDocTemp.setTemplateDrawableObverse(clientDocumentsMapWithIdKeys.get(id).getTemplateDrawableObverse());
                    pDocTemp.setTemplateDrawableReverse(clientDocumentsMapWithIdKeys.get(id).getTemplateDrawableReverse());
                    pDocTemp.setMustBePassedAlone(clientDocumentsMapWithIdKeys.get(id).getMustBePassedAlone());
                }

                // A repeated id replaces the earlier document in the id map, while both copies are
                // still appended to their group list below.
                documentsMapWithIdKeys.put(id, pDocTemp);
                documentsMapWithLegacyIdKeys.put(legacyId, pDocTemp);

                List<ValiDasDocument> docsList;
                // Bucketing order: placeholder-group documents first, then a document whose own id
                // is Passport ignoring case, then everything else by its group id.
                if(pDocTemp.getGroup().getId().equalsIgnoreCase(VDDocumentsDB.NOT_GROUPABLE_DOCUMENT)) {
                    docsList = generalMapWithGroupIdKeys.get(VDDocumentsDB.NOT_GROUPABLE_DOCUMENT);
                    if(docsList == null) {
                        docsList = new ArrayList<>();
                        docsList.add(pDocTemp);
                        generalMapWithGroupIdKeys.put(VDDocumentsDB.NOT_GROUPABLE_DOCUMENT, docsList);
                    } else {
                        docsList.add(pDocTemp);
                    }
                } else if (pDocTemp.getId().equalsIgnoreCase(PASSPORT)) {
                    docsList = new ArrayList<>();
                    docsList.add(pDocTemp);
                    generalMapWithGroupIdKeys.put(PASSPORT, docsList);
                } else {
                    // Group ids are used as keys exactly as stored, so group ids that differ only
                    // in case form separate lists.
                    docsList = generalMapWithGroupIdKeys.get(pDocTemp.getGroup().getId());
                    if (docsList == null) {
                        docsList = new ArrayList<>();
                        docsList.add(pDocTemp);
                        generalMapWithGroupIdKeys.put(pDocTemp.getGroup().getId(), docsList);
                    } else {
                        docsList.add(pDocTemp);
                    }
                }
            }
        }
        catch (JSONException e)
        {
            // Reached when available_documents or an item's properties is missing, or an item is
            // not an object; documents stored before the failure remain in the maps.
            Log.e(TAG, "General JSON error generating documents map: " + e.getMessage());
        }
    }

    /**
     * Rebuilds both group maps from available_groups, assigning fresh maps first so that a failure
     * leaves them empty and non-null. A RuntimeException from loadJsonFromAsset is not caught
     * here.
     */
    public static void generateGroupsMap()
    {
        groupsMapWithIdKeys = new HashMap<>();
        groupsMapWithLegacyIdKeys = new HashMap<>();

        try
        {
            JSONObject rootJsonObj = new JSONObject(loadJsonFromAsset(GENERAL_JSON_NAME));
            JSONArray availableGroups = rootJsonObj.getJSONArray(AVAILABLE_GROUPS);

            for (int i = 0; i < availableGroups.length(); i++)
            {
                JSONObject itemObj = availableGroups.getJSONObject(i);
                String id = "";
                String legacyGroupId;
                // If id is missing, both keys stay empty. If only legacy_group_id is missing, the
                // id is kept and the legacy key becomes empty. Groups sharing a key overwrite each
                // other in that map.
                try
                {
                    id = itemObj.getString(ID);
                    legacyGroupId = itemObj.getString(LEGACY_GROUP_ID);
                }
                catch (Exception e)
                {
                    Log.e(TAG, e.getMessage());
                    legacyGroupId = "";
                }

                String description = "";
                try
                {
                    description = itemObj.getString(DESCRIPTION);
                }
                catch (Exception e)
                {
                    Log.e(TAG, e.getMessage());
                }

                // Description defaults to empty when the key is missing.
                ValiDasGroup pGroupTemp = new ValiDasGroup(id, legacyGroupId, description);

                groupsMapWithIdKeys.put(id, pGroupTemp);
                groupsMapWithLegacyIdKeys.put(legacyGroupId, pGroupTemp);
            }
        }
        catch (JSONException e)
        {
            Log.e(TAG, "General JSON error generating groups map: " + e.getMessage(), e);
        }
    }

    /**
     * Returns the live static map rather than a copy, so changes made by callers are seen by every
     * later caller.
     */
    public static Map<String, List<ValiDasDocument>> getAllDocumentsByGroup()
    {
        if (generalMapWithGroupIdKeys == null)
            generateDocumentsMap();
        return generalMapWithGroupIdKeys;
    }

    /**
     * Parses the client descriptor on each call, independently of the cached maps. Ids are matched
     * case-sensitively with contains, and ids not in the client file get no entry. For each match,
     * every value is read as a string and parsed only after all are collected.
     */
    public static Map<String, VDDocumentDetectorBaseConfiguration> getConfigurationsForIds(Context ctx, List<String> pAvailablesToIds, @NonNull CaptureSide side, @NonNull CaptureType type)
    {
        Map<String, VDDocumentDetectorBaseConfiguration> configurations = new HashMap<>();
        try
        {
            JSONObject docDescClient = new JSONObject(loadJsonFromAsset(CLIENT_JSON_NAME));
            JSONArray availableDocuments = docDescClient.getJSONArray(AVAILABLE_DOCUMENTS);
            // Required: without default_config the JSONException reaches the outer catch before
            // the loop, and an empty map is returned.
            JSONObject defaultValues = docDescClient.getJSONObject(DEFAULT_CONFIG);
            for (int i = 0; i < availableDocuments.length(); i++)
            {
                JSONObject jsonObject = availableDocuments.getJSONObject(i);
                String id = jsonObject.getString(ID);
                if (pAvailablesToIds.contains(id))
                {
                    VDDocumentDetectorBaseConfiguration config = new VDDocumentDetectorBaseConfiguration();
                    config.setDocumentId(id);
                    // Any failure inside this block is logged, and the partly filled config is
                    // still stored, since setters run only after all values are read.
                    try
                    {
                        JSONObject configJsonObj = jsonObject.getJSONObject(CONFIG);
                        String _SIDE = "";
                        // Both enum constants set a suffix, so _SIDE is obverse or reverse and
                        // keys look like temp_obverse.
                        switch (side)
                        {
                            case OBVERSE:
                                _SIDE = OBVERSE;
                                break;
                            case REVERSE:
                                _SIDE = REVERSE;
                                break;
                        }

                        String minScore;
                        Bitmap bitmapTemp;
                        // The minimum score is read only when the template key and DocumentAssets.drawable succeed.
                        // Otherwise the score is DUMMY_DOUBLE and the template image is null.
                        try
                        {
                            // If the template key or the drawable load fails, the catch below sets
                            // minScore to 1.1 and the image to null. The same happens if min_score
                            // is missing in both the document config and the defaults, discarding
                            // a bitmap that did load.
                            bitmapTemp = DocumentAssets.drawable(ctx, configJsonObj.getString(TEMPLATE + _SIDE));

                            try
                            {
                                minScore = configJsonObj.getString(MIN_SCORE + _SIDE);
                            }
                            catch (Exception ex)
                            {
                                minScore = defaultValues.getString(MIN_SCORE + _SIDE);
                                Log.w(TAG, ex.getMessage());
                            }
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            minScore = DUMMY_DOUBLE;
                            bitmapTemp = null;
                        }

                        String xmlStr;
                        String scale;
                        String neighbours;
                        try
                        {
                            // xml_ plus the side is required for cascade values. Without it,
                            // neighbours becomes 1, scale becomes 1.1, and no cascade path is set.
                            xmlStr = configJsonObj.getString(XML + _SIDE);

                            // A missing scale or neighbours falls back to default_config, and is
                            // left empty when that has no entry either
                            scale = "";
                            neighbours = "";
                            try
                            {
                                // optString does not throw. When both sources lack the key the
                                // value is empty, so parsing it later throws; by then only the
                                // cascade path and rectangles are set, and the config is stored
                                // that way.
                                scale = configJsonObj.optString(SCALE + _SIDE, defaultValues.optString(SCALE + _SIDE));
                                neighbours = configJsonObj.optString(NEIGHBOURS + _SIDE, defaultValues.optString(NEIGHBOURS + _SIDE));
                            }
                            catch (Exception e)
                            {
                                Log.w(TAG, e.getMessage());
                            }
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            neighbours = DUMMY_INT;
                            scale = DUMMY_DOUBLE;
                            xmlStr = null;
                        }

                        // Defaults to True. Boolean.parseBoolean is true only for true ignoring
                        // case, so any other value turns rectangles off.
                        String rectangles = "True";
                        try
                        {
                            rectangles = configJsonObj.getString(RECTANGLE + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                        }

                        String prefix = "";
                        // Only the divisor keys use this prefix. For VIDEO and REVERSE the lookup
                        // becomes min_size_divisor_height_video_reverse.
                        if (type == VDDocumentsDB.CaptureType.VIDEO)
                            prefix = VIDEO_SUFFIX;

                        String divisorHeight;
                        try
                        {
                            divisorHeight = configJsonObj.getString(DIVISOR_HEIGHT + prefix + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            // This fallback pattern repeats for the remaining values. If
                            // default_config also lacks the key, getString throws to the outer
                            // catch, and the stored config then has only its document id.
                            divisorHeight = defaultValues.getString(DIVISOR_HEIGHT + prefix + _SIDE);
                        }
                        String divisorWidth;
                        try
                        {
                            divisorWidth = configJsonObj.getString(DIVISOR_WIDTH + prefix + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            divisorWidth = defaultValues.getString(DIVISOR_WIDTH + prefix + _SIDE);
                        }

                        String pyramidRange;
                        try
                        {
                            pyramidRange = configJsonObj.getString(PYRAMID_RANGE + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            pyramidRange = defaultValues.getString(PYRAMID_RANGE + _SIDE);
                        }

                        String pyramidFactor;
                        try
                        {
                            pyramidFactor = configJsonObj.getString(PYRAMID_FACTOR + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            pyramidFactor = defaultValues.getString(PYRAMID_FACTOR + _SIDE);
                        }

                        String gray;
                        try
                        {
                            gray = configJsonObj.getString(GRAY + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            gray = defaultValues.getString(GRAY + _SIDE);
                        }

                        String roiFactor;
                        try
                        {
                            roiFactor = configJsonObj.getString(ROI_FACTOR + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            roiFactor = defaultValues.getString(ROI_FACTOR + _SIDE);
                        }

                        String minimumFactor;
                        try
                        {
                            minimumFactor = configJsonObj.getString(MIN_FACTOR_IMG_TEMPLATE + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            minimumFactor = defaultValues.getString(MIN_FACTOR_IMG_TEMPLATE + _SIDE);
                        }

                        String thresholdArea;
                        try
                        {
                            thresholdArea = configJsonObj.getString(THRESHOLD_AREA + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            thresholdArea = defaultValues.getString(THRESHOLD_AREA + _SIDE);
                        }

                        String previousMargin;
                        try
                        {
                            previousMargin = configJsonObj.getString(PREV_MARGIN + _SIDE);
                        }
                        catch (Exception e)
                        {
                            // Same fallback as the others but without logging the missing document
                            // key.
                            previousMargin = defaultValues.getString(PREV_MARGIN + _SIDE);
                        }

                        String xFactor;
                        try
                        {
                            xFactor = configJsonObj.getString(X_TRANSFORM_FACTOR_XML + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            xFactor = defaultValues.getString(X_TRANSFORM_FACTOR_XML + _SIDE);
                        }

                        String yFactor;
                        try
                        {
                            yFactor = configJsonObj.getString(Y_TRANSFORM_FACTOR_XML + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            yFactor = defaultValues.getString(Y_TRANSFORM_FACTOR_XML + _SIDE);
                        }

                        String xmlWidthFactor;
                        try
                        {
                            xmlWidthFactor = configJsonObj.getString(WIDTH_TRANSFORM_FACTOR_XML + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            xmlWidthFactor = defaultValues.getString(WIDTH_TRANSFORM_FACTOR_XML + _SIDE);
                        }

                        String xmlHeightFactor;
                        try
                        {
                            xmlHeightFactor = configJsonObj.getString(HEIGHT_TRANSFORM_FACTOR_XML + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            xmlHeightFactor = defaultValues.getString(HEIGHT_TRANSFORM_FACTOR_XML + _SIDE);
                        }

                        String xTemplateFactor;
                        try
                        {
                            xTemplateFactor = configJsonObj.getString(X_TRANSFORM_FACTOR_TEMPLATE + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            xTemplateFactor = defaultValues.getString(X_TRANSFORM_FACTOR_TEMPLATE + _SIDE);
                        }

                        String yTemplateFactor;
                        try
                        {
                            yTemplateFactor = configJsonObj.getString(Y_TRANSFORM_FACTOR_TEMPLATE + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            yTemplateFactor = defaultValues.getString(Y_TRANSFORM_FACTOR_TEMPLATE + _SIDE);
                        }

                        String templateWidthFactor;
                        try
                        {
                            templateWidthFactor = configJsonObj.getString(WIDTH_TRANSFORM_FACTOR_TEMPLATE + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            templateWidthFactor = defaultValues.getString(WIDTH_TRANSFORM_FACTOR_TEMPLATE + _SIDE);
                        }
                        String templateHeightFactor;
                        try
                        {
                            templateHeightFactor = configJsonObj.getString(HEIGHT_TRANSFORM_FACTOR_TEMPLATE + _SIDE);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e.getMessage());
                            templateHeightFactor = defaultValues.getString(HEIGHT_TRANSFORM_FACTOR_TEMPLATE + _SIDE);
                        }

                        // A null xml name means the cascade lookup failed above; the path is set
                        // to null explicitly in that case.
                        if (xmlStr != null)
                            config.setCascadePath(DocumentAssets.cascadePath(xmlStr));
                        else
                            config.setCascadePath(null);

                        config.setRectangles(Boolean.parseBoolean(rectangles));
                        // Integer fields such as neighbours, pyramid range, threshold area and
                        // previous margin must be whole-number strings. A value like 3.0 throws
                        // NumberFormatException here and leaves every later setter uncalled.
                        config.setNeighbours(Integer.parseInt(neighbours));
                        config.setScale(Double.parseDouble(scale));
                        config.setDivisorHeight(Double.parseDouble(divisorHeight));
                        config.setDivisorWidth(Double.parseDouble(divisorWidth));
                        config.setTemplateImage(bitmapTemp);
                        config.setMinScore(Double.parseDouble(minScore));

                        config.setPyramidRange(Integer.parseInt(pyramidRange));
                        config.setPyramidFactor(Double.parseDouble(pyramidFactor));
                        config.setGray(Boolean.parseBoolean(gray));
                        config.setRoiFactor(Double.parseDouble(roiFactor));
                        config.setMinimumFactor(Double.parseDouble(minimumFactor));
                        config.setThresholdArea(Integer.parseInt(thresholdArea));
                        config.setPreviousMargin(Integer.parseInt(previousMargin));

                        config.setXTransformationFactor(Double.parseDouble(xFactor));
                        config.setXTemplateTransformationFactor(Double.parseDouble(xTemplateFactor));
                        config.setYTransformationFactor(Double.parseDouble(yFactor));
                        config.setYTemplateTransformationFactor(Double.parseDouble(yTemplateFactor));
                        config.setWidthTransformationFactor(Double.parseDouble(xmlWidthFactor));
                        config.setWidthTemplateTransformationFactor(Double.parseDouble(templateWidthFactor));
                        config.setHeightTransformationFactor(Double.parseDouble(xmlHeightFactor));
                        config.setHeightTemplateTransformationFactor(Double.parseDouble(templateHeightFactor));
                    }
                    catch (Exception e)
                    {
                        Log.w(TAG, e.getMessage(), e);
                    }
                    // Stored even when the block above failed, so callers can receive configs with
                    // only the id set, or only partly filled.
                    configurations.put(id, config);
                }
            }
        }
        catch (JSONException e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
        // Holds one entry per requested id found in the client descriptor; it is empty when the
        // client asset parses but default_config or available_documents is missing.
        return configurations;
    }

    /**
     * Never returns null: an unknown id yields a new document with legacy id 0, which is not
     * cached, so each call for it creates another object.
     */
    @NonNull
    public static ValiDasDocument getDocumentWithId(String pIdDoc)
    {
        if (documentsMapWithIdKeys == null)
            generateDocumentsMap();
        ValiDasDocument valiDasDocument = documentsMapWithIdKeys.get(pIdDoc);
        if (valiDasDocument == null)
        {
            valiDasDocument = ValiDasDocument.createWithIds(pIdDoc, String.valueOf(0));
        }
        return valiDasDocument;
    }

    /**
     * Unlike getDocumentWithId, returns null when the legacy id is unknown.
     */
    public static ValiDasDocument getDocumentWithLegacyID(String pLegacyIdDoc)
    {
        if (documentsMapWithLegacyIdKeys == null)
            generateDocumentsMap();
        return documentsMapWithLegacyIdKeys.get(pLegacyIdDoc);
    }

    /**
     * Null when the id is unknown; the map may contain an empty-string key for groups that lacked
     * an id.
     */
    public static ValiDasGroup getGroupWithId(String pIdGroup)
    {
        if (groupsMapWithIdKeys == null)
            generateGroupsMap();
        return groupsMapWithIdKeys.get(pIdGroup);
    }

    /**
     * Null when unknown; groups missing their legacy key share the empty-string key, and the last
     * of them wins.
     */
    public static ValiDasGroup getGroupWithLegacyId(String pLegacyIdGroup)
    {
        if (groupsMapWithLegacyIdKeys == null)
            generateGroupsMap();
        return groupsMapWithLegacyIdKeys.get(pLegacyIdGroup);
    }

    /**
     * Reads the whole asset into a String. A failed read or a null stream ends with a
     * RuntimeException rather than returning null; callers parsing JSON see that before any
     * JSONException.
     */
    public static String loadJsonFromAsset(String pJsonName)
    {
        String json = null;
        try
        {
            // If open returns null, calling available or read throws NullPointerException, which
            // the catch below logs before the RuntimeException.
            InputStream inputStream = DocumentAssets.open(pJsonName);

            int fileSize = 0;
            try
            {
                // If available fails, the size stays 0 and the result is an empty string; no
                // exception is thrown here, and the JSONObject parse of it fails in the caller.
                fileSize = inputStream.available();
            }
            catch (IOException e)
            {
                Log.e(TAG, e.getMessage(), e);
            }

            // The buffer is sized by available and filled with one read call whose count is
            // ignored.
            byte[] buffer = new byte[fileSize];

            //noinspection ResultOfMethodCallIgnored
            inputStream.read(buffer);
            inputStream.close();

            json = new String(buffer, UTF_8);

        }
        catch (IOException ex)
        {
            Log.e(TAG, ex.getMessage(), ex);
        }
        catch (NullPointerException npe)
        {
            Log.e(TAG, npe.getMessage(), npe);
        }

        // json is null only when reading threw, so an empty but readable asset returns an empty
        // string instead of throwing.
        if (json == null)
            throw new RuntimeException("JSON " + pJsonName + " is empty.");
        return json;
    }

    /**
     * Builds the document maps before the group maps, but generateDocumentsMap already builds the
     * groups through getGroupWithId, so the second check normally finds them present.
     */
    public static void start()
    {
        if (documentsMapWithIdKeys == null)
            generateDocumentsMap();
        if (groupsMapWithIdKeys == null)
            generateGroupsMap();
    }

    /* ************************************************************** */
    /* ************************************************************** */
    /* ************************************************************** */

    /* ************************************************************** */
    /* STATIC CLASSES                                                 */
    /* ************************************************************** */
    public enum CaptureType
    {
        /**
         * VIDEO adds the video infix to the two divisor keys in getConfigurationsForIds; DOCUMENT
         * leaves all keys unchanged.
         */
        DOCUMENT,
        VIDEO
    }

    /**
     * Selects the suffix of every config key, and in addSimilarDocuments only OBVERSE enables the
     * Mexican pairing.
     */
    public enum CaptureSide
    {
        OBVERSE,
        REVERSE
    }
    /* ************************************************************** */
    /* ************************************************************** */

}
