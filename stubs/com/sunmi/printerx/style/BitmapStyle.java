// Stand-in for the Sunmi printer SDK, which is not served: the printer is a device.
package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.ImageAlgorithm;

/** How a bitmap is printed: by binarization, a pixel darker than value (0 to 255) prints black. */
public class BitmapStyle {
    private ImageAlgorithm algorithm = ImageAlgorithm.BINARIZATION;
    private int value = 128;

    public static BitmapStyle getStyle() {
        return new BitmapStyle();
    }

    public BitmapStyle setAlgorithm(ImageAlgorithm algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    public BitmapStyle setValue(int value) {
        this.value = value;
        return this;
    }

    public int getValue() {
        return value;
    }
}
