// Stand-in for the Sunmi printer SDK, which is not served: the printer is a device.
// The device has one built-in printer, reported as both its printers and its default one.
package com.sunmi.printerx;

import android.content.Context;

import com.sunmi.printerx.api.LineApi;

import java.util.Collections;
import java.util.List;

public class PrinterSdk {
    private static final PrinterSdk INSTANCE = new PrinterSdk();

    private PrinterSdk() {
    }

    public static PrinterSdk getInstance() {
        return INSTANCE;
    }

    public void getPrinter(Context context, PrinterListen listen) throws SdkException {
        Printer printer = new Printer();
        listen.onPrinters(Collections.singletonList(printer));
        listen.onDefPrinter(printer);
    }

    public interface PrinterListen {
        void onPrinters(List<Printer> printers);

        void onDefPrinter(Printer printer);
    }

    public static class Printer {
        private final LineApi lineApi = new LineApi();

        public LineApi lineApi() {
            return lineApi;
        }
    }
}
