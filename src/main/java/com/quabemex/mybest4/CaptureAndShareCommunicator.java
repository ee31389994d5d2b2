/*
 * Saves a game image as a PNG in a public Pictures subfolder. The saved file is then either
 * registered with the media scanner or offered to a share chooser. All work runs on the UI thread
 * of the activity given to setActivity, so setActivity must be called first. On API 23 and above
 * both storage permissions are required: checkAllPermission asks for them, while
 * captureSaveGallery and captureShare return without doing anything when either permission is
 * missing. The source file at the given path is decoded and re-encoded as PNG before use.
 */
package com.quabemex.mybest4;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CaptureAndShareCommunicator {

    static AppActivity mActivity;
    /**
     * Gallery file names use this timestamp, which goes down to the second. Two saves within the
     * same second therefore produce the same name, and the later save overwrites the earlier one.
     */
    static SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static void setActivity( AppActivity activity )
    {
        mActivity = activity;
    }

    static void initialize()
    {
    }

    static void checkAllPermission()
    {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= 23) {
                    // If either permission is missing, both are requested together. The answer for
                    // request code 1 goes to the activity's permission-result callback.
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //권한이 없는 경우

                        //권한 요청
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                    }

                }
            }
        });
    }

    static void captureSaveGallery( final String path )
    {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // No permission request is made here. Without permission the call does
                        // nothing, so checkAllPermission has to succeed beforehand.
                        return;
                    }
                }
                File file = new File( getGalleryPath() + "/" + "mybest4_capture_"+ getTime() + ".png");

                Bitmap imageBitmap = BitmapFactory.decodeFile( path );

                try {
                    // createNewFile does nothing when the file already exists, and the stream
                    // below rewrites it either way. If decodeFile returned null, compress throws
                    // inside this try, so the error is logged and no broadcast is sent.
                    file.createNewFile();
                    try (FileOutputStream ostream = new FileOutputStream(file)) {
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                
                Uri imageUri = Uri.fromFile( file );
                // The scan broadcast makes the new file appear in gallery apps.
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
            }
        });
    }

    static void captureShare( final String path )
    {

        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //권한이 없는 경우

                        return;
                    }
                }

                // The file name is fixed, so each share replaces the image from the previous
                // share.
                File file = new File( getGalleryPath() + "/" + "mybest4_capture.png");

                Bitmap imageBitmap = BitmapFactory.decodeFile( path );

                try {
                    file.createNewFile();
                    try (FileOutputStream ostream = new FileOutputStream(file)) {
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                Uri imageUri = Uri.fromFile( file );

                if( Build.VERSION.SDK_INT >= 23 ) {
                    // On API 23 and above, the file URI is replaced by a content URI from the
                    // FileProvider with this authority. The read-grant flag added below lets the
                    // receiving app open it.
                    imageUri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.quabemex.mybest4.provider", file);
                }


                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/png");
                shareIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mActivity.startActivity(Intent.createChooser(shareIntent, "나의 최.애.캐"));


            }
        });
    }

    private static String getTime() {
        return mFormat.format(new Date());
    }

    private static String getGalleryPath() {
        // Creates Pictures/mybest4 on external storage when it is missing, so the PNG has a folder
        // to be written into.
        File galleryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/mybest4");

        if (!galleryDir.exists()) {
            galleryDir.mkdirs();
        }

        return galleryDir.getAbsolutePath();
    }
}
