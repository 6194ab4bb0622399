// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.List;

/** A device that can receive a cast. */
public final class CastDevice {
    final int a;
    String b;
    String c;
    String d;
    String e;
    String f;
    int g;
    List<WebImage> h;
    int i;
    int j;
    String k;

    CastDevice(int versionCode, String deviceId, String address, String friendlyName, String modelName, String deviceVersion, int servicePort, List<WebImage> icons, int capabilities, int status, String serviceInstanceName) {
        this.a = versionCode;
        this.b = deviceId;
        this.c = address;
        this.d = friendlyName;
        this.e = modelName;
        this.f = deviceVersion;
        this.g = servicePort;
        this.h = icons;
        this.i = capabilities;
        this.j = status;
        this.k = serviceInstanceName;
    }
}
