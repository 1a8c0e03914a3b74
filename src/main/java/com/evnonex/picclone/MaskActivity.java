/*
 * Shows the blended photo that MyActivity leaves in its static combinedPhoto, inside a square
 * frame as wide as the screen, with a banner ad and an interstitial that is kept loaded. Share
 * writes that bitmap as a JPEG into an app folder on external storage and turns the file into a
 * FileProvider content Uri. It then starts Photoshare for a result; when Photoshare returns with
 * request code 30 the interstitial is shown, and closing it loads the next one. combinedPhoto must
 * be set before this activity starts.
 */
package com.evnonex.picclone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.photo.sharekit.Photoshare;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class MaskActivity extends Activity {
    Button adjustButton;
    ImageView imageView;
    AdRequest adRequest;
    Button shareButton;
    private InterstitialAd interstitialAd;
    /**
     * Path from the latest saveBitmap call; it is assigned before the file is opened, so it names
     * the intended file even if the write then fails.
     */
    String savedPath;
    /**
     * Names the folder under external storage and is also sent to Photoshare as the "appname"
     * extra.
     */
    private String appName = "PicClone";
    RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maskscreen);
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int width = display.getWidth();
        rootLayout = (RelativeLayout) findViewById(R.id.relative);
        // Height and width both take the screen width, so the frame is square, e.g. 1080 by 1080
        // on a display 1080 pixels wide.
        rootLayout.getLayoutParams().height = width;
        rootLayout.getLayoutParams().width = width;
        adRequest = new AdRequest.Builder().build();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Reloading after each close keeps an ad ready for the next return from
                // Photoshare.
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();

        shareButton = (Button) findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static bitmap is read at click time, so this shares whatever MyActivity
                // blended last.
                shareImage("PicClone", MyActivity.combinedPhoto);
            }
        });
        adjustButton = (Button) findViewById(R.id.adjust);
        adjustButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Finishing returns to MyActivity, where both photos are kept, so the split can be
                // moved and Blur pressed again.
                finish();
            }
        });
        imageView = (ImageView) findViewById(R.id.fisrtimg);
        imageView.setImageBitmap(MyActivity.combinedPhoto);
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    private void shareImage(String appName1, Bitmap image) {

        // A random UUID name gives each share its own file instead of overwriting an earlier one;
        // quality 100 is the highest JPEG setting.
        String savepath = saveBitmap(UUID.randomUUID().toString(), 100, image); //save image in folder
        File imagePath = new File(savepath);

        Uri imageUri = null;
        // If saving failed there is no file, so the Uri stays null and Photoshare starts with no
        // data.
        if (imagePath.exists()) {
            // The authority must equal that of a FileProvider registered for this package, or
            // getUriForFile throws.
            imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", imagePath);
        }
        Intent photoshareintent = new Intent(MaskActivity.this, Photoshare.class);
        photoshareintent.setData(imageUri);
        photoshareintent.putExtra("appname", appName);
        photoshareintent.putExtra("NativeAdId", "YOUR_FACEBOOK_PLACEMENT_ID"); // if you add facebookaudience network Placement ID

        //requset code should be 30
        startActivityForResult(photoshareintent, 30);
        System.gc();

    }

    public String saveBitmap(String name, int quality, Bitmap img) {

        File sdcard = Environment.getExternalStorageDirectory();
        String mypath = sdcard.toString() + "/" + appName + "/";
        File myDir = new File(mypath);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inSampleSize = 5;


            savedPath = mypath + name + ".jpg";

            File file = new File(mypath, name + ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            img.compress(Bitmap.CompressFormat.JPEG, quality, bos);

            bos.flush();
            bos.close();
            // Asks the media scanner to index the new file so gallery apps can list it; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(MaskActivity.this, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        } catch (Exception e) {

        }
        // Any exception inside the try is dropped and the path is still returned, so callers must
        // check that the file exists.
        return savedPath;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the share round trip uses code 30; the interstitial is shown whatever the result
        // code.
        if (requestCode == 30) {

            interstitialAd.isLoaded();
            interstitialAd.show();

        }
    }


}
