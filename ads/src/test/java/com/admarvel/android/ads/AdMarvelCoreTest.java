/*
 * Tests the shared core on its own, without any network adapter: XML reading, error reasons, pixel
 * firing and native ad filling. Pixel requests go to a PixelServer that try-with-resources closes.
 * Native parts are built directly and passed through the same map that adapters use.
 */
package com.admarvel.android.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.admarvel.android.ads.nativeads.AdMarvelNativeAd;
import com.admarvel.android.ads.nativeads.AdMarvelNativeCta;
import com.admarvel.android.ads.nativeads.AdMarvelNativeImage;
import com.admarvel.android.ads.nativeads.AdMarvelNativeMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdMarvelCoreTest {

    @Test
    public void readerGivesRootAttributesAndRefusesMalformedXml() throws Exception {
        // Only the root's attributes come back; the nested x element's y is absent.
        Map<String, String> attributes = new AdMarvelXMLReader(
                "<ad pubid=\"a1\" creativetype=\"IAB_MRECT\" testdeviceids=\"d1,d2\"><x y=\"z\"/></ad>")
                .getParsedXMLData().getAttributes();
        assertEquals(Map.of("pubid", "a1", "creativetype", "IAB_MRECT", "testdeviceids", "d1,d2"), attributes);
        try {
            // An unclosed tag must throw from the constructor.
            new AdMarvelXMLReader("<ad pubid=\"a1\"");
            fail("malformed XML was taken");
        } catch (Exception expected) {
        }
    }

    @Test
    public void errorReasonsCoverTheReportedCodesOnly() {
        assertEquals("Missing SDK publisher id", AdMarvelUtils.getErrorReason(306));
        for (int code : new int[] { 205, 301, 308 }) {
            assertNotNull(AdMarvelUtils.getErrorReason(code));
        }
        // Codes the adapters never report give null.
        assertNull(AdMarvelUtils.getErrorReason(404));
    }

    @Test
    public void firesOneRequestPerPixelUrlOfTheEventOnly() throws Exception {
        try (PixelServer server = new PixelServer()) {
            AdMarvelAd ad = new AdMarvelAd();
            ad.setPixelsOfCustomAdEvent("open", "bad://pixel", server.url("/o1"), server.url("/o2"));
            ad.setPixelsOfCustomAdEvent("expand", server.url("/e"));
            // close has no registered pixels, so nothing is sent for it.
            ad.firePixelOfCustomAdEvents("close", RuntimeEnvironment.getApplication(), null);
            ad.firePixelOfCustomAdEvents("open", RuntimeEnvironment.getApplication(), null);
            // Both hits come from one thread in list order, so they are checked in order without
            // sorting.
            assertEquals("GET /o1", server.next(10000));
            assertEquals("GET /o2", server.next(10000));
            // A short wait with no hit shows that expand was not fired and no other request was
            // made.
            assertNull(server.next(500));
        }
    }

    @Test
    public void nativeAdTakesEachKeyTheAdapterPuts() {
        AdMarvelNativeImage image = new AdMarvelNativeImage();
        AdMarvelNativeImage icon = new AdMarvelNativeImage();
        AdMarvelNativeCta cta = new AdMarvelNativeCta();
        Map<String, AdMarvelNativeMetadata> metadatas = Map.of("mmRating", new AdMarvelNativeMetadata());
        // The content is copied into a HashMap because Map.of gives an immutable map, and one key
        // is removed below.
        Map<String, Object> content = new HashMap<String, Object>(Map.of("displayName", "Title", "fullMessage", "Body",
                "campaignImage", new Object[] { image }, "icon", icon, "cta", cta, "metadatas", metadatas));

        AdMarvelNativeAd nativeAd = new AdMarvelNativeAd(RuntimeEnvironment.getApplication());
        nativeAd.updateNativeAdFromAdapter(content);
        assertEquals("Title", nativeAd.getDisplayName());
        assertEquals("Body", nativeAd.getFullMessage());
        assertArrayEquals(new AdMarvelNativeImage[] { image }, nativeAd.getCampaignImage());
        assertSame(icon, nativeAd.getIcon());
        assertSame(cta, nativeAd.getCta());
        assertSame(metadatas, nativeAd.getMetadatas());

        // Without the metadatas key, a fresh ad leaves its metadata null while the other parts are
        // still taken.
        content.remove("metadatas");
        AdMarvelNativeAd withoutMetadata = new AdMarvelNativeAd(RuntimeEnvironment.getApplication());
        withoutMetadata.updateNativeAdFromAdapter(content);
        assertEquals("Title", withoutMetadata.getDisplayName());
        assertNull(withoutMetadata.getMetadatas());
    }
}
