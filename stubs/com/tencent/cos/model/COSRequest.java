/*
 * Stand-in for Tencent COS's request base class (not served by any registry here).
 */
package com.tencent.cos.model;

import java.util.UUID;

public class COSRequest {
    private final String requestId = UUID.randomUUID().toString();
    private String bucket;

    public String getRequestId() {
        return requestId;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
