/*
 * Checks saving and sharing a captured picture. Both need the storage permissions. Saving copies
 * the picture into the gallery folder under a timestamped name and asks the media scanner to scan
 * it. Sharing copies it to a fixed name and offers it through a chooser as a content URI. Before
 * each test, storage points at target/external-storage, the gallery is emptied and a 2x1
 * red-and-blue PNG is written as the capture, so copies can be compared pixel by pixel.
 */
package com.quabemex.mybest4;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CaptureAndShareCommunicatorTest extends Host {

    /**
     * Resolved once against the working directory, so every test and the app see the same absolute
     * path.
     */
    static final File STORAGE = new File("target/external-storage").getAbsoluteFile();
    final File gallery = new File(STORAGE, "Pictures/mybest4");
    final String capture = new File(STORAGE, "capture.png").getPath();

    @Before
    public void storage() throws Exception {
        // Both the general and the public storage roots point at STORAGE, so Pictures/mybest4 lies
        // under it whichever root the app asks for.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        gallery.mkdirs();
        // Emptied before each test so that files left by an earlier test can't change the counts
        // checked here.
        for (File f : gallery.listFiles()) f.delete();
        // Two different pixels let a correct copy be told from a blank, cropped or mirrored one.
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(capture)) {
            // PNG ignores the quality value and is lossless, so decoding the file gives back
            // exactly RED then BLUE.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Without this call a test sees the app as lacking both storage permissions.
     */
    void grant() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reads row by row with a stride of one width, so the 2x1 capture comes back as {RED, BLUE}.
     */
    static int[] pixels(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void withoutPermissionsItAsksForThemAndWritesNothing() {
        CaptureAndShareCommunicator.captureSaveGallery(capture);
        CaptureAndShareCommunicator.captureShare(capture);
        assertEquals(0, gallery.list().length);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The request must ask for read and then write, in that order.
        CaptureAndShareCommunicator.checkAllPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void captureSaveGalleryCopiesThePictureAndScansIt() {
        grant();
        CaptureAndShareCommunicator.captureSaveGallery(capture);
        File[] saved = gallery.listFiles();
        assertEquals(1, saved.length);
        // The name must end in the date and time to the second: a four-digit year, then two-digit
        // fields joined by dashes, a space and colons.
        assertTrue(saved[0].getName().matches("mybest4_capture_\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.png"));
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, pixels(saved[0].getPath()));
        // The first broadcast must be the scan request, and it must carry the file URI of the
        // saved copy.
        Intent scan = shadowOf(activity).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void captureShareOffersThePictureThroughTheProvider() {
        grant();
        CaptureAndShareCommunicator.captureShare(capture);
        // Sharing writes its copy under one fixed name in the gallery folder, so each share
        // replaces the previous one.
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, pixels(new File(gallery, "mybest4_capture.png").getPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("나의 최.애.캐", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser must carry a content URI under the provider authority, with path mybest4 and
        // the file name, not a file URI.
        assertEquals("content://com.quabemex.mybest4.provider/mybest4/mybest4_capture.png", stream.toString());
    }

    @Test
    public void aMissingCaptureDoesNotCrashTheApp() {
        grant();
        CaptureAndShareCommunicator.captureSaveGallery(capture + ".missing");
        CaptureAndShareCommunicator.captureShare(capture + ".missing");
        // A missing capture must not throw, and sharing still opens the chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
