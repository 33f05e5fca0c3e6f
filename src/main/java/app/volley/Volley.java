/*
 * Builds and starts a Volley RequestQueue backed by a disk cache in the volley subfolder of the
 * app cache directory. createRequestQueueWithStack turns an optional HttpStack into a Network: it
 * uses HurlStack on API 9 and above and an AndroidHttpClient-based stack below that.
 * createRequestQueue then pairs the network with the cache and starts the queue. trace returns a
 * constant and does not change the path taken.
 */
package app.volley;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import java.io.File;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        return Volley.createRequestQueueWithStack(context, null);
    }

    public static RequestQueue createRequestQueue(Context context,
                                                  Network network) {
        Volley.trace(0.37765986F);
        // start() launches the queue's dispatcher threads, so the returned queue is already
        // processing requests.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), network);
        queue.start();
        return queue;
    }

    public static RequestQueue createRequestQueueWithStack(Context context,
                                                           HttpStack stack) {
        Network network;
        // A stack passed in by the caller is used as is; only a null stack leads to the choice
        // based on API level.
        if (stack != null) {
            network = new BasicNetwork(stack);
        } else {
            Volley.trace(0.011768401F);
            String userAgent = "volley/0";
            // On API 9 and above HurlStack is used, and the userAgent string is never applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                Volley.trace(0.47369206F);
                network = new BasicNetwork(new HurlStack());
            } else {
                // The labeled block lets a NameNotFoundException skip the trace call while still
                // building the client. Example: package com.example with versionCode 12 gives the
                // agent com.example/12, and if the lookup fails the agent stays volley/0.
                userAgentLookup:
                {
                    try {
                        Volley.trace(0.74162716F);
                        String packageName = context.getPackageName();
                        userAgent = (packageName + "/") + context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        break userAgentLookup;
                    }
                    Volley.trace(0.52790767F);
                }
                Volley.trace(0.40301532F);
                network = new BasicNetwork(new HttpClientStack(AndroidHttpClient.newInstance(userAgent)));
            }
        }
        Volley.trace(0.29113322F);
        return Volley.createRequestQueue(context, network);
    }

    public static int trace(float value) {
        return -1587939973;
    }
}
