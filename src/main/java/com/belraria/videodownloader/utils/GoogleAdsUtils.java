/*
 * Loads, keeps and shows the app's Google Mobile Ads: interstitial, rewarded, app open, a banner,
 * and native ads in two one-ad pools called normal and exit. initAds must run first, because it
 * parses package_config.json into the static mPackageConfigModel, which nearly every load and show
 * method reads for its ad unit ids, and it fills the dct_nativeAd_Sort rank table. The
 * interstitial, app open and both native loaders step down top, high, default on no fill, and
 * count consecutive failures in static counters. Past MAX_RETRY_TIMES failures they wait a fixed
 * delay, then restart at top or high depending on the ad level SpUtils recorded at the last fill.
 * Loaded ads sit in fields until shown; a dismissal clears the field and requests the same unit
 * again. Callers share one object through getInstance, and the SDK callbacks change its fields as
 * results arrive.
 */
package com.belraria.videodownloader.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.belraria.videodownloader.MyApplication;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.base.ProgressDlg;
import com.belraria.videodownloader.view.DialogRewardAds;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.PackageConfigModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

// Google Ads
public class GoogleAdsUtils
{
    public String               TAG                          = "GoogleAdsUtils";
    /**
     * Each counter is pre-incremented and compared with >, so failures one to three get normal
     * handling and the fourth consecutive failure (counter 4) starts the wait.
     */
    final private static int    MAX_RETRY_TIMES              = 3;
    /**
     * Reset to zero by a fill of the normal native loader and again when its wait ends.
     */
    public        static int    nOriginRetryTimes            = 0;        // Number of failed retries
    /**
     * Raised by one on each fill of the normal native loader.
     */
    public        static int    nLoadNativeSuccessTimes      = 0;        // Number of native load successes
    public        static int    nNativeLoadedSuccessTimes    = 0;        // Number of native display successes
    /**
     * Raised by one on each fill of the exit native loader.
     */
    public        static int    nNativeExitLoadedSuccessTimes= 0;        // Number of native exit success
    /**
     * Counts consecutive failures of the exit native loader; reset by a fill or when its wait
     * ends.
     */
    public        static int    mOriginRetryTimesForExit     = 0;        // Number of failed retries
    /**
     * Counts consecutive failures of mRewardedAdCallback; reset by a fill or when its wait ends.
     */
    public        static int    nRewardRetryTimes            = 0;        // Number of failed retries
    /**
     * Counts consecutive interstitial load failures; reset by a fill or when the 75 second wait
     * ends.
     */
    public        static int    nRetryTimes                  = 0;        // Number of failed retries
    /**
     * Counts consecutive app open load failures; reset by a fill or when its wait ends.
     */
    public        static int    nAppOpenRetryTimes           = 0;        // Number of failed retries
    /**
     * Set by getUnifiedNativeAd and getUnifiedNativeExitAd, and read by loadNextNativeAds to
     * choose which pool to refill.
     */
    public        static int    nShowNativeType              = 0;        // Type of the native ad last handed out
    public        final int     NATIVE_ADS_NORMAL            = 0;        // Native ad type: normal
    public        final int     NATIVE_ADS_EXIT              = 1;        // Native ad type: exit
    /**
     * Stays null until initAds parses the config; the load methods, rank checks and tier logging
     * dereference it.
     */
    public        static PackageConfigModel mPackageConfigModel     = null;   // package config info

    /**
     * Set by showRewardAds and cleared just before onRewarded runs, so one show hands out at most
     * one reward.
     */
    public DialogRewardAds.IOnRewardClickCallback mOnRewardClickCallback;

