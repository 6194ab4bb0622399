// Stand-in for the Localytics SDK's campaign base class, which no registry serves (needed by the
// SDK file WebViewCampaign that sits in the tree).
package com.localytics.android;

abstract class Campaign {
    protected long schemaVersion;
}
