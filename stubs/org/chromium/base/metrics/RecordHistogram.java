// Stand-in for Chromium's RecordHistogram, which no registry serves.
package org.chromium.base.metrics;

import java.util.HashMap;
import java.util.Map;

/** Keeps enumerated histogram samples in memory (the stand-in uploads nothing). */
public class RecordHistogram {
    private static final Map<String, int[]> sHistograms = new HashMap<>();

    public static void recordEnumeratedHistogram(String name, int sample, int boundary) {
        int[] counts = sHistograms.get(name);
        if (counts == null) sHistograms.put(name, counts = new int[boundary + 1]);
        counts[Math.max(0, Math.min(sample, boundary))]++;
    }

    public static int getHistogramValueCount(String name, int sample) {
        int[] counts = sHistograms.get(name);
        return counts == null || sample < 0 || sample >= counts.length ? 0 : counts[sample];
    }
}
