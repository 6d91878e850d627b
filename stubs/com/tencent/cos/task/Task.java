/*
 * Stand-in for Tencent COS's task (not served by any registry here), with what TasksReport reads.
 */
package com.tencent.cos.task;

import com.tencent.cos.model.COSRequest;

public class Task {
    public HttpRequest httpRequest;

    public HttpRequest getHttpRequest() {
        return httpRequest;
    }

    public static class HttpRequest {
        private String appid;
        private COSRequest request;

        public COSRequest getRequest() {
            return request;
        }

        public String getAppid() {
            return appid;
        }

        public String getBucket() {
            return request.getBucket();
        }
    }
}
