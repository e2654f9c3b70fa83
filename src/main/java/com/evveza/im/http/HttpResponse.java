/*
 * Mutable holder for the status code and text body of one POST. HttpClient creates it with 200 and
 * an empty body, then overwrites both from the reply.
 */
package com.evveza.im.http;

public class HttpResponse {
    private int code;
    private String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
