package com.fennenex.browser.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One queued row of Analytics_Table: event name, group, time and its attributes, which are stored
 * as the JSON text of the property list.
 */
public class AnalyticsEvent {

    private long mTimeStamp;
    private String mEventName;
    private String mGroupName;
    private List<EventProperty> mProperties;

    public AnalyticsEvent(long timeStamp, String eventName, String groupName, List<EventProperty> properties) {
        mTimeStamp = timeStamp;
        mEventName = eventName;
        mGroupName = groupName;
        mProperties = properties;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public String getEventName() {
        return mEventName;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public List<EventProperty> getProperties() {
        return mProperties;
    }

    /**
     * One property per attribute of the model's map, in its order; a null map gives none.
     */
    static List<EventProperty> getPropertiesFromMap(Map<String, String> keyValues) {
        List<EventProperty> properties = new ArrayList<>();
        if (keyValues != null) {
            for (Map.Entry<String, String> entry : keyValues.entrySet()) {
                properties.add(new EventProperty(entry.getKey(), entry.getValue()));
            }
        }
        return properties;
    }

    /**
     * A JSON object of the properties; a null value leaves its key out.
     */
    public static Object getJsonFromProperty(List<EventProperty> properties) throws JSONException {
        JSONObject json = new JSONObject();
        if (properties != null) {
            for (EventProperty property : properties) {
                json.put(property.getKey(), property.getValue());
            }
        }
        return json;
    }

    /**
     * Reads back the text written from getJsonFromProperty; text that is not a JSON object gives
     * no properties.
     */
    public static List<EventProperty> getPropertyFromJson(String json) {
        List<EventProperty> properties = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                properties.add(new EventProperty(key, object.getString(key)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }

    /**
     * One attribute of an event.
     */
    public static class EventProperty {
        private String mKey;
        private String mValue;

        public EventProperty(String key, String value) {
            mKey = key;
            mValue = value;
        }

        public String getKey() {
            return mKey;
        }

        public String getValue() {
            return mValue;
        }
    }
}