    // Whether the app open ad is currently showing
    private boolean mIsAppOpenAdShowing = false;
    /**
     * Created on the first getInstance call.
     */
    public static GoogleAdsUtils instance;
    /**
     * The banner view built by loadMobBannerAds; null until that method gets past its request
     * flag.
     */
    public AdView      mAdView;
    /**
     * Replaced on every loadOpenAds call, so it holds the callback of the latest app open request.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    // Ad unit id of the app open ad
    public String                                  szOpenAdsId                  = "";
    // Ad unit id of the rewarded ad last requested
    public String                                  szRewardAdsId                = "";
    /**
     * Non-null from a fill until that ad's dismissal, which is what isInterstitialAdLoaded and
     * showAds test.
     */
    private InterstitialAd                         mInterstitialAd;                         // Advertising object
    /**
     * Set by mRewardedAdCallback on a fill and cleared on dismissal; isLoadedRewardAds tests it.
     */
    private RewardedAd                             mRewardedAd;                             // Advertising object
    /**
     * The unit of the last normal native fill. getUnifiedNativeAd ranks the pool by it, and
     * loadNextNativeAds requests it again.
     */
    private String                                 szCurrentUnifiedNativedAdUnitId = "";    // Native Ads ID
    /**
     * The unit of the last exit native fill, used for ranking, tier logging and refresh.
     */
    private String                                 szCurrentUnifiedNativeExitAdUnitId = ""; // Native Ads Exit ID
    /**
     * Replaced by a new loader on each loadOriginAdLoad call.
     */
    private AdLoader                               mAdLoader;                               // Native ad loader
    private AdLoader                               mAdLoaderForExit;                        // Native exit ad loader
    /**
     * Each pool holds at most one ad, because a fill clears its list before adding.
     */
    private ArrayList<NativeAd>                    mArrayUnifiedNativeAds = new ArrayList();
    private ArrayList<NativeAd>                    mArrayUnifiedNativeAdsForExit = new ArrayList();
    /**
     * Non-null from an app open fill until that ad is dismissed.
     */
    private AppOpenAd mAppOpenAd;                                                           // App open ad
    /**
     * Rank of each native unit, lower is better, filled by initAds: 0 normal top, 1 exit top, 2
     * normal high, 3 exit high, 4 exit default, 5 normal default. If two config ids are equal, the
     * later put overwrites the earlier rank.
     */
    public Map<String, Integer> dct_nativeAd_Sort       = new HashMap<>();
    /**
     * Double-checked creation. The outer test skips the lock once the object exists, and the inner
     * test stops a second thread that waited on the lock from creating another.
     */
    public static GoogleAdsUtils getInstance()
    {
        if ( instance == null )
        {
            synchronized ( GoogleAdsUtils.class )
            {
                if ( instance == null )
                {
                    instance = new GoogleAdsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Same stored flag that showAds checks first; returns true only once PN_HAS_SHOW_RATE_US is
     * set.
     */
    public static boolean isAllowShowAds()
    {
        return DbViewModel.sharedInstance().getBooleanParamValue( DbViewModel.PN_HAS_SHOW_RATE_US );
    }

    //-----------------------------------------------Rewarded Ads Methods------------------------------------------
    //Show reward ads
    public void showRewardAds( Activity context, DialogRewardAds.IOnRewardClickCallback back )
    {
        // Nothing loaded, nothing shown; the dialog's watch button checks isLoadedRewardAds first
        if ( mRewardedAd == null )
        {
            // Only records that a show was asked for while no rewarded ad was loaded.
            FirebaseUtils.logEvent( context, "ADS_REWARD_SHOW_NOTREADY");
            return;
        }
        // Kept until the reward arrives, which is after show returns
        mOnRewardClickCallback = back;
        // A new content callback for each show, so the dismissal reload uses the Activity passed
        // to this call.
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback()
        {
            @Override
            public void onAdDismissedFullScreenContent()
            {
                super.onAdDismissedFullScreenContent();
                // Recycle the shown ad and request the next one of the same unit
                mRewardedAd = null;
                loadRewardAds( context, szRewardAdsId );
            }

            @Override
            public void onAdShowedFullScreenContent()
            {
                super.onAdShowedFullScreenContent();
                FirebaseUtils.logEvent( context, "ADS_REWARD_DISPLAY");
            }
        });
        // The earned-reward listener is separate from the content callback; reward and dismissal
        // arrive as two events.
        mRewardedAd.show( context, new OnUserEarnedRewardListener()
        {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem)
            {
                // The reward goes once to the callback given for this show
                FirebaseUtils.logEvent( context, "ADS_REWARD_EARNED");
                if ( mOnRewardClickCallback != null )
                {
                    // The field is copied and cleared before onRewarded runs, so a callback that
                    // starts another showRewardAds keeps its newly set callback instead of having
                    // it wiped.
                    DialogRewardAds.IOnRewardClickCallback callback = mOnRewardClickCallback;
                    mOnRewardClickCallback = null;
                    callback.onRewarded();
                }
            }
        });
    }

    // Advertising Request
    public void loadRewardAds( Context context, String szNavId )
    {
        // Logs each request, including the retries made by mRewardedAdCallback.
        FirebaseUtils.logEvent( context, "ADS_REWARD_REQ");
        // Remembered so the callback's retries and the reload after a show ask for the same unit
        szRewardAdsId = szNavId;
        AdRequest adRequest = new AdRequest.Builder().build();
        // The result goes to the shared mRewardedAdCallback field, not to a per-call callback.
        RewardedAd.load( context, szNavId, adRequest, mRewardedAdCallback );
    }

    //-----------------------------------------------Native ads methods------------------------------------------
    // Get native ads
    public NativeAd getUnifiedNativeAd( boolean isNormal )
    {
        // Chooses between the two pools and leaves the chosen ad in its list (get, not remove), so
        // later calls return the same ad until a refresh replaces it. isNormal only picks the slot
        // name in the event; it does not pick the pool.
        NativeAd             ad = null;

        if ( mArrayUnifiedNativeAds.size() > 0 && mArrayUnifiedNativeAdsForExit.size() > 0 )
        {
            // The lower rank wins, and a tie goes to the exit ad. Example: normal filled from
            // NATIVE_ADS_HIGH (2) and exit from NATIVE_ADS_TOP_FOR_EXIT (1); 2 < 1 is false, so
            // the exit ad is returned and nShowNativeType becomes EXIT.
            if ( dct_nativeAd_Sort.get(szCurrentUnifiedNativedAdUnitId) < dct_nativeAd_Sort.get(szCurrentUnifiedNativeExitAdUnitId) )
            {
                ad = mArrayUnifiedNativeAds.get(0);
                nShowNativeType = NATIVE_ADS_NORMAL;
                if ( isNormal )
                {
                    FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVESLOT_NATIVE_HIGHER");
                }
                else
                {
                    FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVEEXITSLOT_NATIVE_HIGHER");
                }
                // Logs the tier of the normal pool's unit, since that pool supplied the ad.
                firebaseLogAds( true );
            }
            else
            {
                ad = mArrayUnifiedNativeAdsForExit.get(0);
                nShowNativeType = NATIVE_ADS_EXIT;
                if ( isNormal )
                {
                    FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVESLOT_NATIVEEXIT_HIGHER");
                }
                else
                {
                    FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVEEXITSLOT_NATIVEEXIT_HIGHER");
                }
                // Logs the tier of the exit pool's unit.
                firebaseLogAds( false );
            }
        }
        else if ( mArrayUnifiedNativeAds.size() > 0 )
        {
            ad = mArrayUnifiedNativeAds.get(0);
            nShowNativeType = NATIVE_ADS_NORMAL;
            if ( isNormal )
            {
                FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVESLOT_NATIVE_ONLY");
            }
            else
            {
                FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVEEXITSLOT_NATIVE_ONLY");
            }
            firebaseLogAds( true );
        }
        else if ( mArrayUnifiedNativeAdsForExit.size() > 0 )
        {
            ad = mArrayUnifiedNativeAdsForExit.get(0);
            nShowNativeType = NATIVE_ADS_EXIT;
            if ( isNormal )
            {
                FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVESLOT_NATIVEEXIT_ONLY");
            }
            else
            {
                FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVEEXITSLOT_NATIVEEXIT_ONLY");
            }
            firebaseLogAds( false );
        }
        else
        {
            // With both pools empty, the type falls back to NORMAL, so a following
            // loadNextNativeAds refills the normal pool.
            nShowNativeType = NATIVE_ADS_NORMAL;
            if ( isNormal )
            {
                FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVESLOT_NOTHING");
            }
            else
            {
                FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVEEXITSLOT_NOTHING");
            }
        }


        if ( ad != null )
        {
            // The shown count grows only when an ad is actually handed out.
            SpUtils.setNativeAdsShowedAdded();
        }

        return ad;
    }

    /**
     * Maps the chosen pool's current unit to a tier event whose number is its dct_nativeAd_Sort
     * rank plus one. Example: exit unit NATIVE_ADS_HIGH_FOR_EXIT has rank 3 and logs TIER4. A unit
     * matching neither top nor high falls to the default tier, 6 for normal and 5 for exit.
     */
    private void firebaseLogAds( boolean isNormal )
    {
        if ( isNormal )
        {
            if ( szCurrentUnifiedNativedAdUnitId.equals( mPackageConfigModel.NATIVE_TOP_ADS ) )
            {
                FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVEADS_DISPLAY_TIER1" );
            }
            else if ( szCurrentUnifiedNativedAdUnitId.equals( mPackageConfigModel.NATIVE_ADS_HIGH ) )
            {
                FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVEADS_DISPLAY_TIER3" );
            }
            else
            {
                FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVEADS_DISPLAY_TIER6" );
            }
        }
        else
        {
            if ( szCurrentUnifiedNativeExitAdUnitId.equals( mPackageConfigModel.NATIVE_ADS_TOP_FOR_EXIT ) )
            {
                FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVEADS_DISPLAY_TIER2" );
            }
            else if ( szCurrentUnifiedNativeExitAdUnitId.equals( mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT ) )
            {
                FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVEADS_DISPLAY_TIER4" );
            }
            else
            {
                FirebaseUtils.logEvent(MyApplication.getContext(), "NATIVEADS_DISPLAY_TIER5" );
            }
        }
    }

    // Get native exit ads
    public NativeAd getUnifiedNativeExitAd()
    {
        // Reads only the exit pool, without ranking, logging or the shown count; it still marks
        // the exit pool for the next refresh.
        NativeAd             ad = null;

        if ( mArrayUnifiedNativeAdsForExit.size() > 0 )
        {
            ad = mArrayUnifiedNativeAdsForExit.get(0);
            nShowNativeType = NATIVE_ADS_EXIT;
        }

        return ad;
    }

    // Whether there are native ads
    public boolean hasUnifiedNativeAds()
    {
        // True when at least one pool holds an ad.
        return mArrayUnifiedNativeAds.size() > 0 || mArrayUnifiedNativeAdsForExit.size() > 0;
    }

    // Whether there are native ads
    public boolean hasUnifiedNativeAdsTwo()
    {
        // True only when both pools hold an ad, the case in which getUnifiedNativeAd compares
        // ranks.
        return mArrayUnifiedNativeAds.size() > 0 && mArrayUnifiedNativeAdsForExit.size() > 0;
    }

    // Whether there is a Native Exit ads
    public boolean hasUnifiedNativeExitAds()
    {
        return mArrayUnifiedNativeAdsForExit.size() > 0;
    }

    // Refresh originalads
    public void loadNextNativeAds(Context context, boolean isNormal)
    {
        // Refills the pool that last handed out an ad, from the unit that last filled it. A pool
        // that filled from high is therefore asked at high again, not at top.
        if ( nShowNativeType == NATIVE_ADS_NORMAL )
        {
            loadOriginAdLoad(context, szCurrentUnifiedNativedAdUnitId );
        }
        else
        {
            loadOriginAdLoadForExit(context, szCurrentUnifiedNativeExitAdUnitId);
        }
    }

    // Refresh originalads
    public void loadNextNativeExitAds(Context context)
    {
        // Refills the exit pool from its last filled unit, whatever nShowNativeType says.
        loadOriginAdLoadForExit(context, szCurrentUnifiedNativeExitAdUnitId);
    }

    // Native ad loading: a filled ad replaces the one in mArrayUnifiedNativeAds
    public void loadOriginAdLoad(Context context, String szNavId)
    {
        // The request event names the tier of the requested unit; an id matching neither top nor
        // high counts as default.
        if ( mPackageConfigModel.NATIVE_TOP_ADS.equals( szNavId ) )
        {
            FirebaseUtils.logEvent( context, "NATIVEADS_TOP_REQ");
        }
        else if ( mPackageConfigModel.NATIVE_ADS_HIGH.equals( szNavId ) )
        {
            FirebaseUtils.logEvent( context, "NATIVEADS_HIGH_REQ");
        }
        else
        {
            FirebaseUtils.logEvent( context, "NATIVEADS_DEF_REQ");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new AdLoader is built per request. Its callbacks capture context and szNavId, and the
        // retries and fallbacks use them.
        mAdLoader = new AdLoader.Builder( context, szNavId )
                .forNativeAd( new NativeAd.OnNativeAdLoadedListener()
                {
                    @Override
                    public void onNativeAdLoaded( NativeAd nativeAd )
                    {
                        // Any fill ends the failure streak, so later failures count from zero.
                        nOriginRetryTimes = 0;
                        nLoadNativeSuccessTimes ++;
                        // The pool holds one ad, so the one handed out before is replaced
                        mArrayUnifiedNativeAds.clear();
                        mArrayUnifiedNativeAds.add( nativeAd );
                        // The filled unit is what the rank comparison and the next refresh use
                        szCurrentUnifiedNativedAdUnitId = szNavId;
                        // Record the user's ad level according to the unit that filled
                        if ( mPackageConfigModel.NATIVE_TOP_ADS.equals( szNavId ) )
                        {
                            FirebaseUtils.logEvent( context, "NATIVEADS_GET_TOP_OK");
                            SpUtils.setUserAdsType( DbViewModel.PN_ADS_LEVEL_NATIVE, DbViewModel.PV_ADS_TYPE_USER_RICH );
                        }
                        else if ( mPackageConfigModel.NATIVE_ADS_HIGH.equals( szNavId ) )
                        {
                            FirebaseUtils.logEvent( context, "NATIVEADS_GET_HIGH_OK");
                            SpUtils.setUserAdsType( DbViewModel.PN_ADS_LEVEL_NATIVE, DbViewModel.PV_ADS_TYPE_USER_RICH );
                        }
                        else
                        {
                            FirebaseUtils.logEvent( context, "NATIVEADS_GET_DEF_OK");
                            SpUtils.setUserAdsType( DbViewModel.PN_ADS_LEVEL_NATIVE, DbViewModel.PV_ADS_TYPE_USER_POOR );
                        }
                    }
                })
                .withAdListener( new AdListener()
                {
                    @Override
                    public void onAdFailedToLoad( LoadAdError loadAdError )
                    {
                        super.onAdFailedToLoad( loadAdError );
                        // Example: four failures in a row take the counter to 4 > 3, so requests
                        // stop for 60 seconds. The posted runnable then resets the counter and
                        // starts at NATIVE_TOP_ADS if the last recorded level was rich, else at
                        // NATIVE_ADS_HIGH.
                        if ( ++ nOriginRetryTimes > MAX_RETRY_TIMES )
                        {
                            FirebaseUtils.logEvent( context, "NATIVEADS_START_WAIT");
                            // new Handler() uses the Looper of the thread that runs this callback,
                            // so the delayed retry runs on that same thread.
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    nOriginRetryTimes = 0;
                                    FirebaseUtils.logEvent( context, "NATIVEADS_STOP_WAIT");
                                    String nativeAdsType = SpUtils.getUserAdsType( DbViewModel.PN_ADS_LEVEL_NATIVE );
                                    if ( DbViewModel.PV_ADS_TYPE_USER_RICH.equals( nativeAdsType ) )
                                    {
                                        loadOriginAdLoad( context, mPackageConfigModel.NATIVE_TOP_ADS );
                                    }
                                    else
                                    {
                                        loadOriginAdLoad( context, mPackageConfigModel.NATIVE_ADS_HIGH );
                                    }
                                }
                            }, 60*1000);
                            // Returning here skips the fallback below, so nothing more is
                            // requested until the wait ends.
                            return;
                        }
                        // A no fill steps down one tier without resetting the counter. Example:
                        // top fails (1), high fails (2), default fails (3) and the chain stops
                        // there. Other error codes are logged and not retried.
                        if ( 3 == loadAdError.getCode() )
                        {   // No Fill
                            if ( mPackageConfigModel.NATIVE_TOP_ADS.equals( szNavId ) )
                            {
                                FirebaseUtils.logEvent( context, "NATIVEADS_GET_TOP_FAIL");  // Alternate filling ads
                                loadOriginAdLoad( context, mPackageConfigModel.NATIVE_ADS_HIGH );
                            }
                            else if ( mPackageConfigModel.NATIVE_ADS_HIGH.equals( szNavId ) )
                            {
                                FirebaseUtils.logEvent( context, "NATIVEADS_GET_HIGH_FAIL");  // Alternate filling ads
                                loadOriginAdLoad( context, mPackageConfigModel.NATIVE_ADS_DEFAULT );
                            }
                            else
                            {   // Don't try, default ads are already
                                FirebaseUtils.logEvent( context, "NATIVEADS_GET_DEF_FAIL");
                            }
                        }
                        else
                        {
                            FirebaseUtils.logEvent( context, "NATIVEADS_GET_ADS_FAILED");
                            // Adds the per-code event on top of the generic failure event just
                            // logged.
                            logAdsFailedCode( context, "NATIVEADS_GET_ADS_FAILED", loadAdError.getCode() );
                        }
                    }
                })
                .build();
        mAdLoader.loadAd( adRequest );
    }

