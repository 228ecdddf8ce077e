/*
 * Stand-in for ActivityRouter's Routers (com.github.mzule.activityrouter), which no registry
 * serves. open(context, "module://name/param/...") looks through the activities of the app's
 * manifest for the one whose @Router has a route of the same segments, and starts it with each
 * ":name" segment as an extra. The routes live only on the screens' @Router annotations.
 */
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.github.mzule.activityrouter.annotation.Router;

import java.util.Arrays;

public final class Routers {
    private Routers() {
    }

    /** Returns false when no screen of the app has a route that matches the url. */
    public static boolean open(Context context, String url) {
        if (context == null || url == null) {
            return false;
        }
        int scheme = url.indexOf("://");
        String[] segments = (scheme < 0 ? url : url.substring(scheme + 3)).split("/", -1);
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (activities == null) {
            return false;
        }
        for (ActivityInfo info : activities) {
            Class<?> screen;
            try {
                screen = Class.forName(info.name, false, context.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Router router = screen.getAnnotation(Router.class);
            if (router == null) {
                continue;
            }
            for (String route : router.value()) {
                Intent intent = match(route.split("/", -1), segments, router);
                if (intent != null) {
                    intent.setClass(context, screen);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return true;
                }
            }
        }
        return false;
    }

    /** An intent with the route's parameters as extras, or null when the url doesn't fit the route. */
    private static Intent match(String[] route, String[] segments, Router router) {
        if (route.length != segments.length) {
            return null;
        }
        Intent intent = new Intent();
        for (int i = 0; i < route.length; i++) {
            if (!route[i].startsWith(":")) {
                if (!route[i].equals(segments[i])) {
                    return null;
                }
                continue;
            }
            String name = route[i].substring(1);
            if (Arrays.asList(router.intParams()).contains(name)) {
                try {
                    intent.putExtra(name, Integer.parseInt(segments[i]));
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (Arrays.asList(router.booleanParams()).contains(name)) {
                intent.putExtra(name, Boolean.parseBoolean(segments[i]));
            } else {
                intent.putExtra(name, segments[i]);
            }
        }
        return intent;
    }
}
