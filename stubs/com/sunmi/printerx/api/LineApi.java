// Stand-in for the Sunmi printer SDK, which is not served: the printer is a device.
// In transaction mode what is printed is held until printTrans, which writes it as one PNG file
// to the folder named by the system property receipts.dir (target/receipts by default).
package com.sunmi.printerx.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.style.BitmapStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class LineApi {
    /**
     * The paper width is fixed at 384 dots here, whereas the Sunmi SDK follows the device's paper,
     * which is wider on 80 mm printers.
     */
    private static final int PAPER_WIDTH = 384;
    private static final int FEED = 48;

    private boolean transMode;
    private final List<Bitmap> lines = new ArrayList<>();
    private boolean printable;

    public void enableTransMode(boolean enable) throws SdkException {
        transMode = enable;
        lines.clear();
        printable = false;
    }

    /** Holds the bitmap in black and white; a missing bitmap prints nothing. */
    public void printBitmap(Bitmap bitmap, BitmapStyle style) throws SdkException {
        requireTransMode();
        if (bitmap == null) {
            return;
        }
        Bitmap dots = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (int y = 0; y < dots.getHeight(); y++) {
            for (int x = 0; x < dots.getWidth(); x++) {
                int pixel = dots.getPixel(x, y);
                int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                boolean ink = Color.alpha(pixel) > 127 && gray < style.getValue();
                dots.setPixel(x, y, ink ? Color.BLACK : Color.WHITE);
            }
        }
        lines.add(dots);
        printable = true;
    }

    /** Feeds the paper out past the cutter. */
    public void autoOut() throws SdkException {
        requireTransMode();
        Bitmap feed = Bitmap.createBitmap(PAPER_WIDTH, FEED, Bitmap.Config.ARGB_8888);
        feed.eraseColor(Color.WHITE);
        lines.add(feed);
    }

    public void printTrans(PrintResult result) throws SdkException {
        requireTransMode();
        if (!printable) {
            lines.clear();
            result.onResult(1, "Nothing printable in this transaction");
            return;
        }
        int height = 0;
        for (Bitmap line : lines) {
            height += line.getHeight();
        }
        Bitmap paper = Bitmap.createBitmap(PAPER_WIDTH, height, Bitmap.Config.ARGB_8888);
        paper.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(paper);
        int top = 0;
        for (Bitmap line : lines) {
            canvas.drawBitmap(line, 0, top, null);
            top += line.getHeight();
        }
        lines.clear();
        printable = false;
        File folder = new File(System.getProperty("receipts.dir", "target/receipts"));
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, "sunmi-" + System.nanoTime() + ".png"))) {
            paper.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            result.onResult(2, "Printer error: " + e.getMessage());
            return;
        }
        result.onResult(0, "Printed");
    }

    /**
     * This stub throws SdkException unless transaction mode is on, whereas the Sunmi LineApi also
     * accepts content outside transaction mode and prints it directly, without waiting for
     * printTrans.
     */
    private void requireTransMode() throws SdkException {
        if (!transMode) {
            throw new SdkException("Printer is not in transaction mode");
        }
    }
}
