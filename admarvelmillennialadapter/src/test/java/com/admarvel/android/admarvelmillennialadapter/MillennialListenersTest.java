/*
 * Drives the Millennial inline, interstitial and native listeners directly, without any SDK
 * request. It checks both the events they pass to the Host and the tracking pixels they fire. A
 * local PixelServer built for each test receives the pixel requests: withPixels points an ad's
 * open and expand events at it, and nextPixels collects what arrived. Each test feeds a fixed
 * sequence of SDK callbacks, including several error statuses, and compares the whole host.events
 * list, so the order of callbacks in a test matters.
 */
package com.admarvel.android.admarvelmillennialadapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.Host;
import com.admarvel.android.ads.PixelServer;
import com.admarvel.android.ads.nativeads.AdMarvelNativeAd;
import com.millennialmedia.InlineAd.InlineErrorStatus;
import com.millennialmedia.InterstitialAd.InterstitialErrorStatus;
import com.millennialmedia.NativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MillennialListenersTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final Host host = new Host();
    /**
     * Receives the pixel GETs; it is opened in the constructor because its creation can throw, and
     * it is closed after every test.
     */
    private final PixelServer pixels;

    public MillennialListenersTest() throws Exception {
        pixels = new PixelServer();
    }

    @After
    public void stopPixels() {
        pixels.close();
    }

    /**
     * Gives the ad pub id m1, which shows up in interstitial events, and one URL each for the open
     * and expand events; other events have no pixels.
     */
    private <T extends AdMarvelAd> T withPixels(T ad) {
        ad.setPubId("m1");
        ad.setPixelsOfCustomAdEvent("open", pixels.url("/open"));
        ad.setPixelsOfCustomAdEvent("expand", pixels.url("/expand"));
        return ad;
    }

    /**
     * Each fired event sends its pixels from its own thread, so hits may arrive in any order and
     * are sorted before comparison. After count hits, a short wait must find nothing more, so an
     * extra pixel fails the test.
     */
    private String[] nextPixels(int count) throws Exception {
        String[] hits = new String[count];
        for (int i = 0; i < count; i++) {
            hits[i] = pixels.next(10000);
        }
        Arrays.sort(hits);
        assertNull(pixels.next(300));
        return hits;
    }

    private static String reason(int code) {
        return AdMarvelUtils.getErrorReason(code);
    }

    @Test
    public void inlineCallbacksAreMappedAndFirePixels() throws Exception {
        AdMarvelAd ad = withPixels(new AdMarvelAd());
        InternalMillennialListener listener = new InternalMillennialListener(host, ad, context);
        listener.onRequestSucceeded(null);
        // Error code 2 maps to 301, 5 maps to 308, and any other code, here 7, maps to 205.
        listener.onRequestFailed(null, new InlineErrorStatus(2, "no network"));
        listener.onRequestFailed(null, new InlineErrorStatus(5, "unavailable"));
        listener.onRequestFailed(null, new InlineErrorStatus(7, "other"));
        listener.onClicked(null);
        listener.onExpanded(null);
        // A resize is reported as another expand, so together with onExpanded there are two
        // "expanded" events and two expand hits.
        listener.onResized(null, 320, 50, true);
        // A collapse reaches the host as "closed".
        listener.onCollapsed(null);
        // Leaving the application adds no event of its own.
        listener.onAdLeftApplication(null);
        assertEquals(List.of("received", "failed 301 " + reason(301), "failed 308 " + reason(308), "failed 205 " + reason(205),
                "clicked ''", "expanded", "expanded", "closed"), host.events);
        assertArrayEquals(new String[] { "GET /expand", "GET /expand", "GET /open" }, nextPixels(3));

        // With a null host listener none of these calls adds to the events, which stay at eight.
        InternalMillennialListener gone = new InternalMillennialListener(null, ad, context);
        gone.onRequestSucceeded(null);
        gone.onClicked(null);
        gone.onExpanded(null);
        assertEquals(8, host.events.size());
    }

    @Test
    public void interstitialCallbacksAreMappedAndAClosedAdWithoutListenerIsBroadcast() throws Exception {
        AdMarvelAd ad = withPixels(new AdMarvelAd());
        InternalMillennialInterstitialListener listener = new InternalMillennialInterstitialListener(host, ad, context, "guid-1");
        listener.onLoaded(null);
        // Interstitial load errors map like inline ones, except that code 202, not 5, becomes 308;
        // here 5 falls through to 205.
        listener.onLoadFailed(null, new InterstitialErrorStatus(2, "no network"));
        listener.onLoadFailed(null, new InterstitialErrorStatus(202, "unavailable"));
        listener.onLoadFailed(null, new InterstitialErrorStatus(5, "other"));
        listener.onShown(null);
        // A failure to show is reported as a close, so "closed" appears twice.
        listener.onShowFailed(null, new InterstitialErrorStatus(1, "show"));
        listener.onClosed(null);
        listener.onClicked(null);
        assertEquals(List.of("interstitial MILLENNIAL m1", "interstitial failed MILLENNIAL m1 301 " + reason(301),
                "interstitial failed MILLENNIAL m1 308 " + reason(308), "interstitial failed MILLENNIAL m1 205 " + reason(205),
                "displayed", "closed", "closed", "clicked ''"), host.events);
        assertArrayEquals(new String[] { "GET /open" }, nextPixels(1));
        // While a host listener is present, closing sends no broadcast.
        assertEquals(0, shadowOf(context).getBroadcastIntents().size());

        // Without a host listener, onClosed instead broadcasts the adreceiver STATE action,
        // carrying the GUID given to the constructor as WEBVIEW_GUID.
        new InternalMillennialInterstitialListener(null, ad, context, "guid-1").onClosed(null);
        List<Intent> broadcasts = shadowOf(context).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertEquals("com.admarvel.adreceiver.STATE", broadcasts.get(0).getAction());
        assertEquals("guid-1", broadcasts.get(0).getStringExtra("WEBVIEW_GUID"));
    }

    @Test
    public void loadedNativeAdFillsTheAdMarvelNativeAd() throws Exception {
        AdMarvelNativeAd nativeAd = withPixels(new AdMarvelNativeAd(context));
        // The native listener fills the AdMarvelNativeAd it was given from the loaded NativeAd.
        InternalMillennialNativeListener listener = new InternalMillennialNativeListener(host, nativeAd);
        Bitmap image = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        Bitmap icon = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        NativeAd loaded = new NativeAd(context);
        loaded.setTitle("Title");
        loaded.setBody("Body");
        loaded.setMainImage(image);
        loaded.setIconImage(icon);
        loaded.setCallToAction("Install", "http://example.invalid/cta");
        loaded.setDisclaimer("Sponsored");
        loaded.setRating("4.5");
        listener.onLoaded(loaded);

        // The body becomes the full message and the main image becomes the single campaign image.
        // The disclaimer and rating land in the metadata under availabilityString and mmRating.
        assertEquals("Body", nativeAd.getFullMessage());
        assertSame(image, nativeAd.getCampaignImage()[0].getBitmap());
        assertEquals(1, nativeAd.getCampaignImage().length);
        assertSame(icon, nativeAd.getIcon().getBitmap());
        assertEquals("Install", nativeAd.getCta().getTitle());
        assertEquals("http://example.invalid/cta", nativeAd.getCta().getClickUrl());
        assertEquals("Sponsored", nativeAd.getMetadatas().get("availabilityString").getValue());
        assertEquals("4.5", nativeAd.getMetadatas().get("mmRating").getValue());

        // A NativeAd with no parts fails with 205. So does one whose main image view holds a plain
        // color drawable rather than a bitmap.
        listener.onLoaded(new NativeAd(context));
        NativeAd badImage = new NativeAd(context);
        badImage.setMainImage(image);
        badImage.getMainImage().setImageDrawable(new ColorDrawable(0xFFFF0000));
        listener.onLoaded(badImage);
        // Leaving the application from a native ad is reported as a click with an empty URL.
        listener.onAdLeftApplication(loaded);
        assertEquals(List.of("native Title", "failed 205 " + reason(205), "failed 205 " + reason(205), "clicked ''"),
                host.events);
        // Only one open pixel arrives across all these native callbacks.
        assertArrayEquals(new String[] { "GET /open" }, nextPixels(1));
    }
}
