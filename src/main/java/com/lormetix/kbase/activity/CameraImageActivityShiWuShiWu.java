/*
 * Captures a photo into a file in the app cache and hands it to UpLoadImageHelper. onCreate picks
 * the file, exposes it through a FileProvider URI and launches the camera with that URI as its
 * output. onSaveInstanceState keeps the file path so a recreated screen reuses the same file and
 * does not launch the camera again. onActivityResult previews the photo, shows the loading dialog
 * and starts recognition, and the screen finishes once the result dialog is confirmed.
 */
package com.lormetix.kbase.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.lormetix.kbase.R;
import com.lormetix.kbase.common.UpLoadImageHelper;
import com.lormetix.kbase.common.base.BaseActivityShiWu;
import com.lormetix.kbase.common.base.nav.MyLoading;

import java.io.File;

/**
 * Takes a photo with the device camera and recognises it as the kind pageType names (0 animal,
 * 1 plant, 2 currency, 3 other). A cancelled capture closes the screen.
 */
public class CameraImageActivityShiWuShiWu extends BaseActivityShiWu {
    /**
     * Request code that matches the camera result in onActivityResult against the launch in
     * onCreate.
     */
    private static final int REQUEST_CAPTURE = 1001;
    private int pageType;
    private File photoFile;
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_image_with_camera_paizhaoshiwu);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // A missing extra falls back to 3, the "other" prompt.
        pageType = getIntent().getIntExtra("pageType", 3);
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        // A screen recreated while the camera is open goes on waiting for the photo it asked for.
        photoFile = savedInstanceState != null ? new File(savedInstanceState.getString("photo"))
                : new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        // The camera app writes into photoFile through this content URI, given write access by the
        // flag added before launch.
        photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
        // A recreated screen already has a capture pending, so it only restores the file and URI
        // and does not open the camera a second time.
        if (savedInstanceState != null) return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo", photoFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) return;
        // A cancelled capture, or one that left the file empty, closes the screen without
        // uploading anything.
        if (resultCode != RESULT_OK || photoFile.length() == 0) {
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.photo_img)).setImageURI(photoUri);
        MyLoading.showLoadingDialog(this);
        // The callback runs when the result dialog is confirmed; its argument is ignored and the
        // screen just finishes.
        new UpLoadImageHelper().handleImageUri(this, photoUri, pageType, position -> finish());
    }
}
