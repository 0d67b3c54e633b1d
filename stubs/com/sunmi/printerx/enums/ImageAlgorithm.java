// Stand-in for the Sunmi printer SDK, which is not served: the printer is a device.
package com.sunmi.printerx.enums;

/** How an image is turned into the printer's black and white dots. */
public enum ImageAlgorithm {
    BINARIZATION
}
