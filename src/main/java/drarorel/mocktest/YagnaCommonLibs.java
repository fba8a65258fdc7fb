/*
 * Static helpers: check that an installed database folder exists, check for an active network
 * connection, and delete a folder tree.
 */
package drarorel.mocktest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class YagnaCommonLibs {

    public static boolean isDataBaseExist(String sDataBaseDir, String sDBaseFolder) {
        return new File(sDataBaseDir, sDBaseFolder).isDirectory();
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    // Deletes the folder with everything in it, subfolders included
    public static void deleteDirectory(String sPath) {
        // Depth first, because File.delete fails on a non-empty folder; for a plain file listFiles
        // is null, so it is deleted directly.
        File dir = new File(sPath);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDirectory(file.getPath());
            }
        }
        dir.delete();
    }
}
