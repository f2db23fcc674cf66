/*
 * Builds an android.net.Uri from a base URL through chained path and query additions. When the URL
 * is null no Uri.Builder is made, so every add call does nothing and returns this, and build()
 * returns null.
 */
package app.uri;

import android.net.Uri;

public class UrlBuilder {

    public final String url;
    private Uri.Builder builder;

    public UrlBuilder(String url) {
        this.url = url;
        if (url != null) {
            builder = Uri.parse(url).buildUpon();
        }
    }

    /**
     * The parameter url is the segment to append, not the base URL held in the field.
     */
    public UrlBuilder addEncodedPath(String url) {
        if (builder != null) {
            builder.appendEncodedPath(url);
        }
        return this;
    }

    public UrlBuilder addPath(String url) {
        if (builder != null) {
            builder.appendPath(url);
        }
        return this;
    }

    public UrlBuilder addQueryParameter(String name, String value) {
        if (builder != null) {
            builder.appendQueryParameter(name, value);
        }
        return this;
    }

    public Uri build() {
        return builder == null ? null : builder.build();
    }
}
