// Stand-in for the ad SDK's FileUtils (an ad service: not available here).
package com.bravator.sdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class FileUtils {

    public static void saveStream(InputStream in, String path) throws IOException {
        Files.copy(in, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        in.close();
    }
}
