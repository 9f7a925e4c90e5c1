package k.a.a.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mk.lib.core.kit.storage.StorageManager;

/** The stored front-end publish config (files/mk_offline/fep_config.json) and ttl arithmetic. */
public class FepUtils {
    private static File file() {
        return new File(StorageManager.getBaseDir(), "fep_config.json");
    }

    public static String readConfig() throws IOException {
        File f = file();
        return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "{}";
    }

    public static void writeConfig(String value) throws IOException {
        Files.write(file().toPath(), (value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
    }

    /** True when more than {@code ttl} ms have passed since {@code lastCacheTime}. */
    public static boolean isExpired(long lastCacheTime, long ttl) {
        return System.currentTimeMillis() - lastCacheTime > ttl;
    }
}
