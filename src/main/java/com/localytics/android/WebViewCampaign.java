package com.localytics.android;

import android.net.Uri;

import com.localytics.android.Localytics.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/*
 * package
 */
abstract class WebViewCampaign extends Campaign
{
    private static final String LOCALYTICS_SCHEMA_VERSION_SERVER = "Schema Version - Server";

    private static final String LOCALYTICS_SCHEMA_VERSION_CLIENT = "Schema Version - Client";

    // Sub classes need to set this variables
    protected Map<String, String> webViewAttributes;
    protected Uri localCreativeUri;

    public Uri getCreativeFilePath()
    {
        return localCreativeUri;
    }

    protected Map<String, String> getWebViewAttributes()
    {
        return webViewAttributes;
    }

    /**
     * Tag this campaign.
     */
    void tagCampaignEvent(final LocalyticsDelegate localyticsDelegate, final String actionTag)
    {
        try
        {
            final Map<String, String> attributes = new HashMap<String, String>();
            attributes.put(LOCALYTICS_SCHEMA_VERSION_CLIENT, "5");
            // Zero means no server schema version is known, so that key is left out of the event
            // rather than sent as "0".
            if (0 != schemaVersion)
            {
                attributes.put(LOCALYTICS_SCHEMA_VERSION_SERVER, Long.toString(schemaVersion));
            }

            // Subclass attributes are added last, so they overwrite the schema keys if they use
            // the same names.
            attributes.putAll(getExtraCampaignEventAttributes(actionTag));
            localyticsDelegate.tagEvent(getConversionEventName(), attributes);
            // Upload right after tagging so the conversion event is sent without waiting for a
            // later session upload.
            localyticsDelegate.upload();

            // debug logging
            if (localyticsDelegate.isLoggingEnabled())
            {
                final StringBuilder builder = new StringBuilder();
                for (Entry<String, String> entry : attributes.entrySet())
                {
                    builder.append(" Key = ");
                    builder.append(entry.getKey());
                    builder.append(", Value = ");
                    builder.append(entry.getValue());
                }
                Log.v(String.format("Marketing event tagged successfully.\n   Attributes Dictionary = \n%s", builder.toString()));
            }
        }
        catch (final Exception e)
        {
            Log.e(String.format("Failed to tag marketing action: %s", actionTag), e);
        }
    }

    /**
     * Get the conversion event name.
     *
     * @return A string representing the unique conversion event.
     */
    protected abstract String getConversionEventName();

    /**
     * Get the extra campaign event attributes. Here the subclass will define which are the fields it wants to add to
     * the event.
     *
     * @param actionTag The action tag the campaign contains.
     * @return The extra attributes to add to the event.
     */
    protected abstract Map<String, String> getExtraCampaignEventAttributes(final String actionTag);
}
