// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal's printer is a
// device, so a print is written as a PNG file to the folder named by the system property
// receipts.dir (target/receipts by default).
package com.pax.poslink.peripheries;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class POSLinkPrinter {
    private static final String PEN_UP = "0,65535";

    private int gray;
    private int printWidth = 384;
    private Typeface typeface;

    private POSLinkPrinter() {
    }

    public static POSLinkPrinter getInstance(Context context) {
        return new POSLinkPrinter();
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    public void setPrintWidth(int printWidth) {
        this.printWidth = printWidth;
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }

    /** Prints the bitmap, scaled down to the print width if it is wider, once per copy. */
    public void print(Bitmap bitmap, PrintListener listener, int copies, boolean[] cutPaper) {
        if (bitmap == null) {
            listener.onError(new ProcessResult("Nothing to print: the image could not be read"));
            return;
        }
        Bitmap page = bitmap.getWidth() <= printWidth ? bitmap : Bitmap.createScaledBitmap(bitmap,
                printWidth, Math.max(1, bitmap.getHeight() * printWidth / bitmap.getWidth()), true);
        File folder = new File(System.getProperty("receipts.dir", "target/receipts"));
        folder.mkdirs();
        try {
            for (int copy = 0; copy < copies; copy++) {
                try (OutputStream out = new FileOutputStream(new File(folder, "pax-" + System.nanoTime() + ".png"))) {
                    page.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } catch (IOException e) {
            listener.onError(new ProcessResult("Printer error: " + e.getMessage()));
            return;
        }
        listener.onSuccess();
    }

    /** Draws sign data: points "x,y" joined by "^", where the point "0,65535" lifts the pen. */
    public static Bitmap convertSignDataToBitmap(String signData) {
        List<float[]> points = new ArrayList<>(); // null where the pen lifts
        float width = 1;
        float height = 1;
        for (String point : signData.split("\\^")) {
            if (point.equals(PEN_UP)) {
                points.add(null);
                continue;
            }
            String[] xy = point.split(",");
            float[] next = {Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim())};
            width = Math.max(width, next[0] + 10);
            height = Math.max(height, next[1] + 10);
            points.add(next);
        }
        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
        pen.setColor(Color.BLACK);
        pen.setStrokeWidth(3);
        float[] last = null;
        for (float[] next : points) {
            if (last != null && next != null) {
                canvas.drawLine(last[0], last[1], next[0], next[1], pen);
            }
            last = next;
        }
        return bitmap;
    }

    public interface PrintListener {
        void onSuccess();

        void onError(ProcessResult result);
    }
}
