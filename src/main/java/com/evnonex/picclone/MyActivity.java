/*
 * Takes two photos from the camera or the gallery, previews them split side by side, then blends
 * them for MaskActivity. The seek bar is the preview: its progress drawable stacks the second
 * photo under a left-gravity ClipDrawable of the first, so the progress decides how much of the
 * first photo shows from the left. photoCount steps from 0 to 2 as the camera callback or the
 * gallery result fills firstPhoto, then secondPhoto. Blur blends them at the last dragged
 * splitPosition into the static combinedPhoto that MaskActivity reads. Native ads open in a popup,
 * and popupVisible blocks the other controls while it is open.
 */
package com.evnonex.picclone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.ByteArrayInputStream;
import java.util.List;

public class MyActivity extends Activity {
    FrameLayout previewFrame;
    Drawable firstDrawable;
    Drawable secondDrawable;
    ClipDrawable clipDrawable;
    SeekBar seekBar;
    /**
     * Number of photos taken so far, from 0 to 2; it decides which slot the next camera or gallery
     * image fills.
     */
    int photoCount = 0;
    Button captureButton;
    Button blurButton;
    /**
     * Static, like combinedPhoto, which MaskActivity reads; both sources size them to about
     * screenWidth by screenHeight, and onDestroy recycles them.
     */
    static Bitmap firstPhoto;
    static Bitmap secondPhoto;
    static Bitmap combinedPhoto;
    /**
     * Split in pixels from the left edge, updated only when a drag on the seek bar ends; the blend
     * draws the second photo from here rightwards.
     */
    int splitPosition = 0;
    CameraPreview cameraPreview;
    Display display;
    /**
     * Static screen size in pixels; it is the common size of both photos and of the blend canvas.
     */
    static int screenHeight, screenWidth;
    private LinearLayout popupTrigger;
    private long lastTapTime = 0;
    boolean appInstallAdLoaded;
    private NativeAppInstallAd nativeAppInstallAd;
    private InterstitialAd exitInterstitialAd;
    private InterstitialAd blurInterstitialAd;
    private NativeContentAd nativeContentAd;
    FrameLayout popupAdContainer;
    Animation popupAnimation;
    LinearLayout popupLayout;
    ImageView popupImageView;
    /**
     * True while the ad popup is open; capture, gallery, Blur and the seek bar ignore input
     * meanwhile.
     */
    private boolean popupVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        // Starts at the middle, matching the initial seek bar progress set below.
        splitPosition = screenWidth / 2;
        blurInterstitialAd = new InterstitialAd(this);
        blurInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        blurInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                loadBlurAd();
            }
        });
        loadBlurAd();
        exitInterstitialAd = new InterstitialAd(this);
        exitInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        exitInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                loadExitAd();
            }
        });
        loadExitAd();
        blurButton = (Button) findViewById(R.id.blurr);
        blurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupVisible){
                    return;
                }
                // With fewer than two photos there is nothing to blend, so only a toast is shown.
                if (photoCount == 0 || photoCount == 1) {
                    Toast.makeText(getApplicationContext(), "Take Pictures", Toast.LENGTH_SHORT).show();
                } else if (photoCount == 2) {
                    // The blend must be stored before MaskActivity starts, because its onCreate
                    // reads combinedPhoto at once.
                    combinedPhoto = blendBitmaps(firstPhoto, secondPhoto);
                    Intent intent = new Intent(MyActivity.this, MaskActivity.class);
                    startActivity(intent);
                    // The interstitial is shown right after MaskActivity is started; its listener
                    // loads the next one when it closes.
                    if (blurInterstitialAd.isLoaded()) {
                        blurInterstitialAd.show();
                        return;
                    }
                }
            }
        });
        cameraPreview = new CameraPreview(this);
        previewFrame = (FrameLayout) findViewById(R.id.frame);
        previewFrame.addView(cameraPreview);
        // Both layers begin as the same trans resource until each photo replaces its own layer.
        firstDrawable = getResources().getDrawable(R.drawable.trans);
        secondDrawable = getResources().getDrawable(R.drawable.trans);
        // A horizontal left-gravity clip shows a fraction of the first photo equal to
        // progress/max, e.g. progress 540 of 1080 gives level 5000 and shows the left half.
        clipDrawable = new ClipDrawable(firstDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // Later layers draw on top, so the clipped first photo covers the second up to the split,
        // and the second photo shows to its right.
        LayerDrawable ld = new LayerDrawable(new Drawable[]{secondDrawable, clipDrawable});
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        seekBar.setMax(screenWidth);
        // No thumb is drawn and max equals the screen width, so the bar itself is the preview and
        // its progress is a pixel position.
        seekBar.setThumb(null);
        seekBar.setProgressDrawable(ld);
        seekBar.setProgress(screenWidth / 2);
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the split cannot be dragged while the
                // popup is open.
                if (popupVisible)
                    return true;
                else
                    return false;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The progress is read only when a drag ends, so movement during the drag does not
                // change the split used for blending.
                splitPosition = seekBar.getProgress();
                System.out.println("Progress bar" + String.valueOf(splitPosition - screenWidth));
            }
        });

        captureButton = (Button) findViewById(R.id.capture);
        captureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupVisible)
                    return;
                try {
                    // The third argument receives the JPEG bytes in pictureCallback; if the call
                    // throws, a toast is shown instead.
                    cameraPreview.camera.takePicture(null, null, pictureCallback);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Sorry Failed to capture Image", Toast.LENGTH_SHORT).show();
                }
            }

        });
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupVisible)
                    return;
                // Request code 0 marks a gallery pick for onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
            }
        });
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");

        popupTrigger = (LinearLayout) findViewById(R.id.popupButton);
        popupAdContainer = (FrameLayout) findViewById(R.id.popup_adplaceholder);
        popupLayout = (LinearLayout) findViewById(R.id.layoutContainer);
        popupAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
        // Adding Popup Animatation
        popupImageView = (ImageView) findViewById(R.id.popUpImageView);
        Bitmap captureIcon = BitmapFactory.decodeResource(getResources(), R.drawable.capture);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The popup icon is a square 90% as high as the capture icon, e.g. a 100-pixel icon gives
        // 90 by 90.
        layoutParams.width = (int) (captureIcon.getHeight() * 0.9);
        layoutParams.height = (int) (captureIcon.getHeight() * 0.9);
        popupImageView.setLayoutParams(layoutParams);
        //Setting popuup ads size
        popupLayout.setVisibility(View.INVISIBLE);
        popupTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops the pulse started when an ad loaded, then hides and disables the trigger
                // so it cannot be tapped again while the popup is open.
                popupAnimation.cancel();
                popupAnimation.reset();
                popupTrigger.clearAnimation();
                popupTrigger.setVisibility(View.INVISIBLE);
                popupTrigger.setEnabled(false);
                popupLayout.setVisibility(View.VISIBLE);
                popupVisible = true;
                if (popupLayout.getVisibility() == View.VISIBLE) {
                    View adView;
                    // The flag holds the format of the last ad that loaded, so the popup shows
                    // that ad; the ad view is inflated anew on every open.
                    if (appInstallAdLoaded) {
                        //load native app install ad into the popup container
                        adView = getLayoutInflater().inflate(R.layout.ad_app_install_popup, null);
                        populateAppInstallAd(nativeAppInstallAd, (NativeAppInstallAdView) adView);
                    } else {
                        //load native content ad into the popup container
                        adView = getLayoutInflater().inflate(R.layout.native_content_ads, null);
                        populateContentAd(nativeContentAd, (NativeContentAdView) adView);
                    }
                    // Clearing first leaves exactly one ad view in the container.
                    popupAdContainer.removeAllViews();
                    popupAdContainer.addView(adView);
                }
            }
        });

        // Set before any ad loads, so the pulse started in loadNativeAd repeats until the trigger
        // is clicked.
        popupAnimation.setRepeatCount(Animation.INFINITE);
        loadNativeAd();
    }

    private void loadExitAd() {
        exitInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    /**
     * Binds an app install ad's headline, body, action button, icon and media view into the popup
     * layout, then registers the ad with that view.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        nativeAppInstallAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        adView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParam.width = display.getWidth();
        // The media area spans the full width and a fixed share of the height, e.g. 1920 / 3.5
        // gives 548 pixels.
        layoutParam.height = (int) (display.getHeight() / 3.5f);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.popup_appinstall_image);
        mediaView.setLayoutParams(layoutParam);

        adView.setMediaView(mediaView);
        // Called after every asset view is set, so the ad is registered with the finished view.
        adView.setNativeAd(nativeAppInstallAd);
        // Set the onclick for Close Button
        adView.findViewById(R.id.close_ad_popup)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing empties the popup, releases the other controls and requests a
                        // fresh ad; the trigger reappears only when that ad arrives.
                        popupAdContainer.removeAllViews();
                        popupLayout.setVisibility(View.GONE);
                        popupVisible = false;
                        loadNativeAd();
                    }
                });
    }

    private void populateContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.contentAdsTitle));
        adView.setBodyView(adView.findViewById(R.id.contentAdsBody));
        ImageView imageView = (ImageView) adView.findViewById(R.id.contentAdsImage);
        ViewGroup.LayoutParams layoutParameter = imageView.getLayoutParams();
        // The same height rule as the app install media view, so both popup layouts size their
        // image alike.
        layoutParameter.height = (int) (display.getHeight() / 3.5f);
        imageView.setLayoutParams(layoutParameter);
        adView.setImageView(imageView);

        adView.setCallToActionView(adView.findViewById(R.id.contentAction));
        adView.setLogoView(adView.findViewById(R.id.contentAdsLogo));
        adView.findViewById(R.id.close_ad_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAdContainer.removeAllViews();
                popupLayout.setVisibility(View.GONE);
                popupVisible = false;
                loadNativeAd();
            }
        });
        // Some assets are guaranteed to be in every NativeContentAd.

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        adView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getCallToActionView()).setText(
                nativeContentAd.getCallToAction());
        NativeAd.Image logoImage = nativeContentAd.getLogo();


        // Some aren't guaranteed, however, and should be checked.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getLogoView())
                    .setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Only the first image is shown; with an empty list the image view keeps whatever the
        // layout gave it.
        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(
                    images.get(0).getDrawable());
        }

        adView.setNativeAd(nativeContentAd);

    }

    private void loadBlurAd() {
        blurInterstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        @SuppressLint("NewApi")
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // ld stays null once two photos exist, so later shots leave the preview unchanged but
            // still blend again and restart the preview.
            LayerDrawable ld = null;
            if (photoCount == 0) {
                // Height and width are passed in that order because the frame is scaled first and
                // the 90-degree rotation then turns it upright at screenWidth by screenHeight.
                firstPhoto = decodeRotatedBitmap(data, screenHeight, screenWidth, 90);
                firstDrawable = new BitmapDrawable(getResources(), firstPhoto);
                // A new ClipDrawable is made only for the first photo; the second branch reuses it
                // on top of the new bottom layer.
                clipDrawable = new ClipDrawable(firstDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                ld = new LayerDrawable(new Drawable[]{
                        secondDrawable, clipDrawable});
                photoCount++;
            } else if (photoCount == 1) {
                photoCount++;
                secondPhoto = decodeRotatedBitmap(data, screenHeight, screenWidth, 90);
                secondDrawable = new BitmapDrawable(getResources(), secondPhoto);
                ld = new LayerDrawable(new Drawable[]{secondDrawable, clipDrawable});
            }
            if (ld != null) {
                // The new drawable has no bounds yet, so it takes the old drawable's bounds to
                // draw in the same place.
                Rect bounds = seekBar.getProgressDrawable().getBounds();
                seekBar.setProgressDrawable(ld);
                seekBar.getProgressDrawable().setBounds(bounds);
                // Setting max to 0 clamps the progress to 0, so the next setProgress is a real
                // change and refreshes the level of the new layers, even when splitPosition equals
                // the old progress.
                seekBar.setMax(0);
                seekBar.setMax(MyActivity.screenWidth);
                seekBar.setProgress(splitPosition);
            }
            // Blends as soon as both photos exist, using the split current at capture time; Blur
            // blends again with the latest split.
            if (firstPhoto != null && secondPhoto != null)
                combinedPhoto = blendBitmaps(firstPhoto, secondPhoto);
            // The camera stops its preview after takePicture, so it is restarted for the next
            // shot.
            cameraPreview.camera.startPreview();
        }

    };


    /**
     * Scales each axis on its own to the target size, ignoring aspect ratio, e.g. 3000 by 4000 to
     * 1080 by 1920 uses factors 0.36 and 0.48.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, false);
    }

    @SuppressLint("NewApi")
    public Bitmap blendBitmaps(Bitmap target, Bitmap source) {

        // The canvas is screen sized, the same size as both inputs, so they map pixel for pixel.
        Bitmap bmOverlay = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);


        Paint rectPaint = new Paint();
        rectPaint.setAlpha(10);
        Paint glowPaint = new Paint();
        // The blur mask softens the edges of whatever this paint draws, which gives a feathered
        // seam at the split instead of a hard edge.
        glowPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL));
        Rect dest1 = new Rect();

        // The rectangle reaches 30 pixels past the top, right and bottom, so of its edges only the
        // left one, at the split, lies fully inside the canvas, where its blur stays visible.
        dest1.set(splitPosition, -30, screenWidth + 30, screenHeight + 30);
        canvas.drawBitmap(target, 0, 0, null);
        // The first photo is the full base; the second is copied over it from the split
        // rightwards, using the same rectangle as source and destination.
        canvas.drawBitmap(source, dest1, dest1, glowPaint);
        // The crop drops 30 pixels at the top and left and 20 at the right, e.g. a 1080 by 1920
        // canvas yields 1030 by 1890.
        return Bitmap.createBitmap(bmOverlay, 30, 30, screenWidth - 50, screenHeight - 30);//cropped blur
    }


    /**
     * Decodes JPEG bytes at a reduced sample size, scales them to screenHeight by screenWidth and
     * rotates them by the given degrees.
     */
    public Bitmap decodeRotatedBitmap(byte[] data, int screenHeight, int screenWidth,
                                      int rotation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, options);
        int srcW = options.outWidth;
        int srcH = options.outHeight;
        int inSampleSize = 1;

        // The image is rotated afterwards, so its width is matched against the screen height
        while (srcW / 2 > screenHeight) {
            srcW /= 2;
            srcH /= 2;
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inSampleSize = inSampleSize;
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decodedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, options);
        // Createa matrix for the manipulation
        Matrix matrix = new Matrix();
        // Resize the bit map
        matrix.postScale((float) screenHeight / srcW,
                (float) screenWidth / srcH);

        // Rotate the bitmap
        matrix.postRotate(rotation);

        // Create a new bitmap resized for the rect
        decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0,
                decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);


        // Continuing the example, a 2000 by 1500 decode is scaled by 0.96 and 0.72 to 1920 by 1080
        // and rotated to 1080 by 1920.
        return decodedBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picked Uri is resolved to a file path through the DATA column, and the image
                // is decoded from that file.
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                Bitmap picked = BitmapFactory.decodeFile(picturePath);
                // Scaled to the full screen size so it matches the camera photos and the blend
                // canvas.
                Bitmap scaled = scaleBitmap(picked, MyActivity.screenWidth, MyActivity.screenHeight);
                LayerDrawable ld;
                // Only the first two images are used; a third pick returns early and the preview
                // keeps its layers.
                if (photoCount == 0){
                    photoCount++;
                    firstPhoto = scaled.copy(scaled.getConfig(), scaled.isMutable());
                    firstDrawable = new BitmapDrawable(getResources(), firstPhoto);
                    clipDrawable = new ClipDrawable(firstDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                    ld = new LayerDrawable(new Drawable[]{secondDrawable, clipDrawable});
                }
                else if (photoCount == 1){
                    photoCount++;
                    // The second photo is scaled again from the decoded picture, and the existing
                    // clip layer stays on top of it.
                    secondPhoto  = scaleBitmap(picked,MyActivity.screenWidth,MyActivity.screenHeight);
                    secondDrawable = new BitmapDrawable(getResources(), secondPhoto);
                    ld = new LayerDrawable(new Drawable[]{secondDrawable, clipDrawable});
                }
                else return;

                Rect bounds = seekBar.getProgressDrawable().getBounds();
                seekBar.setProgressDrawable(ld);
                seekBar.getProgressDrawable().setBounds(bounds);
                // As in the camera branch: the level is reapplied to the new drawable, and the bar
                // keeps the split of the last drag, which Blur uses too.
                seekBar.setMax(0);
                seekBar.setMax(MyActivity.screenWidth);
                seekBar.setProgress(splitPosition);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup and fetches a new ad; only otherwise does it leave the
        // activity, showing the exit interstitial when one is ready.
        if (popupLayout.getVisibility() == View.VISIBLE) {
            loadNativeAd();
            popupAdContainer.removeAllViews();
            popupLayout.setVisibility(View.GONE);
            popupVisible = false;
        } else {
            if (exitInterstitialAd.isLoaded()) {
                exitInterstitialAd.show();
            }
            super.onBackPressed();
        }
    }

    private void loadNativeAd() {

        // One loader asks for both native formats; whichever is delivered records its type in
        // appInstallAdLoaded and enables the trigger.
        AdLoader.Builder builder = new AdLoader.Builder(
                getApplicationContext(), "YOUR_NATIVE_AD_UNIT_ID"); // Adding Content Tag ad unit id here

        // OnAppInstallAdLoadedListener implementation.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {

                // Show the app install ad.
                appInstallAdLoaded = true;
                // The app icon becomes the image on the popup trigger.
                Bitmap bitmapImage = ((BitmapDrawable) ad.getIcon().getDrawable()).getBitmap();
                popupImageView.setImageBitmap(bitmapImage);
                nativeAppInstallAd = ad;
                popupTrigger.setVisibility(View.VISIBLE);
                popupTrigger.setEnabled(true);
                popupTrigger.startAnimation(popupAnimation);
            }
        });

        // OnContentAdLoadedListener implementation.
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {

                // Show the content ad.
                appInstallAdLoaded = false;
                Bitmap bitmapImage = null;
                try {
                    // A missing logo, or one whose drawable is not a BitmapDrawable, falls back to
                    // the bundled ic_action_ads icon; the catch covers the failed cast.
                    if (ad.getLogo() != null && ad.getLogo().getDrawable() != null) {
                        bitmapImage = ((BitmapDrawable) ad.getLogo().getDrawable()).getBitmap();
                    }
                    if (bitmapImage == null)
                        bitmapImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);

                } catch (Exception e) {
                    if (bitmapImage == null)
                        bitmapImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);

                }
                popupImageView.setImageBitmap(bitmapImage);
                nativeContentAd = ad;
                popupTrigger.setVisibility(View.VISIBLE);
                popupTrigger.setEnabled(true);
                popupTrigger.startAnimation(popupAnimation);
            }
        });

        // A failed load changes nothing, so the trigger stays hidden if the popup was opened
        // before.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // The bitmaps are static and outlive the activity, so they are recycled and cleared here;
        // null or already recycled ones are skipped.
        if (MyActivity.firstPhoto != null && !MyActivity.firstPhoto.isRecycled()) {
            MyActivity.firstPhoto.recycle();
            MyActivity.firstPhoto = null;
            System.gc();
        }
        if (MyActivity.combinedPhoto != null && !MyActivity.combinedPhoto.isRecycled()) {
            MyActivity.combinedPhoto.recycle();
            MyActivity.combinedPhoto = null;
            System.gc();
        }
        if (MyActivity.secondPhoto != null && !MyActivity.secondPhoto.isRecycled()) {
            MyActivity.secondPhoto.recycle();
            MyActivity.secondPhoto = null;
            System.gc();
        }
        super.onDestroy();
    }
}
