/*
 * Stand-in for Tencent COS's result base class (not served by any registry here).
 */
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg;
}
