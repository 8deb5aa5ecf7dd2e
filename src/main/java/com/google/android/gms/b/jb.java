/*
 * Turns a parameter map into an Intent that views the URL under key "u", using an explicit
 * component when one can be picked. The public method resolves a view intent through the
 * PackageManager helpers below. If that fails, it tries the same URL with http and https swapped.
 * Otherwise it chooses among the original intent's matches by running process or by first
 * position, as the map's flags ask. When the ws given to the constructor is non-null, it is used
 * to rewrite the URL before parsing.
 */
package com.google.android.gms.b;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class jb {
    private final ws a;

    public jb(ws webView) {
        this.a = webView;
    }

    /**
     * Copies the intent and pins it to the resolved activity's package and class, so the copy
     * keeps the data, flags and action of the original.
     */
    private static Intent a(Intent intent, ResolveInfo info) {
        Intent explicitIntent = new Intent(intent);
        explicitIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return explicitIntent;
    }

    /**
     * Returns null for a null Uri, so a URL with no alternate scheme yields no fallback intent.
     */
    private static Intent a(Uri uri) {
        Intent intent;
        if (uri == null) {
            intent = null;
        } else {
            intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(268435456);
            intent.setData(uri);
            intent.setAction("android.intent.action.VIEW");
        }
        return intent;
    }

    /**
     * Resolves with a throwaway match list, for callers that only need to know whether a default
     * activity exists.
     */
    private static ResolveInfo a(Context context, Intent intent) {
        return a(context, intent, new ArrayList());
    }

    // Returns the default activity only if it is among the queried matches; all matches are added to the list.
    private static ResolveInfo a(Context context, Intent intent, ArrayList matches) {
        ResolveInfo info = null;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            List list = packageManager.queryIntentActivities(intent, 65536);
            info = packageManager.resolveActivity(intent, 65536);
            found:
            {
                if (list != null && info != null) {
                    for (int i = 0; i < list.size(); i++) {
                        ResolveInfo candidate = (ResolveInfo) list.get(i);
                        // Only activity class names are compared, so an activity with the same
                        // class name in another package also counts as a match.
                        if (info != null && info.activityInfo.name.equals(candidate.activityInfo.name)) {
                            break found;
                        }
                    }

                }
                // Reached when the loop ends without a match or either query returned null, so a
                // default activity outside the queried list is reported as none.
                info = null;
            }
            matches.addAll(list);
        }
        return info;
    }

    /**
     * Returns null when "u" is missing or empty; otherwise every path returns an intent, either
     * the bare view intent or an explicit copy of it.
     */
    public final Intent a(Context context, Map map) {
        Intent intent = null;
        ActivityManager activitymanager = (ActivityManager) context.getSystemService("activity");
        String url = (String) map.get("u");
        if (!TextUtils.isEmpty(url)) {
            if (a != null) {
                com.google.android.gms.ads.internal.s.e();
                // The URL is rewritten by uo.a before parsing whenever a ws was supplied; with a
                // null ws the raw value is used.
                url = uo.a(a, url);
            }
            Uri uri = Uri.parse(url);
            // Boolean.parseBoolean yields false for a missing key or any text other than "true" in
            // any case, so both options are off unless set.
            boolean useFirstPackage = Boolean.parseBoolean((String) map.get("use_first_package"));
            boolean useRunningProcess = Boolean.parseBoolean((String) map.get("use_running_process"));
            Uri alternateUri;
            if ("http".equalsIgnoreCase(uri.getScheme()))
                alternateUri = uri.buildUpon().scheme("https").build();
            else if ("https".equalsIgnoreCase(uri.getScheme()))
                alternateUri = uri.buildUpon().scheme("http").build();
            else
                alternateUri = null;
            ArrayList arraylist = new ArrayList();
            Intent viewIntent = a(uri);
            Intent alternateIntent = a(alternateUri);
            // Fills arraylist with every activity matching the original-scheme intent; the later
            // steps choose only from this list, never from the alternate scheme's matches.
            ResolveInfo resolveinfo = a(context, viewIntent, arraylist);
            if (resolveinfo != null)
                intent = a(viewIntent, resolveinfo);
            else
            {
                if (alternateIntent != null)
                {
                    ResolveInfo alternateInfo = a(context, alternateIntent);
                    if (alternateInfo != null)
                    {
                        // The explicit intent carries the original URL and scheme but the
                        // component found for the swapped scheme.
                        intent = a(viewIntent, alternateInfo);
                        // It is returned only if the explicit intent itself resolves to a default
                        // activity; otherwise the value set here is overwritten below.
                        if (a(context, intent) != null)
                            return intent;
                    }
                }
                // With no matches at all, the bare implicit intent is returned and the system
                // decides how to handle it.
                if (arraylist.size() == 0)
                    intent = viewIntent;
                else
                {
                    // Matches are tried in query order, and the first whose package name equals a
                    // running process name wins; for example, with matches [A, B] and only B's
                    // process running, B is chosen.
                    if (useRunningProcess && activitymanager != null)
                    {
                        List list = activitymanager.getRunningAppProcesses();
                        if (list != null)
                        {
                            ResolveInfo candidate;
                            for (Iterator matchIterator = arraylist.iterator(); matchIterator.hasNext();)
                            {
                                candidate = (ResolveInfo)matchIterator.next();
                                Iterator processIterator = list.iterator();
                                while (processIterator.hasNext()) 
                                {
                                    ActivityManager.RunningAppProcessInfo runningappprocessinfo = (ActivityManager.RunningAppProcessInfo)processIterator.next();
                                    if (runningappprocessinfo.processName.equals(candidate.activityInfo.packageName))
                                    {
                                        return a(viewIntent, candidate);
                                    }
                                }
                            }

                        }
                    }
                    // Without a running match, use_first_package picks the first queried match;
                    // otherwise the implicit intent leaves the choice to the system.
                    if (useFirstPackage)
                        intent = a(viewIntent, (ResolveInfo)arraylist.get(0));
                    else
                        intent = viewIntent;
                }
            }
        }
        return intent;
    }

}
