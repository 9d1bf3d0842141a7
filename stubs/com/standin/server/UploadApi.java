// Stand-in for the cloud object storage behind UploadHelper: stores uploaded files in memory and serves them back by URL.
package com.standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST /Upload/file with "name" (the object's name) and "data" (its bytes, URL-safe base64) stores the
 * file and answers {"url": ...}; GET /Upload/files/{name} answers the stored bytes, or 404.
 */
public class UploadApi {

    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    static void register() {
        StandInServer.route("/Upload/file", UploadApi::upload);
        StandInServer.route("/Upload/files/*", r -> {
            byte[] bytes = FILES.get(r.path.substring("/Upload/files/".length()));
            return bytes != null ? bytes : new StandInServer.Reply(404, StandInServer.envelope(404, "no such file"));
        });
    }

    private static Object upload(StandInServer.Request r) {
        String name = r.field("name");
        String data = r.field("data");
        if (name == null || !name.matches("[A-Za-z0-9_.-]+")) return LiveApi.refuse("文件名无效");
        if (data == null || data.isEmpty()) return LiveApi.refuse("文件为空");
        byte[] bytes;
        try {
            bytes = Base64.getUrlDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return LiveApi.refuse("文件内容无效");
        }
        FILES.put(name, bytes);
        String host = r.headers.getFirst("Host");
        if (host == null) host = StandInServer.HOST + ":" + StandInServer.PORT;
        JSONObject answer = new JSONObject(true);
        answer.put("url", "http://" + host + "/Upload/files/" + name);
        return LiveApi.result(200, "", answer);
    }
}
