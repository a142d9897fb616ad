/*
 * Caches and shows full-screen and native ads from Google Mobile Ads and Facebook Audience
 * Network, reading ad unit ids, show intervals and switches from SharedPreferences through
 * UserPrefs. A load method fills a static interstitial field when the SDK reports success, a show
 * method consumes it, and the full-screen callbacks null the field on display and start the next
 * load on dismissal. Native ads use pending flags instead of nulls to gate new requests, and a
 * cached native ad stays in its field until a later load replaces it. All state is static and
 * shared by every caller.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.zallalia.gfzipe.R;

import java.util.Arrays;
import java.util.Random;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

public class AdManager {
    /**
     * Ready-to-show AdMob interstitials; null means none is cached, which is also the only state
     * in which the matching load method sends a request. Each is set in its loader's onAdLoaded
     * and cleared once the ad is displayed.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial, admobInterstitial2;
    /**
     * Current Facebook interstitial; each request in loadFbInterstitial replaces it with a new
     * object, and only showInterstitial shows it.
     */
    public static InterstitialAd fbInterstitial;
    /**
     * interShowCount counts calls to showFirstInterstitial and showInterstitial together, and
     * interShowCount2 counts calls to showSecondInterstitial; each is tested against the
     * AdmShowclick interval. The nativeLoadCount pair counts native requests started and is only
     * logged.
     */
    public static int interShowCount = 0, interShowCount2 = 0;
    public static int nativeLoadCount = 0, nativeLoadCount2 = 0;

    /**
     * True when loadFirstNativeAd or loadSecondNativeAd may start a request for that slot; cleared
     * as a request starts and set again on failure or after the slot's ad is put on screen.
     */
    public static boolean firstNativeLoadPending = true;
    public static boolean secondNativeLoadPending = true;
    /**
     * True when loadFbInterstitial may create a new ad; cleared as a request starts and set again
     * on error or dismissal.
     */
    public static boolean fbInterLoadPending = true;

    /**
     * Holds the Callback from the latest showFirstInterstitial or showSecondInterstitial call; the
     * listeners read this field when they fire, so a newer call replaces the callback an earlier,
     * still-open ad will notify.
     */
    public static Callback callback;

    /**
     * Shows the first AdMob interstitial on every AdmShowclick-th call and calls
     * callbacks.onFinished() once the caller may continue. With AdmShowclick = 3, calls made while
     * interShowCount is 0, 3 or 6 attempt a show, while for 1, 2, 4 and 5 onFinished runs at once.
     * A stored interval of 0 makes the modulo throw ArithmeticException. When no ad is cached,
     * onFinished runs immediately and a load starts, so that call shows nothing.
     */
    public static void showFirstInterstitial(Activity activity, Callback callbacks) {
        callback = callbacks;
        int count = interShowCount;
        UserPrefs prefs = new UserPrefs(activity);
        int entervalshow = prefs.prefs.getInt("AdmShowclick", 1);
        if (count % entervalshow == 0) {
            Log.e("jkhnfjkhnk", "inner AdShowActivityQue: " + interShowCount);
            if (admobInterstitial != null) {
                admobInterstitial.show(activity);
                // The continuation runs on dismissal or on a failed show, so the caller resumes
                // only after the ad is gone.
                admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callback.onFinished();
                        Log.e("TadmobadsimpAG", "The ad was dismissed. inter is null = " + (admobInterstitial == null));
                        // loadFirstInterstitial only requests while the field is null, so this
                        // reload relies on onAdShowedFullScreenContent() having cleared it earlier.
                        loadFirstInterstitial(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError e) {
                        // A failed show also releases the caller; the field keeps the ad, since
                        // only onAdShowedFullScreenContent clears it, so the next eligible call
                        // tries it again.
                        callback.onFinished();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the field on display stops the same ad from being shown twice
                        // and lets loadFirstInterstitial request a replacement.
                        admobInterstitial = null;


                    }
                });
            } else {
                callback.onFinished();
                loadFirstInterstitial(activity);
            }
        } else {
            callback.onFinished();
            Log.e("jkhnfjkhnk", "outer AdShowActivityQue: " + interShowCount2);
        }
        // Incremented on every call, whatever branch ran, so the interval counts calls rather than
        // shown ads.
        interShowCount++;
    }

    /**
     * Same flow as showFirstInterstitial but with admobInterstitial2, loadSecondInterstitial and
     * interShowCount2; both methods read the same AdmShowclick interval and share the callback
     * field.
     */
    public static void showSecondInterstitial(Activity activity, Callback callbacks) {
        callback = callbacks;
        int count = interShowCount2;
        UserPrefs prefs = new UserPrefs(activity);
        int entervalshow = prefs.prefs.getInt("AdmShowclick", 1);
        if (count % entervalshow == 0) {
            Log.e("jkhnfjkhnk", "inner AdShowActivityQue: " + interShowCount2);
            if (admobInterstitial2 != null) {
                admobInterstitial2.show(activity);
                admobInterstitial2.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callback.onFinished();
                        Log.e("TadmobadsimpAG", "The ad was dismissed. inter is null = " + (admobInterstitial2 == null));
                        loadSecondInterstitial(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError e) {
                        callback.onFinished();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Nulling here lets the loadSecondInterstitial call on dismissal request a
                        // fresh ad.
                        admobInterstitial2 = null;


                    }
                });
            } else {
                callback.onFinished();
                loadSecondInterstitial(activity);
            }
        } else {
            callback.onFinished();
            Log.e("jkhnfjkhnk", "outer AdShowActivityQue: " + interShowCount2);
        }
        interShowCount2++;
    }


    /**
     * Requests an AdMob interstitial for the unit id stored under adminterid, but only while none
     * is cached. The result arrives asynchronously, so a show right after this call still finds
     * the field null. Calls made before the load completes each send another request, since the
     * field stays null until onAdLoaded.
     */
    public static void loadFirstInterstitial(Activity context) {
        if (admobInterstitial == null) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            UserPrefs prefs = new UserPrefs(context);
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, prefs.prefs.getString("adminterid", "ca"), adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("Admobintertitial", "Admob Inter onAdFailedToLoad: " + loadAdError.getMessage());

                    // Leaving the field null means the next show attempt or dismissal retries the
                    // load.
                    admobInterstitial = null;
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd o) {
                    // The result is cast to InterstitialAd and becomes the ad that the show methods use.
                    admobInterstitial = (com.google.android.gms.ads.interstitial.InterstitialAd) o;
                    Log.e("Admobintertitial", "Admob Inter FirstonAdLoaded: ");

                }
            });
        }
    }

    /**
     * Mirrors loadFirstInterstitial for the adminterid2 unit and admobInterstitial2; it takes a
     * plain Context, and repeat calls also send repeat requests while the field is null.
     */
    public static void loadSecondInterstitial(Context context) {
        if (admobInterstitial2 == null) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            UserPrefs prefs = new UserPrefs(context);
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, prefs.prefs.getString("adminterid2", "ca"), adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("secadmobadsimp", loadAdError.getMessage());
                    admobInterstitial2 = null;

                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd o) {
                    admobInterstitial2 = (com.google.android.gms.ads.interstitial.InterstitialAd) o;
                    Log.e("Admobintertitial", "SecondonAdLoaded: ");
                }
            });
        }
    }


    /**
     * Shows at most one interstitial per AdmShowclick-th call, without a completion callback,
     * choosing among the first AdMob ad, the Facebook ad and the second AdMob ad. With Alternativ
     * = 1 and interShowCount even, AdMob is tried before Facebook; with the count odd, Facebook
     * goes first. Nothing in this class clears fbInterstitial after a show, so loadFbInterstitial
     * decides from isAdLoaded() whether to fetch again.
     */
    public static void showInterstitial(Activity activity) {
        int count = interShowCount;
        UserPrefs prefs = new UserPrefs(activity);
        int entervalshow = prefs.prefs.getInt("AdmShowclick", 1);
        if (count % entervalshow == 0) {
            Log.e("show inter", "showIntertial: ");
            UserPrefs prefs1 = new UserPrefs(activity);
            int fbentervalshow = prefs1.prefs.getInt("Alternativ", 1);
            // Records whether the alternating block displayed an ad, so the fallback chain does
            // not show a second one in the same call.
            boolean shown = false;
            if (fbentervalshow == 1) {
                // Alternate AdMob and FB inter by show count
                if (interShowCount % 2 == 0) {
                    if (admobInterstitial != null) {
                        admobInterstitial.show(activity);
                        admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {
                                admobInterstitial = null;

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.e("secadmobadsimp", "onAdDismissedFullScreenContent: ");


                                admobInterstitial = null;
                                loadFirstInterstitial(activity);

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                Log.e("secadmobadsimp", "onAdFailedToShowFullScreenContent: ");
                            }

                        });
                        shown = true;
                    } else {
                        // A Facebook ad counts as available only once isAdLoaded() is true; an ad
                        // that is created but still loading is skipped.
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                            Log.e("bhghghgi", "showADMFBInterstial: " + interShowCount);
                            fbInterstitial.show();
                            shown = true;
                        }
                    }

                } else {
                    // On odd counts Facebook is tried first; AdMob fills in only when no Facebook
                    // ad is loaded.
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        Log.e("bhghghgi", "showADMFBInterstial: " + interShowCount);
                        fbInterstitial.show();
                        shown = true;
                    } else {
                        if (admobInterstitial != null) {
                            admobInterstitial.show(activity);
                            admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    admobInterstitial = null;

                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.e("secadmobadsimp", "onAdDismissedFullScreenContent: ");


                                    admobInterstitial = null;
                                    loadFirstInterstitial(activity);

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    Log.e("secadmobadsimp", "onAdFailedToShowFullScreenContent: ");
                                }

                            });
                            shown = true;
                        }

                    }

                }

            }

            // This chain runs after the alternating block whether Alternativ is 1 or not, but shows
            // an ad only if that block showed none. It prefers admobInterstitial, then
            // admobInterstitial2.
            if (!shown && admobInterstitial != null) {
                admobInterstitial.show(activity);
                admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdShowedFullScreenContent() {
                        admobInterstitial = null;

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("secadmobadsimp", "onAdDismissedFullScreenContent: ");


                        admobInterstitial = null;
                        loadFirstInterstitial(activity);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        Log.e("secadmobadsimp", "onAdFailedToShowFullScreenContent: ");
                    }

                });
            } else if (!shown && admobInterstitial2 != null) {
                // Reached only when admobInterstitial is null; its dismissal reloads the second
                // slot, not the first.
                admobInterstitial2.show(activity);
                admobInterstitial2.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdShowedFullScreenContent() {
                        admobInterstitial2 = null;

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("secadmobadsimp", "onAdDismissedFullScreenContent: ");


                        admobInterstitial2 = null;
                        loadSecondInterstitial(activity);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {

                    }

                });
            } else {
                // Reached both when nothing could be shown and when the alternating block already
                // showed an ad; each load returns without a request while its field still holds an
                // ad.
                loadFirstInterstitial(activity);
                loadSecondInterstitial(activity);
            }
        }


        // Shared with showFirstInterstitial, so calls to either method advance the same interval
        // and alternation count.
        interShowCount++;


    }


    /**
     * Lets a caller continue once the show step has finished, failed or been skipped.
     */
    public interface Callback {
        void onFinished();
    }




    //Native Ad Show Part


    public static NativeAd nativeAd, nativeAd2;
    // ThnakuActivity reads these names for nativeAd, nativeAd2, the pending flags and
    // nativeLoadCount. Fields cannot alias, so nothing here sets them.
    public static NativeAd firstNativeAd, backNativeAd;
    public static boolean firstNativeShown, backNativeShown;
    public static int nativeLoadState;
    /**
     * Twelve drawable ids; when no native ad is cached, the house banner picks one of them at
     * random.
     */
    public static int[] bannerImages = new int[]{
            R.drawable.banner_quiz1, R.drawable.banner_quiz2, R.drawable.banner_quiz3, R.drawable.banner_quiz4, R.drawable.banner_quiz5, R.drawable.banner_quiz6, R.drawable.banner_quiz7, R.drawable.banner_quiz8, R.drawable.banner_quiz9,
            R.drawable.banner_quiz10, R.drawable.banner_quiz11, R.drawable.banner_quiz12
    };


    /**
     * Puts a cached native ad into templateViewnew, preferring nativeAd2 over nativeAd, then asks
     * both slots to load. The slot whose ad was shown gets its pending flag set, so a replacement
     * can be requested right away, while the shown ad stays cached and can be shown again. With
     * neither ad cached, the view's visibility is left unchanged.
     */
    public static void showCachedNativeAd(Context context, TemplateView templateViewnew){

        if (nativeAd2!=null){
            templateViewnew.setVisibility(View.VISIBLE);
            templateViewnew.setNativeAd(nativeAd2);
            secondNativeLoadPending = true;
        }else if (nativeAd!=null){
            templateViewnew.setVisibility(View.VISIBLE);
            templateViewnew.setNativeAd(nativeAd);
            Log.e("native_kfdfdf",nativeAd + " Firstnativeshow: " + AdManager.nativeLoadCount);
            firstNativeLoadPending = true;
        }

        // Both loaders run on every call, but each returns at once unless its pending flag is
        // true.
        loadSecondNativeAd(context);
        loadFirstNativeAd(context);
    }

    /**
     * Starts one native ad request for the admnativeid unit when firstNativeLoadPending allows it
     * and stores the result in nativeAd. The flag is cleared before the request, so calls made
     * while it is in flight do nothing, and a failure sets it back so the next call retries. A
     * success leaves it false, so no new request starts until a show marks the slot pending again.
     */
    public static void loadFirstNativeAd(Context context) {
        if (firstNativeLoadPending){

            firstNativeLoadPending = false;

            UserPrefs prefs = new UserPrefs(context);
            String url = prefs.prefs.getString("admnativeid", "ca");

            AdLoader.Builder adLoader =
                    new AdLoader.Builder(context, url);

            adLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded( NativeAd nativeAd) {
                    Log.e("Firstnativeload", "Firston NativeAdLoaded: ");
                    // The parameter shadows the static nativeAd, so the class-qualified name is
                    // needed to store the loaded ad.
                    AdManager.nativeAd = nativeAd;
                }
            });
            adLoader.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    firstNativeLoadPending = true;
                    Log.e("Firstnativeload","onAdFailedToLoad: "+error.getMessage());
                }
            });



            AdLoader builder = adLoader.build();
            // Counts started requests for logging only.
            nativeLoadCount=nativeLoadCount + 1;
            Log.e("native_kfdfdf","FirstnativeLoad: "+ nativeLoadCount);
            // request with a test device id
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            // MobileAds.setRequestConfiguration applies to every later ad request in the process,
            // interstitial loads included, and is applied again on each native load.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
            AdRequest request = requestBuilder.build();
            builder.loadAd(request);
        }

    }

    /**
     * Second-slot mirror of loadFirstNativeAd using admnativeid2 and nativeAd2; its failure
     * listener resets secondNativeLoadPending without logging.
     */
    public static void loadSecondNativeAd(Context context) {
        if (secondNativeLoadPending){
            secondNativeLoadPending = false;

            UserPrefs prefs = new UserPrefs(context);
            String url = prefs.prefs.getString("admnativeid2", "ca");

            AdLoader.Builder adLoader =
                    new AdLoader.Builder(context, url);

            adLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded( NativeAd nativeAd) {
                    Log.e("nativeload", "SecondonNativeAdLoaded: ");
                    AdManager.nativeAd2 =nativeAd;
                }
            });
            adLoader.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    secondNativeLoadPending = true;
                }
            });



            AdLoader builder = adLoader.build();

            nativeLoadCount2=nativeLoadCount2 + 1;
            Log.e("native_kfdfdf","SecondnativeLoad: "+ nativeLoadCount2);
            // request with a test device id
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
            AdRequest request = requestBuilder.build();
            builder.loadAd(request);

        }
    }
    /**
     * Fills a native ad area, preferring nativeAd and then nativeAd2; with neither cached and the
     * Nativequreka preference at 1, it shows a house banner in frame instead. When an ad is shown,
     * imageView and frame are hidden and the layout and templateView made visible. With no ad and
     * the preference not 1, no visibility changes. Both loaders are then asked to refill their
     * slots.
     */
    public static void showNativeAd(Context context, TemplateView templateView, RelativeLayout linearLayout, ImageView imageView, FrameLayout frame) {

        Log.e("nativecount","start NativeLoad: 0");


        if (nativeAd!=null){
            imageView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            templateView.setVisibility(View.VISIBLE);
            templateView.setNativeAd(nativeAd);
            frame.setVisibility(View.GONE);
            Log.e("native_kfdfdf",AdManager.nativeAd + " Firstnativeshow: "+ nativeLoadCount);

            // Marks the slot so the loadFirstNativeAd call at the end requests a replacement while
            // this ad stays on screen and in the cache.
            firstNativeLoadPending = true;



        }else if (nativeAd2!=null){

            imageView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            templateView.setVisibility(View.VISIBLE);
            templateView.setNativeAd(nativeAd2);
            frame.setVisibility(View.GONE);

            secondNativeLoadPending = true;
        }else {
            UserPrefs prefs = new UserPrefs(context);

            int qurekanativeshv = prefs.prefs.getInt("Nativequreka", 1);

            // The preference defaults to 1 when unset, so the house banner shows unless another
            // value is stored.
            if (qurekanativeshv==1) {
                frame.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                templateView.setVisibility(View.GONE);
                // The view is inflated without a parent and then added to frame, replacing any
                // earlier child.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_qcustom_native, null);
                frame.removeAllViews();
                frame.addView(view);
                ImageView gamebanner = view.findViewById(R.id.gamebanner);
                Random generator = new Random();
                int n = bannerImages.length;
                // nextInt(12) returns 0 to 11, so every index lies inside bannerImages; for
                // example, 4 selects banner_quiz5.
                n = generator.nextInt(n);
                gamebanner.setImageResource(bannerImages[n]);

                // Tapping the banner opens the fixed address in a Custom Tab with the purple_500
                // toolbar, pinned to the browser package named below. Any Exception from building
                // or launching the tab is caught and printed, and the screen stays as it was.
                gamebanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();

                            customTabsIntent.setToolbarColor(ContextCompat.getColor(context,R.color.purple_500));
                            customTabsIntent.setInstantAppsEnabled(true);

                            CustomTabsIntent myIntent = customTabsIntent.build();
                            String packageName = "com.android.chrome";

                            myIntent.intent.setPackage(packageName);

                            Uri url = Uri.parse("http://1135.win.qureka.com/");
                            myIntent.launchUrl(context, url);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });

            }

        }

        // Runs after every branch, so each display or fallback also refills any slot whose pending
        // flag is true.
        loadFirstNativeAd(context);
        loadSecondNativeAd(context);
    }

    // The names other screens call for the members above; init and initAds have nothing to set up.
    public static void init(Activity activity) {}

    public static void initAds(Activity activity) {}

    public static void loadAds(Context context, TemplateView templateView, RelativeLayout linearLayout, ImageView imageView, FrameLayout frame) {
        showNativeAd(context, templateView, linearLayout, imageView, frame);
    }

    public static void loadNativeAd(Context context) {
        loadFirstNativeAd(context);
    }

    /**
     * Shows a cached ad rather than loading on its own; the loads happen inside
     * showCachedNativeAd.
     */
    public static void loadNativeAd(Context context, TemplateView templateView) {
        showCachedNativeAd(context, templateView);
    }

    /**
     * Refreshes only the second native slot, and only if its pending flag is set.
     */
    public static void refreshAds(Context context) {
        loadSecondNativeAd(context);
    }


    //FBINTERSTITIALSTAR

    public static void loadFbInterstitial(Context context) {

        // Creates and loads a new Facebook interstitial only when no request is marked in progress
        // and the current ad is missing or not loaded. The new object replaces fbInterstitial at
        // once, so showInterstitial sees isAdLoaded() as false until that load completes.
        if (fbInterLoadPending) {
            if (fbInterstitial == null || !fbInterstitial.isAdLoaded()) {
                fbInterLoadPending = false;

                UserPrefs prefs = new UserPrefs(context);
                // The placement id comes from fbinterid, and the default string is used when that
                // preference is missing.
                String id = prefs.prefs.getString("fbinterid", "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_I");

                fbInterstitial = new InterstitialAd(context, id);

                InterstitialAdListener fbAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        fbInterLoadPending = true;
                        // After a dismissal the flag is set again and a reload is attempted; it
                        // goes ahead only if the shown ad no longer reports isAdLoaded().
                        loadFbInterstitial(context);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Setting the flag again on error lets a later loadFbInterstitial call
                        // retry, since nothing here retries on its own.
                        fbInterLoadPending = true;
                        // Ad error callback
                        Log.e("Admobintertitial", "Facebook Inter onError: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed

                        Log.e("Admobintertitial", "Facebook Inter FirstonAdLoaded: ");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };

                fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(fbAdListener).build());
            }
        }
    }
}
