/*
 * Turns each glob-like pattern into one case-insensitive regular expression when it is added. URLs
 * are tested against the patterns in insertion order, stopping at the first match.
 * addWhiteListEntry splits a pattern into scheme, host and path, giving "*" a different meaning in
 * each. isUrlWhiteListed tries both the raw URL and a reduced form, so ports, queries and
 * fragments do not defeat path patterns.
 */
package com.iflytek.mobilex.hybrid;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * URL patterns such as "https://*.example.org/*", "file:///*" or "data:*". In the host a "*" stands
 * for any host and "*.domain" for the domain and its subdomains; elsewhere "*" stands for any text.
 * A pattern without a port matches the host on any port.
 */
public class Whitelist {
    private final List<Pattern> entries = new ArrayList<Pattern>();

    public void addWhiteListEntry(String origin) {
        StringBuilder regex = new StringBuilder();
        String rest = origin;
        int schemeEnd = origin.indexOf("://");
        if (schemeEnd >= 0) {
            regex.append(glob(origin.substring(0, schemeEnd + 3), ".*"));
            rest = origin.substring(schemeEnd + 3);
            int pathStart = rest.indexOf('/');
            String host = pathStart < 0 ? rest : rest.substring(0, pathStart);
            if (host.startsWith("*.")) {
                // Example: *.example.org becomes an optional run of non-slash text ending in a
                // dot, followed by a quoted example.org, so both example.org and a.b.example.org
                // match.
                regex.append("([^/]*\\.)?").append(glob(host.substring(2), "[^/]*"));
            } else {
                regex.append(glob(host, "[^/]*"));
            }
            rest = pathStart < 0 ? "/*" : rest.substring(pathStart);
        }
        // Without "://", as in data:*, the whole pattern is globbed with * meaning any text.
        regex.append(glob(rest, ".*"));
        entries.add(Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE));
    }

    public boolean isUrlWhiteListed(String url) {
        // Hierarchical URLs are also tried as scheme://host/path, without port, query or fragment.
        Uri uri = Uri.parse(url);
        String page = url;
        if (uri.isHierarchical() && uri.getScheme() != null && url.contains("://")) {
            page = uri.getScheme() + "://" + (uri.getHost() == null ? "" : uri.getHost())
                    + (TextUtils.isEmpty(uri.getPath()) ? "/" : uri.getPath());
        }
        for (Pattern entry : entries) {
            if (entry.matcher(url).matches() || entry.matcher(page).matches()) {
                return true;
            }
        }
        return false;
    }

    private static String glob(String text, String star) {
        StringBuilder regex = new StringBuilder();
        int start = 0;
        // Example: a*b becomes quoted a, the star text, then quoted b. Literal parts are quoted so
        // that dots and other regex characters match only themselves.
        for (int i = text.indexOf('*'); i >= 0; i = text.indexOf('*', start)) {
            regex.append(Pattern.quote(text.substring(start, i))).append(star);
            start = i + 1;
        }
        return regex.append(Pattern.quote(text.substring(start))).toString();
    }
}
