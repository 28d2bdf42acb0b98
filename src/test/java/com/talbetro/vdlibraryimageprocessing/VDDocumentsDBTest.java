/*
 * Queries the documents database for lookups by ID and legacy ID, grouping by document group,
 * per-document detector configurations and similar-document expansion. The first test calls
 * start() before its lookups. The other two pass the context, ID lists and capture side directly.
 */
package com.talbetro.vdlibraryimageprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VDDocumentsDBTest {

    @Test
    public void documentsAndGroupsComeFromTheDescriptors() {
        VDDocumentsDB.start();
        ValiDasDocument id = VDDocumentsDB.getDocumentWithId("ES_IDCard_2015");
        assertEquals("ES_IDCard", id.getGroup().getId());
        // 85.6 by 54 is the card's width by its height, so the proportion is width over height,
        // about 1.585.
        assertTrue(id.getObverse() && id.getReverse());
        assertEquals(85.6f / 54f, id.getProportion(), 1e-6f);
        assertTrue(VDDocumentsDB.getDocumentWithLegacyID("11").getMustBePassedAlone());
        // Adding the year suffix to the group ID rebuilds the document ID, which shows that legacy
        // group 1 is ES_IDCard.
        assertEquals("ES_IDCard_2015", VDDocumentsDB.getGroupWithLegacyId("1").getId().concat("_2015"));
        // a document the client descriptor doesn't list is not available
        assertEquals("0", VDDocumentsDB.getDocumentWithId("FR_IDCard_2021").getLegacyId());
        // Grouped documents are keyed by their group ID, and documents without a group sit under
        // NOT_GROUPABLE_DOCUMENT. Here each bucket holds one entry.
        Map<String, List<ValiDasDocument>> byGroup = VDDocumentsDB.getAllDocumentsByGroup();
        assertEquals(1, byGroup.get("ES_IDCard").size());
        assertEquals(1, byGroup.get(VDDocumentsDB.NOT_GROUPABLE_DOCUMENT).size());
    }

    @Test
    public void configurationsTakeDocumentValuesOverDefaults() {
        Map<String, VDDocumentDetectorBaseConfiguration> configs = VDDocumentsDB.getConfigurationsForIds(
                RuntimeEnvironment.getApplication(), Arrays.asList("ES_IDCard_2015", "XX_Passport_YYYY"),
                VDDocumentsDB.CaptureSide.OBVERSE, VDDocumentsDB.CaptureType.VIDEO);
        VDDocumentDetectorBaseConfiguration id = configs.get("ES_IDCard_2015");
        // Values set for this document override the defaults: threshold area 2500, 3 neighbours,
        // divisor height 3 and no rectangles. The obverse cascade file is named from the
        // lower-cased ID and side.
        assertEquals(2500, id.getThresholdArea());
        assertEquals(3, id.getNeighbours());
        assertEquals(3.0, id.getDivisorHeight(), 0);
        assertFalse(id.getRectangles());
        assertTrue(id.getCascadePath().endsWith("es_idcard_2015_obverse.xml"));
        VDDocumentDetectorBaseConfiguration passport = configs.get("XX_Passport_YYYY");
        // The passport has no cascade file and keeps the defaults, threshold area 2000 and scale
        // 1.1.
        assertNull(passport.getCascadePath());
        assertEquals(2000, passport.getThresholdArea());
        assertEquals(1.1, passport.getScale(), 0);
    }

    @Test
    public void similarDocumentsAreAddedWhenAvailable() {
        // A similar document is appended only when it is in the available list and is similar on
        // the requested side. MX_IDCard_2019 joins for the obverse but not for the reverse.
        List<String> result = VDDocumentsDB.addSimilarDocuments(Arrays.asList("MX_IDCard_2014"),
                Arrays.asList("MX_IDCard_2019"), VDDocumentsDB.CaptureSide.OBVERSE);
        assertEquals(Arrays.asList("MX_IDCard_2014", "MX_IDCard_2019"), result);
        assertEquals(Arrays.asList("MX_IDCard_2014"), VDDocumentsDB.addSimilarDocuments(Arrays.asList("MX_IDCard_2014"),
                Arrays.asList("MX_IDCard_2019"), VDDocumentsDB.CaptureSide.REVERSE));
    }
}
