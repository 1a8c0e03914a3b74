/*
 * Start screen that shows an interstitial over the whole screen at launch, a web banner, a pulsing
 * button that opens a native ad popup, and an exit dialog carrying a second native ad. onCreate
 * measures the display, starts the interstitial, wires the buttons, then starts two independent
 * native loaders. loadNativeAds fills nativeAppInstallAd or nativeContentAd and reveals
 * popupButton. loadPopupAds fills popupAppInstallAd or popupContentAd and hasPopupAd for
 * showExitDialog. onClick ignores input while popupShowing is set or adLoadingLayout is visible.
 * The back key closes the popup, dismisses the loading overlay, or opens the exit dialog, in that
 * order of priority.
 */
package com.evnonex.picclone;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener
{
    /**
     * Ad unit id given to every InterstitialAd that loadInterstitial builds.
     */
    private static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000001";
    /**
     * Default display captured in onCreate; its size drives the popup icon and the ad media
     * heights, so it must be set before any populate method runs.
     */
    Display display;
    /**
     * Cached in onCreate; screenWidth sets the web banner height.
     */
    private int screenWidth;
    /**
     * Sets the loading overlay height and, through a third of it, the start button padding.
     */
    private int screenHeight;
    /**
     * Loaded into webView at startup and loaded again after every intercepted link, so the banner
     * returns to its first page.
     */
    String bannerUrl = "http://ads.example/BadgeAd/Android/startad.php?id=com.evnonex.picclone";
    Button startButton, moreButton, freeButton;
    /**
     * Overlay whose visibility acts as a gate: onClick does nothing while it is VISIBLE, and
     * onKeyDown opens the exit dialog only when it is GONE.
     */
    private RelativeLayout adLoadingLayout;
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    Context context;
    WebView webView;
    private LinearLayout popupButton;
    /**
     * Records which type the last loadNativeAds result was: true means nativeAppInstallAd, false
     * means nativeContentAd; read when popupButton is tapped.
     */
    boolean appInstallAdReady;
    private NativeAppInstallAd nativeAppInstallAd;
    /**
     * Ad for the exit dialog, kept apart from the popup-button ad so closing one never discards
     * the other.
     */
    private NativeAppInstallAd popupAppInstallAd;
    private NativeContentAd nativeContentAd;
    private NativeContentAd popupContentAd;
    /**
     * Chooses between popupAppInstallAd and popupContentAd in showExitDialog; it only matters
     * while hasPopupAd is true.
     */
    boolean isAppInstallAd;
    Animation scaleAnimation;
    ImageView popupImage;
    LinearLayout popupContainer;
    FrameLayout popupAdPlaceholder;
    /**
     * True while the main popup is open; it blocks onClick and swallows web banner touches, and is
     * cleared by both close buttons and the back key.
     */
    private boolean popupShowing = false;
    /**
     * Set by any loadPopupAds success and cleared by a failure, even when an earlier ad is still
     * stored.
     */
    boolean hasPopupAd = false;
    /**
     * The set checkPermissions requires before the start button launches MyActivity.
     */
    String[] cameraPermissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};

    private void loadInterstitial() {
        // Looks the overlay up again and stretches it to screenHeight so it covers the start
        // screen while the interstitial loads.
        adLoadingLayout = (RelativeLayout) findViewById(R.id.ad_loading_layout);
        adLoadingLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = adLoadingLayout.getLayoutParams();
        params.height = screenHeight;
        adLoadingLayout.setLayoutParams(params);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        // The overlay comes down when loading fails or when the shown ad is closed; a successful
        // load shows the ad at once, so the overlay stays up until the ad closes.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // onStop sets interstitialAd to null, so a load that finishes after the
                    // activity stopped is not shown.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClosed() {
                adLoadingLayout.setVisibility(View.GONE);
            }
        });
        adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Binds a loaded app-install ad into the main popup view: registers each asset view with
     * adView, fills headline, body, button and icon, sizes the media view, and wires the close
     * button before the ad object is attached.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        nativeAppInstallAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                                      @Override
                                      public void onVideoEnd() {
                                          super.onVideoEnd();
                                      }
                                  }
        );
        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));
        // Closing empties the placeholder, hides the popup and clears popupShowing so clicks work
        // again; loadNativeAds then brings the pulsing button back once a new ad arrives, because
        // the tap had hidden it.
        adView.findViewById(R.id.close_ad_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAdPlaceholder.removeAllViews();
                popupContainer.setVisibility(View.GONE);
                popupShowing = false;
                loadNativeAds();
            }
        });
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        adView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Media spans the display width and a 3.5th of its height: on 1080x1920 that is 1080 by
        // 548, since 1920 / 3.5 = 548.57 is truncated.
        mediaParams.width = display.getWidth();
        mediaParams.height = (int) (display.getHeight() / 3.5f);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.popup_appinstall_image);
        mediaView.setLayoutParams(mediaParams);
        adView.setMediaView(mediaView);
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Content-ad counterpart of populateAppInstallAd; only the image height is changed (display
     * height / 3.5), and its width stays as the layout gives it.
     */
    private void populateContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentAdsTitle));
        adView.setBodyView(adView.findViewById(R.id.contentAdsBody));
        // Register the view used for the ad image.
        ImageView imageView = (ImageView) adView.findViewById(R.id.contentAdsImage);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = (int) (display.getHeight() / 3.5f);
        imageView.setLayoutParams(params);
        adView.setImageView(imageView);
        adView.setCallToActionView(adView.findViewById(R.id.contentAction));
        adView.setLogoView(adView.findViewById(R.id.contentAdsLogo));
        // Same close behaviour as the app-install popup, including the fresh loadNativeAds
        // request.
        adView.findViewById(R.id.close_ad_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAdPlaceholder.removeAllViews();
                popupContainer.setVisibility(View.GONE);
                popupShowing = false;
                loadNativeAds();
            }
        });
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        adView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        // The logo is optional; it is hidden when absent so no empty slot shows.
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        // Only the first image is used; with an empty list the image view keeps whatever the
        // layout gives it.
        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Opens url with ACTION_VIEW only when some network reports CONNECTED, and shows a toast
     * otherwise. A failure to start the activity, such as no app handling market links, is
     * swallowed, so callers that finish afterwards still finish.
     */
    private void openMarketUrl(String url) {
        if (isNetworkAvailable()) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } catch (Exception ex) {
            }
        } else {
            Toast.makeText(MainActivity.this, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new dialog on every call. Yes opens the publisher's store search and then finishes;
     * No just finishes. Both buttons end this screen, while cancelling with back only dismisses
     * the dialog.
     */
    private void showExitDialog() {
        final Dialog exitDialog = new Dialog(context, R.style.Theme_Dialog);
        // Styling sits in the try so a failure leaves the default window look but still shows the
        // dialog.
        try {
            exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        exitDialog.setContentView(R.layout.exit_confirm_dialog_layout);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Set after setContentView so the themed window spans the full width and wraps its content
        // height.
        exitDialog.getWindow().setLayout(width, height);
        exitDialog.setCancelable(true);
        TextView yesButton = (TextView) exitDialog.findViewById(R.id.btnYes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                openMarketUrl("market://search?q=pub:Example Studio");
                finish();
            }
        });
        TextView noButton = (TextView) exitDialog.findViewById(R.id.btnNo);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
        // These locals hide the fields of the same names; they are the dialog's own views, so the
        // main popup is left untouched.
        FrameLayout popupAdPlaceholder = (FrameLayout) exitDialog.findViewById(R.id.popup_adplaceholder_dialog);
        LinearLayout popupContainer = (LinearLayout) exitDialog.findViewById(R.id.layoutContainer_dialog);
        // Without a delivered popup ad, the container is left as the dialog layout defines it and
        // the dialog shows just its buttons.
        if (hasPopupAd) {
            popupContainer.setVisibility(View.VISIBLE);
            NativeAdView adView;
            // isAppInstallAd names the type of the last ad loadPopupAds delivered.
            if (isAppInstallAd) {
                adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_popup_dialog, null);
                populateDialogAppInstallAd(popupAppInstallAd, (NativeAppInstallAdView) adView);
            } else {
                adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.native_content_ads_dialog, null);
                populateDialogContentAd(popupContentAd, (NativeContentAdView) adView);
            }
            popupAdPlaceholder.removeAllViews();
            popupAdPlaceholder.addView(adView);
        }
        exitDialog.show();
    }

    /**
     * Dialog variant of populateAppInstallAd: it uses the _dialog view ids and a media view a
     * 3.5th of the display high with wrapped width. It has no close button because the dialog's
     * own buttons end it.
     */
    private void populateDialogAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        nativeAppInstallAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                                      @Override
                                      public void onVideoEnd() {
                                          super.onVideoEnd();
                                      }
                                  }
        );
        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline_dialog));
        RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mediaParams.height = (int) (display.getHeight() / 3.5f);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.popup_appinstall_image_dialog);
        mediaView.setLayoutParams(mediaParams);
        adView.setMediaView(mediaView);
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body_dialog));
        adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action_dialog));
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon_dialog));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        adView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
    }


    /**
     * Dialog variant of populateContentAd; the image view gets its size before it is registered
     * with adView, and its height is the display height / 3.5.
     */
    private void populateDialogContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mediaParams.height = (int) (display.getHeight() / 3.5f);
        View imageLayout = adView.findViewById(R.id.contentAdsImage_dialog);
        imageLayout.setLayoutParams(mediaParams);
        adView.setHeadlineView(adView.findViewById(R.id.contentAdsTitle_dialog));
        adView.setBodyView(adView.findViewById(R.id.contentAdsBody_dialog));
        adView.setImageView(adView.findViewById(R.id.contentAdsImage_dialog));
        adView.setCallToActionView(adView.findViewById(R.id.contentAction_dialog));
        adView.setLogoView(adView.findViewById(R.id.contentAdsLogo_dialog));
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        adView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        // Same optional-logo handling as the main popup.
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Collects the members of cameraPermissions not yet granted and requests them together with
     * request code 10. It returns true only when all were already granted, so the tap that
     * triggers a request launches nothing. Example: storage granted but camera denied requests
     * only CAMERA and returns false.
     */
    private boolean checkPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : cameraPermissions) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 10);
            return false;
        }
        return true;
    }

    /**
     * Returns true as soon as any entry of getAllNetworkInfo is CONNECTED. A null manager, a null
     * array or any exception gives false.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] netInfoArray = connectivityManager.getAllNetworkInfo();
                if (netInfoArray != null) {
                    for (int i = 0; i < netInfoArray.length; i++) {
                        NetworkInfo netInfo = netInfoArray[i];
                        if (netInfo.getState() == NetworkInfo.State.CONNECTED)
                            return true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    private static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static int requestCode = 99;

    @Override
    public void onClick(View v) {
        // An open popup blocks every click, including those on the main buttons behind it.
        if (popupShowing) {
            return;
        }
        // Clicks are ignored while the interstitial loading screen is shown.
        if (adLoadingLayout.getVisibility() != View.VISIBLE) {
            if (popupShowing) {
                return;
            }
            Intent i;
            switch (v.getId()) {
                // Stops the pulse and hides and disables the button so it cannot be tapped twice.
                // The popup is then filled with whichever ad type loadNativeAds delivered last.
                case R.id.popupButton:
                    scaleAnimation.cancel();
                    scaleAnimation.reset();
                    popupButton.clearAnimation();
                    popupButton.setVisibility(View.GONE);
                    popupButton.setEnabled(false);
                    popupContainer.setVisibility(View.VISIBLE);
                    popupShowing = true;
                    if (popupContainer.getVisibility() == View.VISIBLE) {
                        NativeAdView adView;
                        if (appInstallAdReady) {
                            adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_popup, null);
                            populateAppInstallAd(nativeAppInstallAd, (NativeAppInstallAdView) adView);
                        } else {
                            adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.native_content_ads, null);
                            populateContentAd(nativeContentAd, (NativeContentAdView) adView);
                        }
                        // Clears any earlier ad view so the placeholder holds exactly one.
                        popupAdPlaceholder.removeAllViews();
                        popupAdPlaceholder.addView(adView);
                    }
                    break;
                case R.id.start:
                    // Launching waits for checkPermissions; if a request was made, the user must
                    // tap start again after granting.
                    if(checkPermissions()) {
                        try {
                            PackageManager packageManager = getPackageManager();
                            boolean isCamSupported = false;
                            packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
                            // Only the rear camera feature decides. Without it an alert explains
                            // and nothing is launched; its Ok button just dismisses.
                            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                                isCamSupported = true;
                            }
                            if (isCamSupported) {
                                i = new Intent(this, MyActivity.class);
                                startActivity(i);
                            } else {
                                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                                alertBuilder.setMessage("This application requires rear camera  and your device does not have support for rear camera");
                                alertBuilder.setCancelable(true);
                                alertBuilder.setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                AlertDialog alert = alertBuilder.create();
                                alert.show();
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Problem while opening camera", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case R.id.btnMore:
                    // Both store buttons go through openMarketUrl, so with no connection they only
                    // show its toast.
                    openMarketUrl("market://search?q=pub:Sample+Developer");
                    break;
                case R.id.btnFree:
                    openMarketUrl("market://search?q=pub:Example Studio");
                    break;
                case R.id.btnOk:
                    openMarketUrl("market://search?q=pub:Example Studio");
                    // falls through to finish
                case R.id.btnExit:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title and fullscreen window features must be set before setContentView;
        // requestWindowFeature throws if called after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_activity_update);
        // When this is not the task root, the activity finishes at once so a second start screen
        // is not stacked; none of the setup below runs, and the fields stay null.
        if (!isTaskRoot()) {
            finish();
        } else {
            context = this;
            adLoadingLayout = (RelativeLayout) findViewById(R.id.ad_loading_layout);
            display = getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
            // The start button row is pushed down by a third of the screen: a 1920-pixel-high
            // display gives a top padding of 640.
            int padding = screenHeight / 3;
            // Started before the buttons are wired; the overlay it shows blocks onClick until the
            // ad fails or is closed.
            loadInterstitial();
            startButton = (Button) findViewById(R.id.start);
            moreButton = (Button) findViewById(R.id.btnMore);
            freeButton = (Button) findViewById(R.id.btnFree);
            startButton.setOnClickListener(MainActivity.this);
            moreButton.setOnClickListener(MainActivity.this);
            freeButton.setOnClickListener(MainActivity.this);
            LinearLayout startButtonLayout = (LinearLayout)findViewById(R.id.startbuttonlayout);
            startButtonLayout.setPadding(0, padding, 0, 0);
            webView = (WebView) findViewById(R.id.webView);
            try {
                // The banner appears only when online. Its height is 66% of the width, so 1080
                // gives 1080*66/100 = 712.
                if (isNetworkAvailable()) {
                    ViewGroup.LayoutParams webParams = webView.getLayoutParams();
                    webParams.height = screenWidth*66/100;
                    webView.setLayoutParams(webParams);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                    webView.loadUrl(bannerUrl);
                    webView.setBackgroundColor(Color.TRANSPARENT);
                    webView.setVisibility(View.VISIBLE);
                    // Returning true consumes touches while the popup is open, so the banner
                    // cannot be tapped underneath it.
                    webView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (popupShowing)
                                return true;
                            return false;
                        }
                    });
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            String marketUrl = url.replace("market://details?id=", "");
                            webView.loadUrl(bannerUrl);
                            openMarketUrl("market://details?id=" + marketUrl);
                            return true;
                        }
                    });
                } else {
                    webView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            // The SDK is initialised here, after loadInterstitial has already sent its request.
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            popupButton = (LinearLayout) findViewById(R.id.popupButton);
            popupAdPlaceholder = (FrameLayout) findViewById(R.id.popup_adplaceholder);
            popupContainer = (LinearLayout) findViewById(R.id.layoutContainer);
            scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
            popupImage = (ImageView) findViewById(R.id.popUpImageView);
            LinearLayout.LayoutParams popupImgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The popup icon is a square a ninth of the display width: 1080 gives 120 by 120.
            popupImgParams.width = display.getWidth() / 9;
            popupImgParams.height = display.getWidth() / 9;
            popupImage.setLayoutParams(popupImgParams);
            // Hidden until popupButton is tapped; onKeyDown tests for VISIBLE, so INVISIBLE and
            // GONE both count as closed.
            popupContainer.setVisibility(View.INVISIBLE);
            popupButton.setOnClickListener(this);
            // Set before loadNativeAds can start the animation on popupButton, so the button
            // pulses until tapped.
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            // The two loaders run independently, and their callbacks may arrive in either order.
            loadNativeAds();
            loadPopupAds();
        }
    }

    /**
     * Requests one ad that may come back as either type. The callback records the type in
     * appInstallAdReady, stores the ad, shows its icon or logo in popupImage and reveals the
     * pulsing popupButton. A failure is ignored, so the button stays hidden until a later call
     * succeeds; onCreate, both close buttons and the back key call this method.
     */
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), "ca-app-pub-0000000000000000/0000000002");
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                appInstallAdReady = true;
                Bitmap adIconBitmap = ((BitmapDrawable) appInstallAd.getIcon().getDrawable()).getBitmap();
                popupImage.setImageBitmap(adIconBitmap);
                nativeAppInstallAd = appInstallAd;
                popupButton.setVisibility(View.VISIBLE);
                popupButton.setEnabled(true);
                popupButton.startAnimation(scaleAnimation);
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAds) {

                appInstallAdReady = false;
                Bitmap adIconBitmap = null;
                try {
                    // A content ad's logo is optional. If it is absent, has no drawable or the
                    // cast throws, the bundled ic_action_ads bitmap is used instead, so popupImage
                    // always gets an image.
                    if (contentAds.getLogo() != null && contentAds.getLogo().getDrawable() != null)
                        adIconBitmap = ((BitmapDrawable) contentAds.getLogo().getDrawable()).getBitmap();
                    if (adIconBitmap == null) {
                        adIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
                    }
                } catch (Exception e) {
                    if (adIconBitmap == null) {
                        adIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
                    }
                }
                popupImage.setImageBitmap(adIconBitmap);
                nativeContentAd = contentAds;
                popupButton.setVisibility(View.VISIBLE);
                popupButton.setEnabled(true);
                popupButton.startAnimation(scaleAnimation);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads the ad the exit dialog shows, with videos starting muted. A later success replaces the
     * stored ad and type, and a failure clears hasPopupAd. Loading is asynchronous, so a dialog
     * built right after this call uses whatever ad had already arrived.
     */
    private void loadPopupAds() {
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), "ca-app-pub-0000000000000000/0000000003");
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                hasPopupAd = true;
                isAppInstallAd = true;
                popupAppInstallAd = appInstallAd;
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAds) {
                hasPopupAd = true;
                isAppInstallAd = false;
                popupContentAd = contentAds;
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                hasPopupAd = false;
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press acts, so holding the key does not close and then
        // exit in one motion.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // With the popup open, back behaves like its close button, including requesting a new
            // popup-button ad.
            if (popupContainer.getVisibility() == View.VISIBLE) {
                loadNativeAds();
                popupAdPlaceholder.removeAllViews();
                popupContainer.setVisibility(View.GONE);
                popupShowing = false;
                return true;
            } else {
                // Otherwise another exit-dialog ad is requested. If the interstitial overlay is
                // already gone the exit dialog opens; if not, this press only removes the overlay.
                loadPopupAds();
                if(adLoadingLayout.getVisibility() == View.GONE) {
                    loadPopupAds();
                    showExitDialog();
                } else {
                    adLoadingLayout.setVisibility(View.GONE);
                }
                return true;
            }
        }
        // Repeated back events are consumed without the default handling, so a held back key never
        // finishes the activity; other keys go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Hiding the overlay and dropping the interstitial means a load that ends after this
            // point is not shown, because onAdLoaded checks for null. The try also covers the case
            // where onCreate finished early and adLoadingLayout was never assigned.
            adLoadingLayout.setVisibility(View.GONE);
            interstitialAd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
