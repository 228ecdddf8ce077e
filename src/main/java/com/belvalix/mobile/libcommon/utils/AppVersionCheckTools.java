/*
 * Fetches an app's store details page for a package name on a background thread with Jsoup, and
 * scrapes two pieces of text from it. Text next to the "Current Version" label and text around the
 * "WHAT'S NEW" label are written to shared preferences under "notification_data". The version text
 * is also returned as the task result. The context passed to the constructor is used only for
 * those preference writes.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AppVersionCheckTools extends AsyncTask<String, String, String> {
    /**
     * Holds the last sibling text written for "Current Version". It stays null when no label
     * matches or the fetch fails, and that null is what doInBackground returns.
     */
    private String newVersion;
    private String mPackageName;
    private Context mContext;

    public AppVersionCheckTools(String packageName,Context context){
        mPackageName = packageName;
        mContext = context;
    }


    @Override
    protected String doInBackground(String... params) {
        try {
            // The URL is built from the package name alone, and hl=en asks for the English page to
            // match the English labels searched below. The timeout is 30000 ms, which is 30
            // seconds.
            Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + mPackageName + "&hl=en")
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get();

            if (doc != null) {
                // Every sibling of every matching element is written to the same key, so the last
                // sibling visited decides the stored value and newVersion.
                for(Element element : doc.getElementsContainingOwnText("Current Version")) {
                    if(element.siblingElements() != null) {
                        for (Element sibling : element.siblingElements()) {
                            newVersion = sibling.text();

                            SharedPreferencesTools.putString(mContext,
                                    "notification_data",
                                    "notification_version",
                                    newVersion);
                        }
                    }
                }

                Elements elements = doc.getElementsContainingOwnText("WHAT'S NEW");

                for(Element element : elements){
                    Element parent = element.parent();
                    // Siblings are taken from the label's parent, not the label. Each one
                    // overwrites "notification_feature", so only the last text remains.
                    Elements siblings = parent.siblingElements();

                    for(Element sibling : siblings){

                        SharedPreferencesTools.putString(mContext,
                                "notification_data",
                                "notification_feature",
                                sibling.text());
                    }
                }
            }
        } catch (IOException e) {
            // Jsoup reports connection failures, timeouts and HTTP error statuses as IOException.
            // These are logged, and the method returns whatever newVersion held at that point.
            Log.e("Catch an exception:" + e.toString());
        }
        return newVersion;
    }
}
