/*
 * Uploads one file to an object-storage endpoint as a multipart form with an object key and a
 * token. Success is an HTTP 200, and the key echoed in the JSON reply is returned. Each instance
 * builds its own HttpClient in either constructor. requestToken separately posts the appId as JSON
 * to a given path and returns the "token" field; upload does not call it, so callers pass the
 * token in.
 */
package com.evveza.im.logupload;

import android.text.TextUtils;

import com.evveza.im.http.HttpClient;
import com.evveza.im.http.HttpRequest;
import com.evveza.im.http.HttpResponse;
import com.evveza.im.http.MultipartBody;
import com.evveza.im.http.StringBody;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class QiniuUploader {
    private final static String TAG = "QiniuUploader";
    /**
     * Every upload posts to this fixed endpoint.
     */
    private final static String uploadUrl = "https://upload.qiniup.com";

    private String appId;

    private HttpClient httpClient;

    public File file;

    private long uid = 0;


    QiniuUploader(String appId, long uid, String filePath){
        this.appId = appId;
        // Existence is not checked here; upload's readability check covers a missing file.
        this.file = new File(filePath);
        this.uid = uid;
        initClient();
    }


    private void initClient(){
        httpClient = new HttpClient();
    }

    public String requestToken(String path) throws JSONException, IOException {
        // Sends {"appId": appId, "type": 1}; throws JSONException if the reply is not JSON or has
        // no "token".
        JSONObject body = new JSONObject();
        body.put("appId", appId);
        body.put("type", 1);

        StringBody b = StringBody.of(body.toString());
        HttpRequest request = new HttpRequest(b);
        request.addHeader("Content-Type", "application/json; charset=utf-8");

        HttpResponse response = httpClient.post(path, request);
        JSONObject retBody = new JSONObject(response.getBody());
        return retBody.getString("token");
    }


    QiniuUploader(String appId, long uid, File file){
        this.appId = appId;
        this.file = file;
        this.uid = uid;
        initClient();
    }


    /**
     * Uploads the file to object storage.
     *
     * @param token upload token
     * @return upload result
     */
    public UploadResult upload(String token) throws IOException {
        UploadResult result = new UploadResult();

        // skip unreadable file
        if(!file.canRead()){
            result.success = false;
            return result;
        }

        MultipartBody entityBuilder = MultipartBody.create();
        // Example: appId "a1", uid 42 and file "WJSDK_IM_x.zip" give key "a1_42_WJSDK_IM_x.zip".
        entityBuilder.addField("key", appId + "_" + uid + "_" + file.getName());
        entityBuilder.addField("token", token);
        entityBuilder.addFile(file);

        HttpRequest request = new HttpRequest(entityBuilder);
        request.addHeader("Accept", "*/*");

        HttpResponse response = httpClient.post(uploadUrl, request);
        // Success depends only on the status code; parsing the body below cannot change it.
        result.success = response.getCode() == 200;

        if(!TextUtils.isEmpty(response.getBody())){
            try {
                // fileKey stays "" if the body is empty, is not JSON or lacks "key"; such errors
                // are only printed.
                result.fileKey = new JSONObject(response.getBody()).getString("key");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Defaults describe a failed upload with an empty key, which the early return relies on.
     */
    public static class UploadResult{
        public boolean success = false;
        public String fileKey = "";
    }
}
