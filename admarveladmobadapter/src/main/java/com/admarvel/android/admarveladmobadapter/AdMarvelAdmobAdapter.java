/*
 * Connects the AdMarvel ad framework to the Google AdMob SDK for banner and interstitial ads.
 * loadAd first copies the publisher id, the comma-separated test device ids and the creative type
 * from the parsed ad XML onto the AdMarvelAd. requestNewAd and requestIntersitialNewAd later read
 * those values back, turn the GENDER, DOB and KEYWORDS targeting parameters into an AdMob
 * AdRequest, and start the load. Results arrive asynchronously through the two internal listener
 * classes, which forward them to the AdMarvel listeners. The interstitial loaded by
 * requestIntersitialNewAd waits in a field until displayInterstitial shows it, so a load must come
 * before a display.
 */
package com.admarvel.android.admarveladmobadapter;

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
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.sql.Date;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdMarvelAdmobAdapter extends AdMarvelAdapter {

    /**
     * Holds the latest interstitial from requestIntersitialNewAd; displayInterstitial sets it to
     * null afterwards, so each request allows at most one show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Replaced on every banner request, so only the newest banner's listener is held here.
     */
    private InternalAdmobListener internalAdmobListener;
    private InternalAdmobInterstitialListener internalAdmobInterstitialListener;

    @Override
    protected AdMarvelAd loadAd(AdMarvelAd ad, AdMarvelXMLReader xmlReader) {
        AdMarvelXMLElement adElement = xmlReader.getParsedXMLData();

        // A missing or empty pubid marks the ad as ERROR with code 306, but the method still reads
        // the remaining attributes and returns the same ad object.
        final String pubid = adElement.getAttributes().get("pubid");
        if (pubid != null && pubid.length() > 0) {
            ad.setPubId(pubid);
        } else {
            ad.setAdType(AdMarvelAd.AdType.ERROR);
            ad.setErrorCode(306);
            ad.setErrorReason("Missing SDK publisher id");
        }

        final String admobTestDeviceIdStr = adElement.getAttributes().get("testdeviceids");
        if (admobTestDeviceIdStr != null && admobTestDeviceIdStr.length() > 0) {
            // Splits on commas without trimming: "a,b" gives two ids, while "a, b" keeps the
            // leading space on the second id.
            String[] admobTestDeviceIdArr = admobTestDeviceIdStr.split(",");
            if (admobTestDeviceIdArr != null && admobTestDeviceIdArr.length > 0) {
                ad.setAdmobTestDeviceId(admobTestDeviceIdArr);
            }
        }

        final String creativetype = adElement.getAttributes().get("creativetype");
        if (creativetype != null && creativetype.length() > 0) {
            // Stored only when non-empty; requestNewAd later maps this value to a banner size.
            ad.setCreativeType(creativetype);
        }

        return ad;
    }

    @Override
    public View requestNewAd(AdMarvelAdapterListener adMarvelAdapterListener, Activity activity, AdMarvelAd ad, Map<String, String> targettingParams, int backgroundColor, int textFontColor) {

        // Built first so that its callbacks can report back the same AdMarvelAd that this request
        // is for.
        internalAdmobListener = new InternalAdmobListener(adMarvelAdapterListener, ad);

        String gender = null;
        String keywords = null;
        String dob = null;

        // A null map leaves all three values null, so the request goes out with no targeting.
        if (targettingParams != null) {
            gender = targettingParams.get("GENDER");
            keywords = targettingParams.get("KEYWORDS");
            dob = targettingParams.get("DOB");
        }

        AdRequest request = new AdRequest();

        if (gender != null && gender.length() > 0) {
            // Only the first letter counts, ignoring case: "Male" gives MALE, "f" gives FEMALE,
            // and "unknown" sets no gender.
            if (gender.toLowerCase().startsWith("m")) {
                request.setGender(AdRequest.Gender.MALE);
            } else if (gender.toLowerCase().startsWith("f")) {
                request.setGender(AdRequest.Gender.FEMALE);
            }
        }

        if (dob != null && dob.length() > 0) {
            try {
                // Date.valueOf accepts only yyyy-[m]m-[d]d. For example, "1985-3-7" gives
                // getYear() 85 and getMonth() 2, which become "1985" + "03" + "07" = "19850307".
                // Any other format throws, is logged, and the request goes out without a birthday.
                Date birthday = Date.valueOf(dob);
                // yyyyMMdd
                String birthdayStr = String.valueOf(birthday.getYear() + 1900) + String.format("%02d", birthday.getMonth() + 1) + String.format("%02d", birthday.getDate());
                request.setBirthday(birthdayStr);
            } catch (Exception e) {
                Log.e("admarvel", Log.getStackTraceString(e));
            }

        }

        if (keywords != null && keywords.length() > 0) {
            // Splits on single spaces, and the set drops duplicates, so "news sports news" becomes
            // {news, sports}.
            HashSet<String> hashSet = new HashSet<String>(Arrays.asList(keywords.split(" ")));
            request.setKeywords(hashSet);
        }

        // These ids were set by loadAd from the testdeviceids attribute.
        if (ad.getAdmobTestDeviceId() != null) {

            HashSet<String> hashSet = new HashSet<String>(Arrays.asList(ad.getAdmobTestDeviceId()));
            if (hashSet != null && hashSet.size() > 0) {
                request.setTestDevices(hashSet);
            }
        }

        // Defaults to BANNER; only these three exact, case-sensitive names choose another size.
        AdSize creativeSize = AdSize.BANNER;
        if (ad.getCreativeType() != null) { 
            if (ad.getCreativeType().equals("IAB_BANNER")) {
                creativeSize = AdSize.IAB_BANNER;
            } else if (ad.getCreativeType().equals("IAB_LEADERBOARD")) {
                creativeSize = AdSize.IAB_LEADERBOARD;
            } else if (ad.getCreativeType().equals("IAB_MRECT")) {
                creativeSize = AdSize.IAB_MRECT;
            }
        }

        AdView admobView = new AdView(activity, creativeSize, ad.getPubId());
        admobView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        admobView.setBackgroundColor(backgroundColor);
        // The listener is attached before loadAd so that every callback from this load reaches the
        // AdMarvel listener.
        admobView.setAdListener(internalAdmobListener);

        // Initiate a generic request to load it with an ad
        admobView.loadAd(request);
        // The view is returned at once and fills asynchronously; success or failure arrives later
        // through InternalAdmobListener.
        return admobView;
    }

    @Override
    protected void requestIntersitialNewAd(AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener, Activity activity, AdMarvelAd ad, Map<String, String> targetParams,  int backgroundColor, int textFontColor) {
        // Builds the same targeting as requestNewAd, but reports through the interstitial listener
        // instead.
        internalAdmobInterstitialListener = new InternalAdmobInterstitialListener(adMarvelInterstitialAdapterListener, ad);

        String gender = null;
        String keywords = null;
        String dob = null;

        if (targetParams != null) {
            gender = targetParams.get("GENDER");
            keywords = targetParams.get("KEYWORDS");
            dob = targetParams.get("DOB");
        }

        AdRequest request = new AdRequest();

        if (gender != null && gender.length() > 0) {
            if (gender.toLowerCase().startsWith("m")) {
                request.setGender(AdRequest.Gender.MALE);
            } else if (gender.toLowerCase().startsWith("f")) {
                request.setGender(AdRequest.Gender.FEMALE);
            }
        }

        if (dob != null && dob.length() > 0) {
            try {
                Date birthday = Date.valueOf(dob);
                // yyyyMMdd
                String birthdayStr = String.valueOf(birthday.getYear() + 1900) + String.format("%02d", birthday.getMonth() + 1) + String.format("%02d", birthday.getDate());
                request.setBirthday(birthdayStr);
            } catch (Exception e) {
                Log.e("admarvel", Log.getStackTraceString(e));
            }

        }

        if (keywords != null && keywords.length() > 0) {
            HashSet<String> hashSet = new HashSet<String>(Arrays.asList(keywords.split(" ")));
            request.setKeywords(hashSet);
        }

        // Unlike the banner path, an empty id array is also skipped here before the set is built.
        if (ad.getAdmobTestDeviceId() != null && ad.getAdmobTestDeviceId().length > 0) {
            HashSet<String> hashSet = new HashSet<String>(Arrays.asList(ad.getAdmobTestDeviceId()));
            if (hashSet != null && hashSet.size() > 0) {
                request.setTestDevices(hashSet);
            }
        }

        // Kept in the field and not shown here; after onReceiveInterstitialAd the framework can
        // call displayInterstitial.
        interstitialAd = new InterstitialAd(activity, ad.getPubId());
        interstitialAd.setAdListener(internalAdmobInterstitialListener);
        interstitialAd.loadAd(request);
    }


    @Override
    public String getAdapterVersion() {
        return Version.ADAPTER_VERSION;
    }

    @Override
    protected String getAdnetworkSDKVersionInfo() {
        // Joins the adapter version, the AdMob SDK version and the SDK date into one labelled
        // string separated by semicolons.
        return "admarvel_version: " + Version.ADAPTER_VERSION + "; admob_sdk_version: " + getAdNetworkSDKVersion() + "; date: " + getAdNetworkSDKDate();
    }

    private String getAdNetworkSDKVersion() {
        return "4.3.1";
    }

    private String getAdNetworkSDKDate() {
        return "05-10-2011";
    }

    @Override
    protected void initialize(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds, AdMarvelInitializeListener adMarvelInitializeListener) {

        try {
            // A null or empty map triggers no callback. Because map keys are unique, onInitialized
            // fires at most once, and only when an ADMOB key is present; entries for other
            // networks are ignored.
            if (publisherIds != null && publisherIds.size() > 0) {
                Set<Map.Entry<AdMarvelUtils.SDKAdNetwork, String>> publisherIdsSet = publisherIds.entrySet();

                for (Map.Entry<AdMarvelUtils.SDKAdNetwork, String> publisherEntrySet : publisherIdsSet) {

                    if (publisherEntrySet.getKey().equals(AdMarvelUtils.SDKAdNetwork.ADMOB)) {
                        // if there is any initialization required for Google Admob Adapter do it here

                        if (adMarvelInitializeListener != null) {
                            adMarvelInitializeListener.onInitialized(AdMarvelUtils.SDKAdNetwork.ADMOB);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception in the loop is logged and not rethrown, and the entries that remain
            // are then skipped.
            Log.e("admarvel", Log.getStackTraceString(e));

        }
    }

    /**
     * Nothing is set up for AdMob in initialize, so there is nothing to undo here.
     */
    @Override
    protected void uninitialize(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds) {

    }

    @Override
    protected void displayInterstitial(Activity activity, String publisherid) {
        try {

            if (interstitialAd != null) {
                // The interstitial is shown only when AdMob reports it ready; otherwise nothing is
                // displayed and no callback follows.
                if (interstitialAd.isReady()) {
                    interstitialAd.show();
                }
            }

           
            // Cleared whether or not the ad was shown, so an interstitial that was not ready is
            // dropped, and a new requestIntersitialNewAd is needed before the next display.
            interstitialAd = null;


        } catch (Exception e) {
            Log.e("admarvel", Log.getStackTraceString(e));

        }
    }

    /**
     * cleanupView, resume and pause leave the AdMob view and SDK untouched.
     */
    @Override
    protected void cleanupView(View adView) {
    }

    @Override
    protected void resume(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds) {

    }

    @Override
    protected void pause(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds) {

    }
}
