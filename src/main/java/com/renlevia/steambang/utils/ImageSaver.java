package com.renlevia.steambang.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures into the SavedImages folder under the device's public pictures directory.
 */
public class ImageSaver {

    /**
     * Where saveImage puts a picture. RECEIVER is the pictures folder of the user who received
     * it, where the gallery shows it.
     */
    public enum Destination {
        RECEIVER
    }

    private static File createFile(String extension) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SavedImages");
        dir.mkdirs();
        return new File(dir, "image_" + System.currentTimeMillis() + extension);
    }

    /**
     * Writes the bytes as they are, named .gif or .jpg, tells the media scanner about the file and
     * sends what 101 to handler; any failure sends 102 instead.
     */
    public static void saveImage(Context context, byte[] data, Destination destination, Handler handler, boolean isGif) {
        if (data == null || data.length == 0) {
            handler.sendEmptyMessage(102);
            return;
        }
        File file = createFile(isGif ? ".gif" : ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            handler.sendEmptyMessage(101);
        } catch (IOException e) {
            handler.sendEmptyMessage(102);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the bitmap as a PNG and returns the file, or null when it cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap) {
        File file = createFile(".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
