/*
 * Bridges the AdMarvel mediation framework to the Rhythm SDK. loadAd reads the ad's XML attributes
 * into the AdMarvelAd and the adUnitType field. Then requestNewAd builds a banner AdView, or
 * requestIntersitialNewAd builds an InterstitialAdView, and each view is wired to a listener that
 * reports back to AdMarvel. Both request paths push the publisher id, test flag and gender into
 * AdParameters through static setters before requesting. The interstitial path relies on loadAd
 * having run first for its ad unit, and displayInterstitial acts only after an interstitial
 * request has created its view.
 */
package com.admarvel.android.admarvelrhythmadapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelAdapter;
import com.admarvel.android.ads.AdMarvelAdapterListener;
import com.admarvel.android.ads.AdMarvelInitializeListener;
import com.admarvel.android.ads.internal.interfaces.AdMarvelInterstitialAdapterListener;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelXMLElement;
import com.admarvel.android.ads.AdMarvelXMLReader;
import com.rhythmnewmedia.sdk.AdParameters;
import com.rhythmnewmedia.sdk.display.AdUnit;
import com.rhythmnewmedia.sdk.display.AdView;
import com.rhythmnewmedia.sdk.display.InterstitialAdView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

public class AdMarvelRhythmAdapter extends AdMarvelAdapter  {
    
    private InternalRhythmListener internalRhythmListener;
    private InternalRhythmInterstitialListener internalRhythmInterstitialListener;
    private InterstitialAdView interstitialAdView;
    /**
     * Held weakly so the adapter does not keep the banner alive after the host drops it;
     * cleanupView reads it back from here.
     */
    private WeakReference<AdView> adViewReference;
    /**
     * Set by loadAd and read by requestIntersitialNewAd; it stays null, or keeps its value from an
     * earlier loadAd on this instance, when the adunit attribute is absent or unmatched.
     */
    private AdUnit adUnitType = null;
    
    @Override
    protected AdMarvelAd loadAd(AdMarvelAd adMarvelAd, AdMarvelXMLReader xmlReader) {
        
        AdMarvelXMLElement adXMLElement = xmlReader.getParsedXMLData();
        String pubid = adXMLElement.getAttributes().get("pubid");
        
        // A missing or empty pubid marks the ad as an error with code 306, but parsing carries on,
        // so the remaining attributes are still read.
        if (null != pubid && pubid.length() > 0) {
            adMarvelAd.setPubId(pubid);
        } else {
            adMarvelAd.setAdType(AdMarvelAd.AdType.ERROR);
            adMarvelAd.setErrorCode(306);
            adMarvelAd.setErrorReason("Missing SDK publisher id");
        }
        
        // The targetting attribute is stored as the creative type and later passed to the
        // interstitial view as its targeting string.
        String targetting = adXMLElement.getAttributes().get("targetting");
        if (null != targetting && targetting.length() > 0) {
            adMarvelAd.setCreativeType(targetting);
        }
        
        String test = adXMLElement.getAttributes().get("test");
        // Only a case-insensitive "true" enables test mode; an absent attribute or any other
        // value, e.g. "yes", gives false.
        if (null != test && test.equalsIgnoreCase("true")) {
            adMarvelAd.setTest(true);
        } else {
            adMarvelAd.setTest(false);
        }
        
        String adUnit = adXMLElement.getAttributes().get("adunit");
        // Matching is exact and case-sensitive, so "banner" or "Banner " maps to no unit.
        if (null != adUnit) {
            if(adUnit.equals("Badge")) {
                adUnitType = AdUnit.badge;
            }
            else if(adUnit.equals("Banner")) {
                adUnitType = AdUnit.banner;
            }
            else if(adUnit.equals("FullPageGlossy")) {
                adUnitType = AdUnit.fullPageGlossy;
            }
            else if(adUnit.equals("Interstitial")) {
                adUnitType = AdUnit.interstitial;
            }
            else if(adUnit.equals("LargeRectangle")) {
                adUnitType = AdUnit.largeRectangle;
            }
            else if(adUnit.equals("Leaderboard")) {
                adUnitType = AdUnit.leaderboard;
            }
            else if(adUnit.equals("MediumRectangle")) {
                adUnitType = AdUnit.mediumRectangle;
            }
            else if(adUnit.equals("WideSkyscraper")) {
                adUnitType = AdUnit.wideSkyscraper;
            }
        }
        
        return adMarvelAd;
    }

