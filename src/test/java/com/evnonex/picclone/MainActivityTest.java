/*
 * Drives MainActivity through its buttons, the Back key and its ad views, then checks what it
 * shows, which activities it starts and which dialogs and toasts it raises. Ad results arrive only
 * when the main looper runs, so most tests idle it after launch. Settings such as
 * MobileAds.failLoadsWith are static, so the test that changes one must reset it.
 */
package com.evnonex.picclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application whose permissions, package manager features and networks the tests change.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume; the idle then delivers queued ad results, so tests see
     * the loaded state.
     */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Pops the next started intent, so each call sees a later start; gives null when nothing else
     * was started.
     */
    private String nextStartedUrl(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    /**
     * Sends both halves of a Back press and returns the most recent dialog, which may be one shown
     * earlier if this Back raised none.
     */
    private Dialog pressBack(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void loadingCoverShowsAtLaunchAndGoesOnceTheInterstitialHasClosed() {
        // Only create and no idle, so the cover is checked before the queued ad results have run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        View cover = activity.findViewById(R.id.ad_loading_layout);
        assertEquals(View.VISIBLE, cover.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void failedLoadsHideTheCoverAndDropThePopupAd() {
        MainActivity activity = launch();
        assertTrue(activity.hasPopupAd);
        // Loads started after this fail with error code 2; the finally clears it so later tests
        // load normally.
        MobileAds.failLoadsWith(2);
        try {
            MainActivity failed = launch();
            assertEquals(View.GONE, failed.findViewById(R.id.ad_loading_layout).getVisibility());
            assertEquals(View.GONE, failed.findViewById(R.id.popupButton).getVisibility());
            // The first activity was launched before failures were on; after Back and an idle, it
            // too has lost its popup ad.
            pressBack(activity);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.hasPopupAd);
        } finally {
            MobileAds.failLoadsWith(null);
        }
    }

    @Test
    public void startAsksForTheMissingPermissions() {
        MainActivity activity = launch();
        activity.findViewById(R.id.start).performClick();
        // No permission is granted yet, so both are requested, in this order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void startWithPermissionsOpensTheCameraScreenOrWithoutACameraAnAlert() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity activity = launch();
        activity.findViewById(R.id.start).performClick();
        // With the permissions but no FEATURE_CAMERA, the click only raises an alert.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the camera feature is reported, the same click starts MyActivity.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        activity.findViewById(R.id.start).performClick();
        assertEquals(MyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAndFreeOpenTheMarketSearch() {
        MainActivity activity = launch();
        activity.findViewById(R.id.btnMore).performClick();
        assertEquals("market://search?q=pub:Sample+Developer", nextStartedUrl(activity));
        activity.findViewById(R.id.btnFree).performClick();
        assertEquals("market://search?q=pub:Example Studio", nextStartedUrl(activity));
    }

    @Test
    public void offlineTheBannerIsHiddenAndMoreSaysSo() {
        // Every network is marked disconnected before launch, because the banner's visibility is
        // decided while the activity starts.
        for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        MainActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());
        activity.findViewById(R.id.btnMore).performClick();
        assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
        // Offline, More only shows the toast and starts nothing.
        assertNull(nextStartedUrl(activity));
    }

    @Test
    public void bannerLoadsItsPageAndALinkOpensMarketDetails() {
        MainActivity activity = launch();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(activity.bannerUrl, shadowOf(webView).getLastLoadedUrl());
        // True means the client handled the link itself by starting an activity on the market URL,
        // so the banner does not load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.other.app"));
        assertEquals("market://details?id=com.other.app", nextStartedUrl(activity));
    }

    @Test
    public void adButtonShowsThePopupAdWhichCloseAndBackHide() {
        MainActivity activity = launch();
        View adButton = activity.findViewById(R.id.popupButton);
        View container = activity.findViewById(R.id.layoutContainer);
        FrameLayout placeholder = activity.findViewById(R.id.popup_adplaceholder);
        assertEquals(View.VISIBLE, adButton.getVisibility());

        adButton.performClick();
        assertEquals(View.VISIBLE, container.getVisibility());
        NativeAppInstallAdView ad = (NativeAppInstallAdView) placeholder.getChildAt(0);
        assertEquals("Sample App", ((TextView) ad.findViewById(R.id.popup_appinstall_headline)).getText().toString());
        // Closing removes the ad view from the placeholder as well as hiding the container.
        ad.findViewById(R.id.close_ad_popup).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, placeholder.getChildCount());

        // The idle delivers the next load, which brings a content ad, since loads of one unit
        // alternate between the two kinds.
        shadowOf(Looper.getMainLooper()).idle();
        adButton.performClick();
        assertTrue(placeholder.getChildAt(0) instanceof NativeContentAdView);
        // While the popup is open, Back is consumed to close it, and no exit dialog appears.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, placeholder.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backShowsTheExitDialogWithThePopupAdAndYesOpensTheMarketAndLeaves() {
        MainActivity activity = launch();
        Dialog dialog = pressBack(activity);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The exit dialog has its own placeholder, filled with the next native ad.
        FrameLayout placeholder = dialog.findViewById(R.id.popup_adplaceholder_dialog);
        assertTrue(placeholder.getChildAt(0) instanceof NativeAppInstallAdView);
        // The stand-in's turns give the exit dialog app-install ads: its content layout inflates too.
        assertTrue(activity.getLayoutInflater().inflate(R.layout.native_content_ads_dialog, null) instanceof NativeContentAdView);
        dialog.findViewById(R.id.btnYes).performClick();
        assertEquals("market://search?q=pub:Example Studio", nextStartedUrl(activity));
        // Yes opens the same publisher search as Free and then finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noInTheExitDialogLeaves() {
        MainActivity activity = launch();
        pressBack(activity).findViewById(R.id.btnNo).performClick();
        // No finishes without starting anything.
        assertNull(nextStartedUrl(activity));
        assertTrue(activity.isFinishing());
    }
}
