package com.admarvel.android.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.admarvel.android.admarveladmobadapter.AdMarvelAdmobAdapter;
import com.admarvel.android.admarvelmillennialadapter.InternalMillennialInterstitialListener;
import com.admarvel.android.admarvelmillennialadapter.InternalMillennialListener;
import com.admarvel.android.admarvelmillennialadapter.InternalMillennialNativeListener;
import com.admarvel.android.admarvelrhythmadapter.AdMarvelRhythmAdapter;
import com.admarvel.android.ads.AdMarvelUtils.SDKAdNetwork;
import com.admarvel.android.ads.nativeads.AdMarvelNativeAd;
import com.millennialmedia.InlineAd;
import com.millennialmedia.NativeAd;
import com.rhythmnewmedia.sdk.AdParameters;
import com.rhythmnewmedia.sdk.display.InterstitialAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The start: plays the host SDK's part with the three adapters on the stand-ins of stubs/, under
 * Robolectric, printing each call it makes and each callback its listeners get.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMarvelExample {

    private final Host host = new Host() {
        @Override
        protected void record(String event) {
            System.out.println("  callback: " + event);
        }
    };

    private static void print(String line) {
        System.out.println(line);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        activity.setContentView(layout);

        print("== AdMob");
        mediate(new AdMarvelAdmobAdapter(), SDKAdNetwork.ADMOB, activity, layout,
                "<ad pubid=\"admob-pub\" testdeviceids=\"device-1,device-2\" creativetype=\"IAB_MRECT\"/>");

        print("== Rhythm");
        AdMarvelAdapter rhythm = new AdMarvelRhythmAdapter();
        View banner = mediate(rhythm, SDKAdNetwork.RHYTHM, activity, layout,
                "<ad pubid=\"rhythm-app\" adunit=\"Interstitial\" targetting=\"sports\" test=\"true\"/>");
        print("call: cleanupView");
        rhythm.cleanupView(banner);
        print("  banner still shown: " + (banner.getParent() != null));

        print("== Millennial");
        AdMarvelAd ad = new AdMarvelAd();
        ad.setPubId("millennial-pub");
        InternalMillennialListener inline = new InternalMillennialListener(host, ad, activity);
        print("call: inline onRequestSucceeded");
        inline.onRequestSucceeded(null);
        print("call: inline onRequestFailed, code 2");
        inline.onRequestFailed(null, new InlineAd.InlineErrorStatus(2, "no network"));
        InternalMillennialInterstitialListener interstitial = new InternalMillennialInterstitialListener(host, ad, activity, "guid-1");
        print("call: interstitial onLoaded, onShown, onClosed");
        interstitial.onLoaded(null);
        interstitial.onShown(null);
        interstitial.onClosed(null);

        NativeAd loaded = new NativeAd(activity);
        loaded.setTitle("Native title");
        loaded.setBody("Native body");
        loaded.setMainImage(Bitmap.createBitmap(300, 250, Bitmap.Config.ARGB_8888));
        loaded.setIconImage(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        loaded.setCallToAction("Install", "https://example.invalid/install");
        loaded.setDisclaimer("Sponsored");
        loaded.setRating("4.5");
        AdMarvelNativeAd nativeAd = new AdMarvelNativeAd(activity);
        print("call: native onLoaded");
        new InternalMillennialNativeListener(host, nativeAd).onLoaded(loaded);
        Bitmap image = nativeAd.getCampaignImage()[0].getBitmap();
        print("  native ad: title=" + nativeAd.getDisplayName() + " body=" + nativeAd.getFullMessage()
                + " image=" + image.getWidth() + "x" + image.getHeight()
                + " icon=" + nativeAd.getIcon().getBitmap().getWidth() + "x" + nativeAd.getIcon().getBitmap().getHeight()
                + " cta=" + nativeAd.getCta().getTitle() + " -> " + nativeAd.getCta().getClickUrl()
                + " disclaimer=" + nativeAd.getMetadatas().get("availabilityString").getValue()
                + " rating=" + nativeAd.getMetadatas().get("mmRating").getValue());
    }

    /** The host's steps with one adapter; returns the banner it showed. */
    private View mediate(AdMarvelAdapter adapter, SDKAdNetwork network, Activity activity, LinearLayout layout, String xml)
            throws Exception {
        print("call: initialize {" + network + "}");
        adapter.initialize(activity, Map.of(network, "publisher"), host);

        print("call: loadAd " + xml);
        AdMarvelAd ad = adapter.loadAd(new AdMarvelAd(), new AdMarvelXMLReader(xml));
        print("  returned pubId=" + ad.getPubId() + " creativeType=" + ad.getCreativeType() + " test=" + ad.isTest());

        print("call: requestNewAd GENDER=female DOB=1985-3-7 KEYWORDS=cars music");
        View banner = adapter.requestNewAd(host, activity, ad,
                Map.of("GENDER", "female", "DOB", "1985-3-7", "KEYWORDS", "cars music"), 0xFF000000, 0xFFFFFFFF);
        layout.addView(banner);
        if (banner instanceof com.google.ads.AdView) {
            com.google.ads.AdView adView = (com.google.ads.AdView) banner;
            print("  returned AdView " + adView.getAdSize() + ", request " + adView.getAdRequest());
        } else {
            print("  returned " + banner.getClass().getSimpleName() + ", AdParameters appId=" + AdParameters.getAppId()
                    + " testMode=" + AdParameters.isTestMode() + " gender=" + AdParameters.getGender());
        }

        print("call: requestIntersitialNewAd");
        adapter.requestIntersitialNewAd(host, activity, ad, null, 0, 0);
        print("call: displayInterstitial");
        adapter.displayInterstitial(activity, ad.getPubId());
        ViewGroup content = activity.findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        if (top instanceof InterstitialAdView) {
            InterstitialAdView takeover = (InterstitialAdView) top;
            print("  shown as takeover: unit=" + takeover.getAdUnit() + " targeting=" + takeover.getTargeting());
        }

        print("call: loadAd <ad/>");
        AdMarvelAd missing = adapter.loadAd(new AdMarvelAd(), new AdMarvelXMLReader("<ad/>"));
        print("  returned " + missing.getAdType() + " " + missing.getErrorCode() + " " + missing.getErrorReason());

        print("call: getAdapterVersion -> " + adapter.getAdapterVersion());
        print("call: getAdnetworkSDKVersionInfo -> " + adapter.getAdnetworkSDKVersionInfo());
        return banner;
    }
}
