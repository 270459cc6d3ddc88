package app.base.util;

import app.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the pack download.
 */
public class FileUtils {

    /**
     * Unzips the decoded pack archive into the folder, which is created when missing.
     */
    public static void copyFile(File archive, File folder) throws IOException {
        // An archive with no entries leaves just this empty folder.
        folder.mkdirs();
        ZipInputStream zip = new ZipInputStream(new FileInputStream(archive));
        try {
            byte[] buffer = new byte[4096];
            ZipEntry entry;
            // getNextEntry closes the previous entry, so the read loop below sees only the current
            // entry's bytes.
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // File entries may come without a directory entry before them, so each file's
                // parent folder is made here.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                int count;
                // read returns -1 at the end of the current entry, not the end of the archive.
                while ((count = zip.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                out.close();
            }
        } finally {
            zip.close();
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        AppUtils.deleteFolder(file);
    }
}
