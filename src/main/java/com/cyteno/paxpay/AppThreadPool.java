package com.cyteno.paxpay;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background threads: a pool for short background work, a separate thread for other
 * work such as network settings, and posting back to the UI thread.
 */
public class AppThreadPool {
    private static final AppThreadPool INSTANCE = new AppThreadPool();

    private final ExecutorService background = Executors.newCachedThreadPool();
    private final ExecutorService otherThread = Executors.newSingleThreadExecutor();

    private AppThreadPool() {
    }

    public static AppThreadPool getInstance() {
        return INSTANCE;
    }

    public void runInBackground(Runnable runnable) {
        background.execute(runnable);
    }

    public void runInOtherThread(Runnable runnable) {
        otherThread.execute(runnable);
    }

    public void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
