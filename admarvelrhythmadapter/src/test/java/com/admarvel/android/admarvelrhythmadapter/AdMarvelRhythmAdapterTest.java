/*
 * Exercises the Rhythm adapter under Robolectric. loadAd reads the ad XML, banner requests set the
 * SDK's static AdParameters, and interstitials are shown as a takeover view added over the
 * activity's content. Events reach a per-test Host and are checked as a complete list, so every
 * reported receipt, failure and initialization must appear in order. takeover() finds the top view
 * of the content area, so the test can inspect what displayInterstitial put there.
 */
package com.admarvel.android.admarvelrhythmadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelUtils.SDKAdNetwork;
import com.admarvel.android.ads.AdMarvelXMLReader;
import com.admarvel.android.ads.Host;
import com.rhythmnewmedia.sdk.AdParameters;
import com.rhythmnewmedia.sdk.display.AdUnit;
import com.rhythmnewmedia.sdk.display.AdView;
import com.rhythmnewmedia.sdk.display.InterstitialAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdMarvelRhythmAdapterTest {

    private final AdMarvelRhythmAdapter adapter = new AdMarvelRhythmAdapter();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Host host = new Host();

    private AdMarvelAd load(String xml) throws Exception {
        return adapter.loadAd(new AdMarvelAd(), new AdMarvelXMLReader(xml));
    }

    /** The view that the last takeover put over the activity. */
    private View takeover() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The most recently added child of the content frame is the topmost one, which is where a
        // takeover appears.
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void loadAdReadsSettingsAndMarksAMissingPubIdAs306() throws Exception {
        AdMarvelAd ad = load("<ad pubid=\"r1\" targetting=\"sports\" test=\"TRUE\"/>");
        assertEquals("r1", ad.getPubId());
        // The targetting attribute is what fills the creative type.
        assertEquals("sports", ad.getCreativeType());
        // The test attribute is read without regard to case, so "TRUE" counts; "yes" below does
        // not.
        assertTrue(ad.isTest());
        assertNull(ad.getAdType());

        AdMarvelAd missing = load("<ad test=\"yes\"/>");
        assertFalse(missing.isTest());
        assertSame(AdMarvelAd.AdType.ERROR, missing.getAdType());
        assertEquals(306, missing.getErrorCode());
        assertEquals("Missing SDK publisher id", missing.getErrorReason());
    }

    @Test
    public void bannerSetsParametersReportsTheResultAndIsCleanedUp() throws Exception {
        AdMarvelAd ad = load("<ad pubid=\"r1\" test=\"true\"/>");
        AdView view = (AdView) adapter.requestNewAd(host, activity, ad, Map.of("GENDER", "Female"), 0, 0);
        // The app id, test mode and gender are kept in the SDK's static parameters, not on the
        // view, so they are read back from AdParameters.
        assertEquals("r1", AdParameters.getAppId());
        assertTrue(AdParameters.isTestMode());
        assertSame(AdParameters.Gender.female, AdParameters.getGender());

        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view);
        // Even with a null argument, cleanup takes the banner from the last request off its
        // parent.
        adapter.cleanupView(null);
        assertNull(view.getParent());

        // An ad without a pub id is still requested, and its failure reaches the host as 205.
        adapter.requestNewAd(host, activity, new AdMarvelAd(), null, 0, 0);
        assertEquals(List.of("received r1", "failed 205 " + AdMarvelUtils.getErrorReason(205)), host.events);
    }

    @Test
    public void interstitialTakesUnitAndTargetingAndIsShownAsTakeover() throws Exception {
        // Displaying before any request puts no interstitial on top.
        adapter.displayInterstitial(activity, "space");
        assertFalse(takeover() instanceof InterstitialAdView);

        adapter.requestIntersitialNewAd(host, activity, load("<ad pubid=\"r1\" targetting=\"sports\"/>"), null, 0, 0);
        adapter.displayInterstitial(activity, "space");
        InterstitialAdView shown = (InterstitialAdView) takeover();
        // With no adunit attribute the view's ad unit stays null, while the targeting comes from
        // targetting.
        assertNull(shown.getAdUnit());
        assertEquals("sports", shown.getTargeting());

        load("<ad pubid=\"r1\" adunit=\"Interstitial\"/>");
        // The adunit value "interstitial" maps to AdUnit.interstitial. This ad has no pub id, so
        // its failure is reported with pub id null.
        adapter.requestIntersitialNewAd(host, activity, load("<ad adunit=\"interstitial\"/>"), null, 0, 0);
        adapter.displayInterstitial(activity, "space");
        assertSame(AdUnit.interstitial, ((InterstitialAdView) takeover()).getAdUnit());
        assertEquals(List.of("interstitial RHYTHM r1",
                "interstitial failed RHYTHM null 205 " + AdMarvelUtils.getErrorReason(205)), host.events);
    }

    @Test
    public void initializesForARhythmKeyOnlyAndGivesVersions() {
        // Without a RHYTHM key nothing is reported.
        adapter.initialize(activity, Map.of(SDKAdNetwork.ADMOB, "a1"), host);
        adapter.initialize(activity, Map.of(SDKAdNetwork.RHYTHM, "r1", SDKAdNetwork.MILLENNIAL, "m1"), host);
        assertEquals(List.of("initialized RHYTHM"), host.events);
        assertEquals("2.3.2", adapter.getAdapterVersion());
        // Unlike the AdMob string, the SDK version here is followed by " date:" with no semicolon.
        assertEquals("admarvel_version: 2.3.2; rhythm_sdk_version: " + AdParameters.getVersion() + " date: 12-20-2011",
                adapter.getAdnetworkSDKVersionInfo());
    }
}
