/*
 * Exercises the AdMob adapter under Robolectric. Each test parses ad XML through loadAd and hands
 * the ad to a request method, with the shared Host as listener. It then compares the strings
 * recorded in host.events against the expected sequence. A fresh adapter, activity and Host are
 * built for each test, so events from one test never reach another. The tests fix how XML
 * attributes and targeting values become AdMob request settings, and which error codes reach the
 * listener.
 */
package com.admarvel.android.admarveladmobadapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelUtils.SDKAdNetwork;
import com.admarvel.android.ads.AdMarvelXMLReader;
import com.admarvel.android.ads.Host;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdMarvelAdmobAdapterTest {

    private final AdMarvelAdmobAdapter adapter = new AdMarvelAdmobAdapter();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Host host = new Host();

    /**
     * Wraps the XML in a reader and lets the adapter fill a new AdMarvelAd; a malformed string
     * throws from the reader before the adapter runs.
     */
    private AdMarvelAd load(String xml) throws Exception {
        return adapter.loadAd(new AdMarvelAd(), new AdMarvelXMLReader(xml));
    }

    @Test
    public void loadAdReadsSettingsAndMarksAMissingPubIdAs306() throws Exception {
        AdMarvelAd ad = load("<ad pubid=\"p1\" testdeviceids=\"d1, d2\" creativetype=\"IAB_MRECT\"/>");
        assertEquals("p1", ad.getPubId());
        // The device list is split on commas without trimming, so "d1, d2" gives " d2" with its
        // leading space.
        assertArrayEquals(new String[] { "d1", " d2" }, ad.getAdmobTestDeviceId());
        assertEquals("IAB_MRECT", ad.getCreativeType());
        // A present pub id leaves the ad type unset; only the error case sets it.
        assertNull(ad.getAdType());

        // An empty pubid counts as missing: the ad becomes ERROR with code 306, yet the creative
        // type is still read.
        AdMarvelAd missing = load("<ad pubid=\"\" creativetype=\"IAB_BANNER\"/>");
        assertSame(AdMarvelAd.AdType.ERROR, missing.getAdType());
        assertEquals(306, missing.getErrorCode());
        assertEquals("Missing SDK publisher id", missing.getErrorReason());
        assertEquals("IAB_BANNER", missing.getCreativeType());
    }

    @Test
    public void bannerCarriesTargetingAndSizeAndReportsTheResult() throws Exception {
        AdMarvelAd ad = load("<ad pubid=\"p1\" testdeviceids=\"d1,d2\" creativetype=\"IAB_MRECT\"/>");
        AdView view = (AdView) adapter.requestNewAd(host, activity, ad,
                Map.of("GENDER", "Female", "DOB", "1985-3-7", "KEYWORDS", "cars music"), 0, 0);
        AdRequest request = view.getAdRequest();
        assertSame(AdRequest.Gender.FEMALE, request.getGender());
        // The DOB "1985-3-7" comes out zero-padded as yyyyMMdd, 19850307; the slash form in the
        // second request yields no birthday at all.
        assertEquals("19850307", request.getBirthday());
        assertEquals(Set.of("cars", "music"), request.getKeywords());
        assertEquals(Set.of("d1", "d2"), request.getTestDevices());
        assertSame(AdSize.IAB_MRECT, view.getAdSize());

        // This ad never went through loadAd, so it has no pub id. Its lower-case creative type
        // still ends with a BANNER size, and the request is reported failed with code 205 after
        // the first request's success.
        AdMarvelAd noPubId = new AdMarvelAd();
        noPubId.setCreativeType("iab_mrect");
        view = (AdView) adapter.requestNewAd(host, activity, noPubId, Map.of("GENDER", "m", "DOB", "7/3/1985"), 0, 0);
        assertSame(AdRequest.Gender.MALE, view.getAdRequest().getGender());
        assertNull(view.getAdRequest().getBirthday());
        assertSame(AdSize.BANNER, view.getAdSize());
        assertEquals(List.of("received p1", "failed 205 " + AdMarvelUtils.getErrorReason(205)), host.events);
    }

    @Test
    public void interstitialIsReportedShownOnceAndClosed() throws Exception {
        AdMarvelAd ad = load("<ad pubid=\"p1\"/>");
        adapter.requestIntersitialNewAd(host, activity, ad, null, 0, 0);
        // Two displays yield only one "closed" in the event list.
        adapter.displayInterstitial(activity, "p1");
        adapter.displayInterstitial(activity, "p1");
        adapter.requestIntersitialNewAd(host, activity, new AdMarvelAd(), null, 0, 0);
        // Leaving the application is reported to the host as a close, which gives the second
        // "closed".
        new InternalAdmobInterstitialListener(host, ad).onLeaveApplication(null);
        assertEquals(List.of("interstitial ADMOB p1", "closed",
                "interstitial failed ADMOB null 205 " + AdMarvelUtils.getErrorReason(205), "closed"), host.events);
    }

    @Test
    public void initializesForAnAdmobKeyOnlyAndGivesVersions() {
        // A map without an ADMOB key reports nothing; only the second call, which has one, records
        // "initialized ADMOB".
        adapter.initialize(activity, Map.of(SDKAdNetwork.RHYTHM, "r1"), host);
        adapter.initialize(activity, Map.of(SDKAdNetwork.ADMOB, "a1", SDKAdNetwork.MILLENNIAL, "m1"), host);
        assertEquals(List.of("initialized ADMOB"), host.events);
        assertEquals("2.3.2", adapter.getAdapterVersion());
        assertEquals("admarvel_version: 2.3.2; admob_sdk_version: 4.3.1; date: 05-10-2011",
                adapter.getAdnetworkSDKVersionInfo());
    }
}
