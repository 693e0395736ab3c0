/* Stand-in for the Millennial Media SDK (com.millennialmedia): fetches nothing and serves no real ad. */
package com.millennialmedia;

/** A failure the SDK reports, built by its caller from a code and a description. */
public class ErrorStatus {

    private final int errorCode;
    private final String description;

    public ErrorStatus(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }
}
