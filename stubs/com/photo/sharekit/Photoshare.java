/*
 * Small working replacement for the share screen of an outside share library that no registry
 * here serves: only what MaskActivity's intent asks of it.
 */
package com.photo.sharekit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands the image in the intent's data to the system's share sheet and finishes with RESULT_OK;
 * with no image it shares nothing and finishes with RESULT_CANCELED.
 */
public class Photoshare extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri image = getIntent().getData();
        if (image == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/jpeg");
            send.putExtra(Intent.EXTRA_STREAM, image);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, getIntent().getStringExtra("appname")));
            setResult(RESULT_OK);
        }
        finish();
    }
}