    @Override
    public View requestNewAd(AdMarvelAdapterListener adMarvelAdapterListener, Activity activity, AdMarvelAd adMarvelAd,
            Map<String, String> targettingParams, int backgroundColor, int textFontColor) {
        // Each request replaces the previous listener with one bound to this AdMarvelAd.
        this.internalRhythmListener = new InternalRhythmListener(adMarvelAdapterListener, adMarvelAd);
        // These are static setters on AdParameters rather than settings on the view being built.
        AdParameters.setAppId(adMarvelAd.getPubId());
       
        AdParameters.setTestMode(adMarvelAd.isTest());
        
        if (null != targettingParams) {
            String gender = targettingParams.get("GENDER");
                // Only the first letter counts, case-insensitively: "Male" or "m" gives male, "F"
                // gives female, and anything else, such as "unknown", leaves setGender uncalled.
                if (null != gender && gender.length() > 0 ) {
                    if (gender.toLowerCase().startsWith("m")) {
                        AdParameters.setGender(AdParameters.Gender.male);
                    } else if(gender.toLowerCase().startsWith("f")) {
                        AdParameters.setGender(AdParameters.Gender.female);
                    }
                }
        }
        
        // The view fills the parent's width and wraps its height; the listener is attached before
        // requestNewAd so the first ad events reach it.
        AdView adView = new AdView(activity);
        adView.setBackgroundColor(backgroundColor);
        adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        adView.setAdEventListener(internalRhythmListener);
        adView.requestNewAd();
        adViewReference = new WeakReference<AdView>(adView);
        return adView;
    }
    

    
    @Override
    protected void requestIntersitialNewAd(AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener,
			Activity activity, AdMarvelAd adMarvelAd,
			Map<String, String> targetParams, int backgroundColor,
			int textFontColor) {
		this.internalRhythmInterstitialListener = new InternalRhythmInterstitialListener(adMarvelInterstitialAdapterListener, adMarvelAd);
		
        AdParameters.setAppId(adMarvelAd.getPubId());
        AdParameters.setTestMode(adMarvelAd.isTest());
        
        if (null != targetParams) {
            String gender = targetParams.get("GENDER");
                if (null != gender && gender.length() > 0 ) {
                    if (gender.toLowerCase().startsWith("m")) {
                        AdParameters.setGender(AdParameters.Gender.male);
                    } else if(gender.toLowerCase().startsWith("f")) {
                        AdParameters.setGender(AdParameters.Gender.female);
                    }
                }
        }
        
        // Uses the ad unit chosen in loadAd when one matched; otherwise the constructor without an
        // ad unit is used.
        if(adUnitType != null) {
            interstitialAdView = new InterstitialAdView(activity,adUnitType);
        }
        else {
            interstitialAdView = new InterstitialAdView(activity);
        }
        
        if (adMarvelAd.getCreativeType() != null) {
            interstitialAdView.setTargeting(adMarvelAd.getCreativeType());
        }

        interstitialAdView.setAdEventListener(internalRhythmInterstitialListener);
        // This only requests the ad; nothing is shown until displayInterstitial calls
        // showAsTakeover.
        interstitialAdView.requestNewAd();

	}

    @Override
    protected String getAdnetworkSDKVersionInfo() {
        // Combines the adapter version, the Rhythm SDK version from AdParameters and the fixed SDK
        // date string into one line.
        return "admarvel_version: " + Version.ADAPTER_VERSION + "; rhythm_sdk_version: " + getAdNetworkSDKVersion() + " date: " + getAdNetworkSDKDate();
    }

    private String getAdNetworkSDKVersion() {
        return AdParameters.getVersion();
    }
    
    private String getAdNetworkSDKDate() {
        return "12-20-2011";
    }
    
    public String getAdapterVersion() {
        return Version.ADAPTER_VERSION;
    }

    @Override
    protected void initialize(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds, AdMarvelInitializeListener listener) {
        try {
            // Reports onInitialized for a RHYTHM entry; that entry's publisher id value is not
            // read, and other networks' entries are passed over. Any exception is logged under the
            // admarvel tag rather than thrown.
            if (null != publisherIds && publisherIds.size() > 0) {
                Iterator<Map.Entry<AdMarvelUtils.SDKAdNetwork, String>> iterator = publisherIds.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<AdMarvelUtils.SDKAdNetwork, String> entry = iterator.next();
                    if (entry.getKey().equals(AdMarvelUtils.SDKAdNetwork.RHYTHM)) {
                        if (listener != null) {
                            listener.onInitialized(AdMarvelUtils.SDKAdNetwork.RHYTHM);
                        }
                    }
                }
            }
        } catch(Exception e) {
            Log.e("admarvel", Log.getStackTraceString(e));
        }
    }

    @Override
    protected void uninitialize(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds) {
        
    }

    @Override
    protected void displayInterstitial(Activity activity, String adSpaceName) {
    	// Does nothing if no interstitial request has been made on this adapter.
    	if (null != interstitialAdView) {
    		interstitialAdView.showAsTakeover();
    	}
    }

    @Override
    protected void cleanupView(View view) {
        try {
        // Closes the stored banner rather than the view argument, and only if it has not been
        // garbage collected.
        if (null != adViewReference) {
            AdView adView = adViewReference.get();
            if (null != adView) {
                adView.close();
            }
        }
        }catch (Exception e){
            // cleanup failures are ignored
        }

    }

    @Override
    protected void resume(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds) {
        
    }

    @Override
    protected void pause(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds) {
        
        
    }

}
