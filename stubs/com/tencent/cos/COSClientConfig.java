/*
 * Stand-in for Tencent COS's client settings (not served by any registry here).
 */
package com.tencent.cos;

public class COSClientConfig {
    private int maxRetryCount;
    private int connectionTimeout;

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }
}
