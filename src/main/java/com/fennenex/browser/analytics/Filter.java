package com.fennenex.browser.analytics;

import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.utils.StrUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Decides whether a URL is filtered, by an optional callback first and then by literal substring
 * matches against the filter list.
 */
public class Filter {
    List<String> filterList = new ArrayList<String>();
    Callback callback;
    FilterCallback filterCallback;

    /**
     * <p>
     *     Class instance should be achieved by using a {@link com.fennenex.browser.analytics.Filter.Builder}
     * </p>
     */
    Filter(){}

    /**
     * <p>
     *     Returns true if this url matches this filter. Defined by substring match.
     * </p>
     *
     * @param url the character sequence against which the filters are applied
     * @return true if the character sequence meets any of the filters, false otherwise
     */
    public boolean matchesFilter(String url) {
        // The callback is consulted first and a true result short-circuits the list; a false
        // result still falls through to the substring checks.
        if ( callback != null && callback.shouldFilter(url) ) {
            return true;
        }

        Pattern pattern;

        for(String filter : filterList) {
            // Pattern.quote makes regex metacharacters in a filter literal, so "a.b" only matches
            // "a.b". The trailing "+" repeats the filter's final character, which never changes
            // whether find() succeeds, so the match is a plain substring test. An empty filter
            // string matches every URL.
            pattern = Pattern.compile(Pattern.quote(filter) + "+");
            if(pattern.matcher(url).find()) {
                return true;
            }
        }

        return false;
    }

    /**
     * <p>
     *     Add filters to this object
     * </p>
     *
     * @param filter filters
     */
    public void addFilters(String... filter) {
        // Only a null or zero-length array is rejected; null or empty elements inside it are added
        // as given.
        checkValid(filter);
        filterList.addAll(Arrays.asList(filter));
    }

    /**
     * <p>
     *     Add filters to this object
     * </p>
     *
     * @param filter filters
     */
    public void addFilters(List<String> filter) {
        // A null list throws NullPointerException here before checkValid runs; an empty list is
        // rejected by checkValid.
        checkValid(filter.toArray(new String[0]));
        filterList.addAll(filter);
    }

    /**
     * Returns the live list, so changes made through it alter what matchesFilter checks.
     */
    public List<String> getFilterList() {
        return filterList;
    }

    /**
     * <p>
     *     Throws IllegalArgumentException if the Filter array is null or empty
     * </p>
     * @param filter filter
     * @throws java.lang.IllegalArgumentException if filter is null or empty.
     */
    static void checkValid(String... filter) throws IllegalArgumentException {
        // Checks only the array itself, not its elements.
        if(filter == null || filter.length == 0) {
            throw new IllegalArgumentException("Filter strings must not be empty or null");
        }
    }

    /**
     * Hands a vetoed event to the filter callback; true when the event's url matches this filter.
     */
    boolean veto(AnalyticsModel event) {
        if (StrUtil.safeEmpty(event.getURL()) || !matchesFilter(event.getURL())) {
            return false;
        }
        if (filterCallback != null) {
            filterCallback.onVetoFilterEvent(event);
        }
        return true;
    }

    public static class Builder {
        private List<String> filterList = new ArrayList<String>();
        private Callback callback;
        private FilterCallback filterCallback;

        /**
         * <p>
         *     Adds filter strings to the list contained within the object under construction.
         * </p>
         *
         * @param filter list of string filters to be added
         * @return the filter builder object (with added filter strings)
         * @throws java.lang.IllegalArgumentException if <code>filter</code> is null or empty
         */
        public Builder addFilter(String... filter) {
            checkValid(filter);

            filterList.addAll(Arrays.asList(filter));
            return this;
        }

        /**
         * Replaces any earlier callback; passing null leaves the built filter with list matching
         * only.
         */
        public Builder addFilterCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder addFilterCallback(FilterCallback filterCallback) {
            this.filterCallback = filterCallback;
            return this;
        }

        /**
         * <p>
         *     Constructs a filter object from the current state of the object under construction.
         * </p>
         *
         * @return a filter constructed from the current state of the object's construction.
         */
        public Filter build() {
            Filter f = new Filter();
            f.callback = callback;
            f.filterCallback = filterCallback;
            // The built filter shares this list rather than copying it, so adding to the builder
            // after build() also changes every filter already built from it.
            f.filterList = filterList;

            return f;
        }
    }

    /**
     * Returning true marks the URL as filtered regardless of the filter list.
     */
    public interface Callback {
        public boolean shouldFilter(String url);
    }

    /**
     * Told of each event that the filter vetoes.
     */
    public interface FilterCallback {
        public void onVetoFilterEvent(AnalyticsModel event);
    }
}
