package com.cyteno.paxpay;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs POSLink terminal calls one at a time on a single background thread, and posts their
 * results to the UI thread.
 */
public class POSLinkThreadPool {
    private static final POSLinkThreadPool INSTANCE = new POSLinkThreadPool();

    private final ExecutorService singleThread = Executors.newSingleThreadExecutor();

    private POSLinkThreadPool() {
    }

    public static POSLinkThreadPool getInstance() {
        return INSTANCE;
    }

    public void runInSingleThread(Runnable runnable) {
        singleThread.execute(runnable);
    }

    public void runUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
