// Stand-in for the Clover SDK: its payment service and printer are a device.
// A print is written as a PNG file to the folder named by the system property receipts.dir
// (target/receipts by default).
package com.clover.sdk.v1.printer.job;

import android.accounts.Account;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.clover.sdk.v1.printer.Printer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImagePrintJob2 {
    private final Bitmap bitmap;

    private ImagePrintJob2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Prints the image; a job without one prints nothing. */
    public void print(Context context, Account account, Printer printer) {
        if (bitmap == null) {
            return;
        }
        File folder = new File(System.getProperty("receipts.dir", "target/receipts"));
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, "clover-" + System.nanoTime() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("ImagePrintJob2", "print failed", e);
        }
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder(Context context) {
        }

        public Builder bitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public ImagePrintJob2 build() {
            return new ImagePrintJob2(bitmap);
        }
    }
}
