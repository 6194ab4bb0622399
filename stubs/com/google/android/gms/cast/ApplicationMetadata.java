// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast;

import android.net.Uri;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

/** What a receiver application says of itself. */
public final class ApplicationMetadata {
    final int a;
    String b;
    String c;
    List<WebImage> d;
    List<String> e;
    String f;
    Uri g;

    ApplicationMetadata(int versionCode, String id, String name, ArrayList<WebImage> images, ArrayList<String> namespaces, String senderAppId, Uri launchUrl) {
        this.a = versionCode;
        this.b = id;
        this.c = name;
        this.d = images;
        this.e = namespaces;
        this.f = senderAppId;
        this.g = launchUrl;
    }
}
