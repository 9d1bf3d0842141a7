// Stand-in for the app's download host: serves the app's release packages that the update check points at (the config row's downUrl).
package com.standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * GET /download/{name} answers the published package of that name, or 404. "app.apk" (the seed
 * config's downUrl) is published from the start: a small zip archive standing in for a release.
 */
public class UpdateApi {

    private static final Map<String, byte[]> PACKAGES = new ConcurrentHashMap<>();

    static void register() {
        publish("app.apk", release("1"));
        StandInServer.route("/download/*", r -> {
            byte[] bytes = PACKAGES.get(r.path.substring("/download/".length()));
            return bytes != null ? bytes : new StandInServer.Reply(404, StandInServer.envelope(404, "no such file"));
        });
    }

    /** Makes a package available at /download/{name}. */
    public static void publish(String name, byte[] bytes) {
        PACKAGES.put(name, bytes);
    }

    /** A zip archive with one entry naming the release, as a stand-in release package. */
    public static byte[] release(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("release.txt"));
                zip.write(("release " + version + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
