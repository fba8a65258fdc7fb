/*
 * Unpacks a zip archive into a target folder, streaming each entry through one buffer of
 * YagnaGlobalVars.BUF_SIZE bytes; the constructor only stores the two paths and unzip does the
 * work, closing the archive even when it throws.
 */
package drarorel.mocktest.Library;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import drarorel.mocktest.YagnaGlobalVars;

public class YagnaUnZip {

    private String sZipFile;
    private String sLocation;

    public YagnaUnZip(String zipFile, String location) {
        sZipFile = zipFile;
        sLocation = location;
    }

    // Extracts every entry of the zip under the location, making the folders it needs
    public void unzip() throws IOException {
        // Made up front so the location exists even for an empty archive.
        new File(sLocation).mkdirs();
        byte[] buffer = new byte[YagnaGlobalVars.BUF_SIZE];
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(sZipFile))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(sLocation, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // An archive may hold images/q1.png with no images/ directory entry, so parent
                // folders are made here too.
                target.getParentFile().mkdirs();
                try (OutputStream output = new FileOutputStream(target)) {
                    int count;
                    // read returns -1 at the end of the current entry, not of the archive, so this
                    // loop copies exactly one file.
                    while ((count = zin.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                    }
                }
            }
        }
    }
}
