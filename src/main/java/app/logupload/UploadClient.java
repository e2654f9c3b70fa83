/*
 * Sends one file to the upload service as a multipart POST that carries a key and the caller's
 * token. When the file cannot be read, upload returns failure without making a request. Otherwise
 * success means HTTP 200, and the returned key is read from the key field of a JSON response body.
 */
package app.logupload;

import android.text.TextUtils;

import com.evveza.im.http.HttpClient;
import com.evveza.im.http.HttpResponse;
import com.evveza.im.http.MultipartBody;
import com.evveza.im.http.HttpRequest;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

//上传客户端
public class UploadClient {
    private HttpClient httpClient;
    private String keyPrefix;//上传的key前缀
    public File file;
    private long uid;
    UploadClient(String keyPrefix,long uid,File file) {
        this.keyPrefix = keyPrefix;
        this.file = file;
        this.uid = uid;
        initClient();
    }

    private void initClient() {
        httpClient = new HttpClient();
    }

    //上传
    public  UploadResult upload(String token) throws IOException {
        UploadResult result = new UploadResult();
        //判断文件是否可以读取
        if (!file.canRead()) {
            result.success = false;
            return result;
        }

        MultipartBody form = MultipartBody.create();
        // For example, prefix app, uid 42 and file a.zip give the key app_42_a.zip.
        form.addField("key", keyPrefix + "_" + uid + "_" + file.getName());
        form.addField("token", token);
        form.addFile(file);
        HttpRequest request = new HttpRequest(form);
        request.addHeader("Accept", "*/*");
        HttpResponse response = httpClient.post("https://upload.qiniup.com", request);

        // The key is parsed whatever the status code; a missing key field or a non-JSON body
        // leaves it as the empty default.
        result.success = response.getCode() == 200;
        if (!TextUtils.isEmpty(response.getBody())) {
            try {
                JSONObject jsonObject = new JSONObject(response.getBody());
                result.key = jsonObject.getString("key");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The defaults stand for failure with no key when upload returns early.
     */
    public static class UploadResult {
        public boolean success = false;
        public String key = "";
    }
}
