/*
 * Loads files from the asset manager and posts events for them to an executor. Two constructors
 * fill the same fields with different contents. The first stores a log context, two token
 * providers, an executor, an enabled flag, a path and two fallback strings. The second stores a
 * File in handler and a per-SDK profile version array in signingBytes. openAssetStream reports
 * compressed-asset failures through the diagnostics callback, and postEvent wraps this loader with
 * an event type and data in a ResultRunnable.
 */
package app.connection;

import android.content.res.AssetManager;
import android.os.Build;

import auth.TokenProvider;
import executors.AppExecutor;
import logging.LogContext;
import profile.DiagnosticsCallback;
import profile.ProfileVersions;
import profile.ResultRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
    public final String assetPath;
    public Serializable fallbackKey;
    public Serializable fallbackValue;
    public final Object errorCallback;
    public final Executor executor;
    public final Object handler;
    public final Object signingBytes;

    public boolean enabled = false;

    public AssetFileLoader(
            LogContext handler,
            TokenProvider errorCallback,
            TokenProvider signingBytes,
            AppExecutor executor,
            boolean enabled,
            String assetPath,
            String fallbackKey,
            String fallbackValue
    ) {
        this.handler = handler;
        this.errorCallback = errorCallback;
        this.signingBytes = signingBytes;
        this.executor = executor;
        this.enabled = enabled;
        this.assetPath = assetPath;
        this.fallbackKey = fallbackKey;
        this.fallbackValue = fallbackValue;
    }

    /**
     * Opens the asset through its file descriptor. A FileNotFoundException yields null instead of
     * a stream, and other IOExceptions propagate to the caller.
     */
    public FileInputStream openAssetStream(AssetManager assetManager, String path) throws IOException {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = assetManager.openFd(path).createInputStream();
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            // Only a not-found message containing "compressed" triggers the callback. The cast
            // expects errorCallback to be a DiagnosticsCallback, as the second constructor
            // supplies.
            if (msg != null && msg.contains("compressed")) {
                ((DiagnosticsCallback) errorCallback).onCompressedProfile();
            }
        }
        return fileInputStream;
    }

    public void postEvent(int eventType, Serializable data) {
        // The event is handled asynchronously on the stored executor, not on the caller's thread.
        this.executor.execute(new ResultRunnable(this, eventType, data));
    }

    /**
     * This constructor does not keep assetManager. It leaves enabled false and both fallback
     * fields null.
     */
    public AssetFileLoader(AssetManager assetManager, Executor executor, DiagnosticsCallback diagnostics, String assetPath, File file) {
        this.executor = executor;
        this.errorCallback = diagnostics;
        this.assetPath = assetPath;
        this.handler = file;
        // This stays null only below API N (24), because every level from 24 to 30 has a case and
        // 31 and above take the S branch. For example, SDK 29 picks API_28 and SDK 33 picks
        // API_31.
        byte[] profileVersion = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                profileVersion = ProfileVersions.API_31;
            } else {
                switch (Build.VERSION.SDK_INT) {
                    case Build.VERSION_CODES.N:
                    case Build.VERSION_CODES.N_MR1:
                        profileVersion = ProfileVersions.API_24;
                        break;
                    case Build.VERSION_CODES.O:
                        profileVersion = ProfileVersions.API_26;
                        break;
                    case Build.VERSION_CODES.O_MR1:
                        profileVersion = ProfileVersions.API_27;
                        break;
                    case Build.VERSION_CODES.P:
                    case Build.VERSION_CODES.Q:
                    case Build.VERSION_CODES.R:
                        profileVersion = ProfileVersions.API_28;
                        break;
                }
            }
        }
        this.signingBytes = profileVersion;
    }
}
