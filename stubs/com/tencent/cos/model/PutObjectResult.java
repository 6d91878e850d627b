/*
 * Stand-in for Tencent COS's upload result (not served by any registry here).
 */
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public String source_url;
}