    // Native exit ad loading: a filled ad replaces the one in mArrayUnifiedNativeAdsForExit
    public void loadOriginAdLoadForExit(Context context, String szNavId)
    {
        // Same flow as loadOriginAdLoad, but with the exit units, the exit pool and the exit
        // counter. Its default tier is NATIVE_ADS_FOR_EXIT.
        if ( mPackageConfigModel.NATIVE_ADS_TOP_FOR_EXIT.equals( szNavId ) )
        {
            FirebaseUtils.logEvent( context, "NATIVEEXITADS_TOP_REQ");
        }
        else if ( mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT.equals( szNavId ) )
        {
            FirebaseUtils.logEvent( context, "NATIVEEXITADS_HIGH_REQ");
        }
        else
        {
            FirebaseUtils.logEvent( context, "NATIVEEXITADS_DEF_REQ");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // Replaces the previous exit loader; its callbacks capture this call's context and unit.
        mAdLoaderForExit = new AdLoader.Builder( context, szNavId )
                .forNativeAd( new NativeAd.OnNativeAdLoadedListener()
                {
                    @Override
                    public void onNativeAdLoaded( NativeAd nativeAd )
                    {
                        // A fill ends the exit failure streak.
                        mOriginRetryTimesForExit = 0;
                        nNativeExitLoadedSuccessTimes ++;
                        // The pool holds one ad, so the one handed out before is replaced
                        mArrayUnifiedNativeAdsForExit.clear();
                        mArrayUnifiedNativeAdsForExit.add( nativeAd );
                        // The filled unit is what the rank comparison and the next refresh use
                        szCurrentUnifiedNativeExitAdUnitId = szNavId;
                        // Record the user's ad level according to the unit that filled
                        if ( mPackageConfigModel.NATIVE_ADS_TOP_FOR_EXIT.equals( szNavId ) )
                        {
                            FirebaseUtils.logEvent( context, "NATIVEEXITADS_GET_TOP_OK");
                            SpUtils.setUserAdsType( DbViewModel.PN_ADS_LEVEL_LEVEL_NATIVE_EXIT, DbViewModel.PV_ADS_TYPE_USER_RICH );
                        }
                        else if ( mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT.equals( szNavId ) )
                        {
                            FirebaseUtils.logEvent( context, "NATIVEEXITADS_GET_HIGH_OK");
                            SpUtils.setUserAdsType( DbViewModel.PN_ADS_LEVEL_LEVEL_NATIVE_EXIT, DbViewModel.PV_ADS_TYPE_USER_RICH );
                        }
                        else
                        {
                            FirebaseUtils.logEvent( context, "NATIVEEXITADS_GET_DEF_OK");
                            SpUtils.setUserAdsType( DbViewModel.PN_ADS_LEVEL_LEVEL_NATIVE_EXIT, DbViewModel.PV_ADS_TYPE_USER_POOR );
                        }
                    }
                })
                .withAdListener( new AdListener()
                {
                    @Override
                    public void onAdFailedToLoad( LoadAdError loadAdError )
                    {
                        super.onAdFailedToLoad( loadAdError );
                        // Four consecutive exit failures start a 60 second pause. After it, the
                        // restart unit depends on the level stored under
                        // PN_ADS_LEVEL_LEVEL_NATIVE_EXIT.
                        if ( ++ mOriginRetryTimesForExit > MAX_RETRY_TIMES )
                        {
                            FirebaseUtils.logEvent( context, "NATIVEEXITADS_START_WAIT");
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    mOriginRetryTimesForExit = 0;
                                    FirebaseUtils.logEvent( context, "NATIVEEXITADS_STOP_WAIT");
                                    String nativeAdsType = SpUtils.getUserAdsType( DbViewModel.PN_ADS_LEVEL_LEVEL_NATIVE_EXIT );
                                    if ( DbViewModel.PV_ADS_TYPE_USER_RICH.equals( nativeAdsType ) )
                                    {
                                        loadOriginAdLoadForExit( context, mPackageConfigModel.NATIVE_ADS_TOP_FOR_EXIT );
                                    }
                                    else
                                    {
                                        loadOriginAdLoadForExit( context, mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT );
                                    }
                                }
                            }, 60*1000);
                            return;
                        }
                        // On no fill, the exit chain steps from top to high to NATIVE_ADS_FOR_EXIT
                        // and stops at that default unit.
                        if ( 3 == loadAdError.getCode() )
                        {   // No Fill
                            if ( mPackageConfigModel.NATIVE_ADS_TOP_FOR_EXIT.equals( szNavId ) )
                            {
                                FirebaseUtils.logEvent( context, "NATIVEEXITADS_GET_TOP_FAIL");  // Alternate filling ads
                                loadOriginAdLoadForExit( context, mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT );
                            }
                            else if ( mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT.equals( szNavId ) )
                            {
                                FirebaseUtils.logEvent( context, "NATIVEEXITADS_GET_HIGH_FAIL");  // Alternate filling ads
                                loadOriginAdLoadForExit( context, mPackageConfigModel.NATIVE_ADS_FOR_EXIT );
                            }
                            else
                            {   // Don't try, default ads are already
                                FirebaseUtils.logEvent( context, "NATIVEEXITADS_GET_DEF_FAIL");
                            }
                        }
                        else
                        {
                            FirebaseUtils.logEvent( context, "NATIVEEXITADS_GET_ADS_FAILED");
                            // Logs the per-code event for the exit loader's non-no-fill errors.
                            logAdsFailedCode( context, "NATIVEEXITADS_GET_ADS_FAILED", loadAdError.getCode() );
                        }
                    }
                })
                .build();
        mAdLoaderForExit.loadAd( adRequest );
    }

    // Logs a failed load by its code as <prefix>_RET<code>, for the codes the interstitial logs
    private void logAdsFailedCode( Context context, String szPrefix, int nCode )
    {
        // The event suffix is the SDK's numeric code itself, so these names match the RETn events
        // the interstitial and app open loaders spell out. Codes outside the five cases log
        // nothing here.
        switch ( nCode )
        {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
            case AdRequest.ERROR_CODE_APP_ID_MISSING:
            case AdRequest.ERROR_CODE_MEDIATION_NO_FILL:
                FirebaseUtils.logEvent( context, szPrefix + "_RET" + nCode );
                break;
        }
    }

    ///////////////////   初始化对象////////////////////
    public void initAds( Context context )
    {
        // Initialize the 3rd SDK
        try
        {
            // The buffer is sized from available() and filled with one read before the stream is
            // closed.
            InputStream is = context.getAssets().open("package_config.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // new String(byte[]) decodes with the platform default charset.
            String json = new String(buffer);

            JSONObject objct = new JSONObject(json);
            // JsonToEntity turns the parsed JSON into the PackageConfigModel that every later unit
            // lookup reads.
            mPackageConfigModel = JsonToEntity.jsonToEntity(objct, PackageConfigModel.class);

            // The ranks must be in place before getUnifiedNativeAd compares two filled pools,
            // because the comparison unboxes these map values.
            dct_nativeAd_Sort.put( mPackageConfigModel.NATIVE_TOP_ADS, 0 );
            dct_nativeAd_Sort.put( mPackageConfigModel.NATIVE_ADS_TOP_FOR_EXIT, 1 );
            dct_nativeAd_Sort.put( mPackageConfigModel.NATIVE_ADS_HIGH, 2 );
            dct_nativeAd_Sort.put( mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT, 3 );
            dct_nativeAd_Sort.put( mPackageConfigModel.NATIVE_ADS_FOR_EXIT, 4 );
            dct_nativeAd_Sort.put( mPackageConfigModel.NATIVE_ADS_DEFAULT, 5 );

            // Initialization comes after parsing, so if reading or parsing throws, the catch skips
            // the rank table and the SDK initialization.
            MobileAds.initialize(context);    // Initialize the SDK
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }

     //--------------------------------------------InterstitialAd methods-------------------------------
    // Determine if there is a full screen ads
    public boolean isInterstitialAdLoaded()
    {
        // A non-null field means a filled ad that hasn't been dismissed.
        return mInterstitialAd != null;
    }

    // Determine if there is a full screen ads and the best
    public boolean isLoadedFullScreenAndIsTop()
    {
        // True only when the loaded interstitial came from FULL_TOP_ADS.
        return isInterstitialAdLoaded() && mInterstitialAd.getAdUnitId().equals( mPackageConfigModel.FULL_TOP_ADS );
    }

    // Determine if there is a full screen ads and it is not the default one
    public boolean isLoadedFullScreenAndNavIdsTopOrHigh()
    {
        // True when the loaded interstitial came from top or high, that is, from any unit other
        // than FULL_ADS_DEFAULT.
        return isInterstitialAdLoaded() && !mInterstitialAd.getAdUnitId().equals( mPackageConfigModel.FULL_ADS_DEFAULT );
    }

    // Is the current native ID the top one?
    public boolean isTopAdsIdCurrentNativeId()
    {
        // Compares against the unit of the last normal native fill, not against the ad most
        // recently handed out.
        return mPackageConfigModel.NATIVE_TOP_ADS.equals( szCurrentUnifiedNativedAdUnitId );
    }

    // Display advertising
    public void showAds()
    {
        // Four gates in order: the rate-us flag, foreground, non-VIP and a loaded ad. The
        // SHOWADS_FUNC events between them show how far a call got.
        if ( !DbViewModel.sharedInstance().getBooleanParamValue( DbViewModel.PN_HAS_SHOW_RATE_US ) )
        {
            return ;
        }

        FirebaseUtils.logEvent( MyApplication.getContext(), "SHOWADS_FUNC");
        if ( GlobalSetting.isAppEnterBackground )
        {
            return ;
        }
        FirebaseUtils.logEvent( MyApplication.getContext(), "SHOWADS_FUNC22");
        Log.i("DEBUGADS", "showAds entry");
        if ( GlobalSetting.isVip )
        {
            return;
        }
        FirebaseUtils.logEvent( MyApplication.getContext(), "SHOWADS_FUNC33");
        if ( mInterstitialAd != null )
        {
            Log.i("DEBUGADS", "showAds real");
            FirebaseUtils.logEvent( MyApplication.getContext(), "SHOWADS_REAL");
            // The ad is shown with immersive mode turned off.
            mInterstitialAd.setImmersiveMode(false);    // Show without immersive mode
            // The ad is shown over GlobalSetting.activityCurrent, not over a caller's activity.
            // mInterstitialAd is cleared later, by the dismissal callback.
            mInterstitialAd.show( GlobalSetting.activityCurrent );
        }
    }

    public void showFirstFullScreenAds()
    {
        FirebaseUtils.logEvent( MyApplication.getContext(), "SHOWFIRSTFULLSCREEN_FUNC");
        // Acts only when the loaded interstitial is the top unit and the default locale's language
        // code begins with one of the listed prefixes; any other case returns after the entry
        // event.
        String             systemLanguage = Locale.getDefault().getLanguage();
        boolean bLangFlag = false;
        if ( systemLanguage.startsWith("pt") || systemLanguage.startsWith("in") || systemLanguage.startsWith("tr") ||
                systemLanguage.startsWith("id") )
        {
            bLangFlag = true;
        }
        if ( mPackageConfigModel.FULL_TOP_ADS.equals( mInterstitialAd.getAdUnitId() ) && bLangFlag )
        {
            // Takes the first branch only while SpUtils reports zero interstitial fills, the count
            // that each onAdLoaded raises.
            if ( SpUtils.getFullAdsLoadedAdded() == 0 )
            {   // First time: show after a delay behind a progress dialog
                FirebaseUtils.logEvent( MyApplication.getContext(), "SHOWFIRSTFULLSCREEN_FUNC_ONE");
                if ( GlobalSetting.activityCurrent != null )
                {
                    FirebaseUtils.logEvent( MyApplication.getContext(), "SHOWFIRSTFULLSCREEN_WITH_DIALOG");
                    ProgressDlg progDlg = new ProgressDlg( GlobalSetting.activityCurrent );
                    progDlg.showDialog();
                    // The progress dialog covers a wait of GlobalSetting.nDelayShowAdsMil
                    // milliseconds. showAds then checks all its gates again, so leaving the app
                    // during the wait stops the show.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            progDlg.closeProgressDlg();
                            FirebaseUtils.logEvent(MyApplication.getContext(), "ADS_FULL_DISPLAY_PROACTIVE");
                            showAds();
                        }
                    }, GlobalSetting.nDelayShowAdsMil);
                }
                else
                {
                    // Without a current activity there is nothing to host the progress dialog, so
                    // showAds is called at once.
                    showAds();
                    FirebaseUtils.logEvent( MyApplication.getContext(), "SHOWFIRSTFULLSCREEN_NO_DIALOG");
                }
            }
            else
            {   // No full screen, direct exit
                FirebaseUtils.logEvent( MyApplication.getContext(), "SHOWFIRSTFULLSCREEN_FUNC_TWO");
                FirebaseUtils.logEvent( MyApplication.getContext(), "SHOWFIRSTFULLSCREEN_EXIT");
            }
        }
    }

    // Prompt shown after the first full screen ad has been closed
    private void showAfterFirstFullAdsClosed( final Context context )
    {
        // Shows the prompt only when the stored full screen show count is exactly 1, the value
        // setFullAdsShowTimesAdded leaves after the first display.
        if ( SpUtils.getFullAdsShowTimes() == 1 )
        {
            FirebaseUtils.logEvent( context, "ADS_DIALOG_DISPLAY");
            if ( PackageConfigUtils.isPackage3() )
            {
                FirebaseUtils.logEvent( context, "DLG_AFTER_FULLADS_DISPLAY");
            }
            // The OK label is reused with its exclamation marks removed.
            String szOK = context.getResources().getString(R.string.ok_1).replace("!", "");

            AlertDialog.Builder build = new AlertDialog.Builder( context )
                    .setMessage( R.string.first_close_full_ads_msg )
                    .setPositiveButton( szOK, new DialogInterface.OnClickListener()   // "ok"
                    {
                        @Override
                        public void onClick( DialogInterface dialog, int which )
                        {
                            // The button only logs; a click on an AlertDialog button closes the
                            // dialog by default.
                            if ( PackageConfigUtils.isPackage3() )
                            {
                                FirebaseUtils.logEvent( context, "DLG_AFTER_FULLADS_REMOVEADS");
                            }
                            else
                            {
                                FirebaseUtils.logEvent(context, "ADS_DIALOG_CLICKOK");
                            }
                        }

                    });
            AlertDialog dlg = build.create();
            dlg.show();
        }
    }

    // First ad tip: once dismissed, the full screen ad is shown
    private void showFirstAdTip( final Context context )
    {
        // The ad is tied to onDismiss, not to the button, so closing the tip in any way that
        // dismisses it leads to showAds.
        FirebaseUtils.logEvent( context, "NEWNOTES_DLG_DISPLAY");
        String szOK = context.getResources().getString(R.string.ok_1).replace("!", "");

        AlertDialog.Builder build = new AlertDialog.Builder( context )
                .setMessage( R.string.first_close_full_ads_msg )
                .setPositiveButton( szOK, new DialogInterface.OnClickListener()   // "ok"
                {
                    @Override
                    public void onClick( DialogInterface dialog, int which )
                    {
                        // Dismissing here fires the dismiss listener below, which shows the ad.
                        dialog.dismiss();
                    }

                })
                .setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        FirebaseUtils.logEvent(context, "NEWNOTES_DLG_FULLADS_DISPLAY");
                        dialog.dismiss();
                        // showAds applies its own gates, so the tip closing does not force a show.
                        showAds();
                    }
                });
        AlertDialog dlg = build.create();
        dlg.show();
    }

    // Advertising Request
    public void loadInterstitialAds( Context context, String szNavId)
    {
        // Each call makes one request; its callback alone decides retries, fallbacks and waits.
        Log.i("DEBUGADS", "loadInterstitialAds adID:" + szNavId);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, szNavId, adRequest, new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            {
                // Handle the error.
                if ( ++ nRetryTimes > MAX_RETRY_TIMES )
                {
                    FirebaseUtils.logEvent( context, "ADS_FULL_START_WAIT");
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            nRetryTimes = 0;
                            FirebaseUtils.logEvent(context, "ADS_FULL_STOP_WAIT");
                            String fullAdsType = SpUtils.getUserAdsType( DbViewModel.PN_ADS_LEVEL_FULLAD );
                            if ( DbViewModel.PV_ADS_TYPE_USER_RICH.equals(fullAdsType) )
                            {
                                loadInterstitialAds(context, mPackageConfigModel.FULL_TOP_ADS );
                            }
                            else
                            {
                                loadInterstitialAds(context, mPackageConfigModel.FULL_ADS_HIGH );
                            }
                        }
                    }, 75*1000);
                    return;
                }
                // On no fill the chain steps down top, high, default. Each step raises
                // nRetryTimes, so three no fills in a row end at the default unit without starting
                // the wait.
                if ( 3 == loadAdError.getCode() )
                {   // No Fill
                    if ( mPackageConfigModel.FULL_TOP_ADS.equals( szNavId ) )
                    {
                        FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_TOP_FAIL");  // Alternate filling ads
                        loadInterstitialAds( context, mPackageConfigModel.FULL_ADS_HIGH );
                    }
                    else if ( mPackageConfigModel.FULL_ADS_HIGH.equals( szNavId ) )
                    {
                        FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_HIGH_FAIL");  // Alternate filling ads
                        loadInterstitialAds( context, mPackageConfigModel.FULL_ADS_DEFAULT );
                    }
                    else
                    {   // Don't try, default ads are already
                        FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_DEF_FAIL");
                    }
                }
                else
                {
                    FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_ADS_FAILED");
                    // Only these five codes get their own event; other codes keep just the generic
                    // failure event.
                    switch ( loadAdError.getCode() )
                    {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:      // The interstitial failed to load because of an internal error in AdMob
                            FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_ADS_FAILED_RET0");
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:      // The ad request is invalid. Typically this is due to an invalid ad unit ID.
                            FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_ADS_FAILED_RET1");
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:      // The interstitial failed to load because of a network failure.
                            FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_ADS_FAILED_RET2");
                            break;
                        case AdRequest.ERROR_CODE_APP_ID_MISSING:      // Your AdMob application ID is missing. You need to configure an app ID in your Android Manifest.
                            FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_ADS_FAILED_RET8");
                            break;
                        case AdRequest.ERROR_CODE_MEDIATION_NO_FILL:    // A mediation adapter failed because it didn't find any ads from its third-party ad source.
                            FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_ADS_FAILED_RET9");
                            break;
                    }
                }
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
            {
                // A fill ends the failure streak.
                nRetryTimes = 0;
                Log.i("DEBUGADS", "onAdLoaded");
                // Kept until a show and its dismissal; a later fill replaces it.
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Loading next full screen advertising
                        if ( mPackageConfigModel.FULL_TOP_ADS.equals( mInterstitialAd.getAdUnitId()) )
                        { // Success for top
                            loadInterstitialAds( context, mPackageConfigModel.FULL_TOP_ADS );
                            FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_NEXT_TOP");
                        }
                        else if ( mPackageConfigModel.FULL_ADS_HIGH.equals( mInterstitialAd.getAdUnitId()) )
                        {
                            loadInterstitialAds( context, mPackageConfigModel.FULL_ADS_HIGH );
                            FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_NEXT_HIGH");
                        }
                        else
                        {
                            FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_NEXT_DEF");
                            loadInterstitialAds( context, mPackageConfigModel.FULL_ADS_DEFAULT );
                        }

                        // Any interstitial dismissal clears GlobalSetting.isFistGetFreeGift.
                        GlobalSetting.isFistGetFreeGift = false;
                        // Recycle global variables
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Record each display of a full screen ad
                        FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_DISPLAY");
                        // Each display sets the two shown flags and raises the show count that
                        // showAfterFirstFullAdsClosed compares with 1.
                        SpUtils.setHasShowFullScreenAds();
                        SpUtils.setHasAutoShowFullScreenAds();
                        SpUtils.setFullAdsShowTimesAdded();
                    }
                });

                // Record the user's ad level according to the unit that filled
                if (mPackageConfigModel.FULL_TOP_ADS.equals( mInterstitialAd.getAdUnitId()) )
                {
                    FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_TOP_OK");
                    SpUtils.setUserAdsType( DbViewModel.PN_ADS_LEVEL_FULLAD, DbViewModel.PV_ADS_TYPE_USER_RICH );
                }
                else if (mPackageConfigModel.FULL_ADS_HIGH.equals( mInterstitialAd.getAdUnitId()) )
                {
                    FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_HIGH_OK");
                    SpUtils.setUserAdsType( DbViewModel.PN_ADS_LEVEL_FULLAD, DbViewModel.PV_ADS_TYPE_USER_RICH );
                }
                else
                {
                    FirebaseUtils.logEvent( context, "ADS_FULLSCREEN_GET_DEF_OK");
                    SpUtils.setUserAdsType( DbViewModel.PN_ADS_LEVEL_FULLAD, DbViewModel.PV_ADS_TYPE_USER_POOR );
                }
                // Before the first full screen ad, prompt the user; closing the prompt shows the ad.

                // Prompt only while no full screen ad has been shown yet
                if ( PackageConfigUtils.isPackage3() )
                {
                    // In the package-3 build, the first tip appears only for a non-VIP user in the
                    // foreground who has never seen a full screen ad and has the rate-us flag set.
                    boolean bHasShowRateUs = DbViewModel.sharedInstance().getBooleanParamValue( DbViewModel.PN_HAS_SHOW_RATE_US );
                    if ( !GlobalSetting.isVip && !GlobalSetting.isAppEnterBackground && !SpUtils.getHasShowFullScreenAds() && bHasShowRateUs )
                    {
                        showFirstAdTip(context);
                    }
                }
                // Counts fills. showFirstFullScreenAds takes its first-time branch only while this
                // count is zero.
                SpUtils.setFullAdsLoadedAdded();
            }
        });
    }

    // Advertising Request
    public void loadOpenAds(Context context, String szNavId)
    {
        // The request event names the tier of szNavId; an id matching neither top nor high is
        // logged as default.
        AdRequest request = new AdRequest.Builder().build();
        if ( mPackageConfigModel.OPEN_ADS_TOP.equals( szNavId ) )
        {
            FirebaseUtils.logEvent( context, "OPENADS_TOP_REQ");
        }
        else if ( mPackageConfigModel.OPEN_ADS_HIGH.equals( szNavId ) )
        {
            FirebaseUtils.logEvent( context, "OPENADS_HIGH_REQ");
        }
        else
        {
            FirebaseUtils.logEvent( context, "OPENADS_DEF_REQ");
        }
        // A new callback per request, capturing szNavId so the fill, fallback and level logic know
        // which unit answered.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback()
        {
            @Override
            public void onAdLoaded(AppOpenAd ad)
            {
                // A fill ends the app open failure streak.
                nAppOpenRetryTimes = 0;
                // Called when an app open ad has loaded.
                if ( mPackageConfigModel.OPEN_ADS_HIGH.equals( szNavId ) )
                {
                    FirebaseUtils.logEvent( context, "OPENADS_HIGH_GETOK");
                    SpUtils.setUserAdsType( DbViewModel.PN_ADS_LEVEL_OPENAD, DbViewModel.PV_ADS_TYPE_USER_RICH );
                }
                else if ( mPackageConfigModel.OPEN_ADS_TOP.equals( szNavId ) )
                {
                    FirebaseUtils.logEvent( context, "OPENADS_TOP_GETOK");
                    SpUtils.setUserAdsType( DbViewModel.PN_ADS_LEVEL_OPENAD, DbViewModel.PV_ADS_TYPE_USER_RICH );
                }
                else
                {
                    FirebaseUtils.logEvent( context, "OPENADS_DEF_GETOK");
                    SpUtils.setUserAdsType( DbViewModel.PN_ADS_LEVEL_OPENAD, DbViewModel.PV_ADS_TYPE_USER_POOR );
                }
                // Keeping the unit lets the dismissal in showOpenAdIfAvailable reload the same
                // tier.
                mAppOpenAd = ad;
                szOpenAdsId = szNavId;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Called when an app open ad has failed to load.
                if ( ++ nAppOpenRetryTimes > MAX_RETRY_TIMES )
                {
                    FirebaseUtils.logEvent( context, "ADS_OPEN_START_WAIT");
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            nAppOpenRetryTimes = 0;
                            FirebaseUtils.logEvent(context, "ADS_OPEN_STOP_WAIT");
                            String openAdsType = SpUtils.getUserAdsType( DbViewModel.PN_ADS_LEVEL_OPENAD );
                            if ( DbViewModel.PV_ADS_TYPE_USER_RICH.equals(openAdsType) )
                            {
                                loadOpenAds(context, mPackageConfigModel.OPEN_ADS_TOP);
                            }
                            else
                            {
                                loadOpenAds(context, mPackageConfigModel.OPEN_ADS_HIGH);
                            }
                        }
                    }, 60*1000);
                    return;
                }
                
                // No fill steps from OPEN_ADS_TOP to OPEN_ADS_HIGH to OPEN_ADS_DEFAULT; the
                // default unit ends the chain.
                if ( 3 == loadAdError.getCode() )
                {   // No Fill
                    if ( mPackageConfigModel.OPEN_ADS_TOP.equals( szNavId ) )
                    {
                        FirebaseUtils.logEvent( context, "ADS_OPENADS_GET_TOP_FAIL");  // Alternate filling ads
                        loadOpenAds( context, mPackageConfigModel.OPEN_ADS_HIGH );
                    }
                    else if ( mPackageConfigModel.OPEN_ADS_HIGH.equals( szNavId ))
                    {
                        FirebaseUtils.logEvent( context, "ADS_OPENADS_GET_HIGH_FAIL");  // Alternate filling ads
                        loadOpenAds( context, mPackageConfigModel.OPEN_ADS_DEFAULT );
                    }
                    else
                    {   // Don't try, default ads are already
                        FirebaseUtils.logEvent( context, "ADS_OPENADS_GET_DEF_FAIL");
                    }
                }
                else
                {
                    FirebaseUtils.logEvent( context, "ADS_OPENADS_GET_ADS_FAILED");
                    switch ( loadAdError.getCode() )
                    {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:      // The ad failed to load because of an internal error in AdMob
                            FirebaseUtils.logEvent( context, "ADS_OPENADS_GET_ADS_FAILED_RET0");
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:      // The ad request is invalid. Typically this is due to an invalid ad unit ID.
                            FirebaseUtils.logEvent( context, "ADS_OPENADS_GET_ADS_FAILED_RET1");
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:      // The ad failed to load because of a network failure.
                            FirebaseUtils.logEvent( context, "ADS_OPENADS_GET_ADS_FAILED_RET2");
                            break;
                        case AdRequest.ERROR_CODE_APP_ID_MISSING:      // Your AdMob application ID is missing. You need to configure an app ID in your Android Manifest.
                            FirebaseUtils.logEvent( context, "ADS_OPENADS_GET_ADS_FAILED_RET8");
                            break;
                        case AdRequest.ERROR_CODE_MEDIATION_NO_FILL:    // A mediation adapter failed because it didn't find any ads from its third-party ad source.
                            FirebaseUtils.logEvent( context, "ADS_OPENADS_GET_ADS_FAILED_RET9");
                            break;
                    }
                }
            }
        };

        // Load the app open ad
        try
        {
            // If load throws, the stack trace is printed and nothing is retried, so no app open ad
            // arrives until another loadOpenAds call.
            AppOpenAd.load(context, szNavId, request, loadCallback);
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    // Show the app open ad
    public void showOpenAdIfAvailable(final Activity context)
    {
        // VIP users never see an app open ad.
        if (GlobalSetting.isVip)
        {
            return;
        }
        // 1. The global variable is empty or the current display is in display state
        if ( mIsAppOpenAdShowing || mAppOpenAd == null )
        {
            return;
        }

        // 2. Add a full screen to the display
        // Called when fullscreen content is dismissed.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        FullScreenContentCallback lFullScreenContentCallback = new FullScreenContentCallback()
        {
            @Override
            public void onAdDismissedFullScreenContent()
            {
                // Clearing both fields before the reload lets the next fill pass the guard above.
                mIsAppOpenAdShowing = false;     // Cancel current display
                mAppOpenAd = null;               // Recycle objects
                loadOpenAds( context, szOpenAdsId );
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError)
            {

                // A failed show leaves mAppOpenAd set and the showing flag false, so the next call
                // tries the same ad again.
                super.onAdFailedToShowFullScreenContent(adError);
            }

            @Override
            public void onAdShowedFullScreenContent()
            {
                // The flag becomes true only once the content is on screen, and the dismissal
                // clears it.
                mIsAppOpenAdShowing = true;      // Set display status
                FirebaseUtils.logEvent( context, "OEPNADS_DISPLAY");
            }
        };

        mAppOpenAd.setFullScreenContentCallback( lFullScreenContentCallback );
        // The ad is shown over the Activity passed in; that Activity's context is also used for
        // the reload on dismissal.
        mAppOpenAd.show(context);
    }

    ///////////////////////////////////////rewardehad object////////////////////////////////
    // Answers loadRewardAds; retries ask again for szRewardAdsId
    public RewardedAdLoadCallback mRewardedAdCallback = new RewardedAdLoadCallback()
    {
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd)
        {
            // A fill ends the reward failure streak.
            nRewardRetryTimes = 0;
            FirebaseUtils.logEvent( MyApplication.getContext(), "ADS_REWARD_GET_OK");
            // A newly loaded ad replaces any earlier unshown one
            mRewardedAd = rewardedAd;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
        {
            // The callback is a shared field with no caller context, so it logs and retries
            // through the application context.
            Context context = MyApplication.getContext();
            // Four consecutive failures start a 60 second wait; after it the counter is reset and
            // szRewardAdsId is requested again.
            if ( ++ nRewardRetryTimes > MAX_RETRY_TIMES )
            {
                FirebaseUtils.logEvent( context, "ADS_REWARD_START_WAIT");
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        nRewardRetryTimes = 0;
                        FirebaseUtils.logEvent( context, "ADS_REWARD_STOP_WAIT");
                        loadRewardAds( context, szRewardAdsId );
                    }
                }, 60*1000);
                return;
            }
            // 3 is AdRequest.ERROR_CODE_NO_FILL. There is one reward unit, so no fill asks it again.
            if ( 3 == loadAdError.getCode() )
            {   // No Fill
                // A no-fill retry starts at once and still raises the counter, so repeated no
                // fills reach the wait on the fourth failure.
                FirebaseUtils.logEvent( context, "ADS_REWARD_GET_FAIL");
                loadRewardAds( context, szRewardAdsId );
            }
            else
            {
                FirebaseUtils.logEvent( context, "ADS_REWARD_GET_ADS_FAILED");
                // Logs the per-code event for rewarded load errors other than no fill.
                logAdsFailedCode( context, "ADS_REWARD_GET_ADS_FAILED", loadAdError.getCode() );
            }
        }
    };

    public void loadMobBannerAds( Context context )
    {
        // Once the flag set at the end of this method reads true, the method returns before
        // building a view.
        if ( SpUtils.getAdBannerHasRequest() )
        {   // The banner is requested only once
            return;
        }

        FirebaseUtils.logEvent( context, "ADS_BANNER_REQ");
        mAdView = new AdView( context );
        // A fixed 300 by 50 size, in density-independent pixels, replaces a standard size
        // constant.
        AdSize adSize = new AdSize( 300, 50);
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(mPackageConfigModel.ADMOB_BANNER);
        mAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdClicked()
            {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();
            }

            @Override
            public void onAdClosed()
            {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError)
            {
                // Code to be executed when an ad request fails.
                SpUtils.setBannerConfig( true );
                if ( adError.getCode() == AdRequest.ERROR_CODE_NO_FILL )
                {   //NO_FILL
                    FirebaseUtils.logEvent(context, "ADS_BANNER_NOFILL");
                }
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdLoaded()
            {   // Code to be executed when an ad finishes loading.
                SpUtils.setBannerConfig( false );
                // A successful load also logs BLOCKMODE_ENABLED_BYADMOB next to the loaded event.
                SpUtils.setBannerLoadSuccess();  //Set up banner loading if successful
                FirebaseUtils.logEvent(context, "ADS_BANNER_LOADED");
                FirebaseUtils.logEvent(context, "BLOCKMODE_ENABLED_BYADMOB");
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened()
            {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
            }
        });
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        //Start loading the ad into the banner view.
        mAdView.loadAd(adRequest);
        // The flag is set right after the request goes out, before any result, so a failed banner
        // request also blocks later calls.
        SpUtils.setAdBannerHasRequest();
    }

    // Whether a rewarded ad is loaded and not yet shown
    public boolean isLoadedRewardAds()
    {
        // True from a rewarded fill until that ad is dismissed, which is what showRewardAds needs
        // in order to show anything.
        return mRewardedAd != null;
    }
}
