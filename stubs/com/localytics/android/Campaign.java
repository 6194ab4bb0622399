// Stand-in for the Localytics SDK (not served by any registry): the types the bundled WebViewCampaign names.
package com.localytics.android;

/** A marketing campaign with the schema version the server gave it. */
abstract class Campaign {
    protected long schemaVersion;
}
