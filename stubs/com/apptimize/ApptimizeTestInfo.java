// Stand-in for the Apptimize SDK's experiment description, which no registry serves.
package com.apptimize;

public interface ApptimizeTestInfo {
    Long getTestId();

    Long getEnrolledVariantId();

    String getTestName();
}
