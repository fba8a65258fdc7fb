/*
 * Exercises the download screen's Add and Remove flow against a local HTTP server that serves zip
 * files from a temporary folder. Setting the HTTP proxy properties sends the app's plain HTTP
 * requests to that server, whatever host the catalogue links name. Each test starts from a fresh
 * launch and checks what ends up under dataDir/database: extracted files for a served zip, nothing
 * for a missing network, an absent file or a stopped download.
 */
package drarorel.mocktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.FileHost;

// Add on the catalogue's first entry, its link served by the file host's stand-in
public class DownloadTest extends AppTest {

    /**
     * Folder name expected for the catalogue's first entry; both the served zip and the install
     * folder use it.
     */
    private static final String FOLDER = "English.GeneralKnowledge";

    private File hosted;
    private HttpServer host;

    @Before
    public void startHost() throws Exception {
        hosted = Files.createTempDirectory("hosted").toFile();
        // The port is read back from the running server below instead of assumed.
        host = FileHost.start(hosted, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(host.getAddress().getPort()));
    }

    @After
    public void stopHost() {
        // Cleared after every test so later tests do not send requests through a server that has
        // stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        host.stop(0);
    }

    private void awaitDownload() throws Exception {
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull("progress dialog shows", progress);
        // Polls up to 500 times at 20 ms, about 10 seconds, idling each round so the task's result
        // reaches the main thread and closes the dialog.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse("download ends", progress.isShowing());
    }

    private void hostDatabase() throws Exception {
        // Example: the zip "English.GeneralKnowledge.zip" holds paper.db and images/q1.png, so
        // extraction must also create the nested images folder.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(hosted, FOLDER + ".zip")))) {
            zip.putNextEntry(new ZipEntry("paper.db"));
            zip.write("questions".getBytes());
            zip.putNextEntry(new ZipEntry("images/q1.png"));
            zip.write("picture".getBytes());
        }
    }

    @Test
    public void addInstallsTheDatabase() throws Exception {
        hostDatabase();
        tapFirstEntry();
        awaitDownload();

        assertEquals("questions", new String(Files.readAllBytes(new File(database(FOLDER), "paper.db").toPath())));
        assertEquals("picture", new String(Files.readAllBytes(new File(database(FOLDER), "images/q1.png").toPath())));
        // Returning to the selection screen re-reads the folders, so the new folder appears as its
        // first row.
        assertEquals(FOLDER, ((TextView) selectionList().getChildAt(0)).getText().toString());
        ExpandableListView list = openDownloadScreen();
        tapGroup(list, 0);
        // The entry's button now reads Remove, so a second tap would remove rather than download.
        assertEquals("Remove", statusButton(list, 0, 0).getText().toString());
    }

    @Test
    public void addWithoutConnectionWritesNothing() throws Exception {
        // With no active network the app must refuse before showing the progress dialog or writing
        // a file.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        tapFirstEntry();

        assertEquals("ERROR: Unable To Connect to Internet", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // files.zip in the data directory must not be created when the download is refused.
        assertFalse(new File(dataDir(), "files.zip").exists());
        assertFalse(database(FOLDER).exists());
    }

    @Test
    public void addOfLinkTheHostLacksInstallsNothing() throws Exception {
        // Nothing is hosted here, so the server has no file for the link; the download still ends
        // and leaves no folder.
        tapFirstEntry();
        awaitDownload();

        assertFalse(database(FOLDER).exists());
        assertNotNull("download screen stays", activity.findViewById(R.id.expandable_list));
    }

    // Cancel, and Back on the progress dialog, stop the download before it installs or leaves the screen
    @Test
    public void cancelOrBackStopsTheDownload() throws Exception {
        hostDatabase();
        List<Runnable> downloads = new ArrayList<>();
        // Background work is queued in this list instead of run, so every download stays pending
        // until after it has been stopped.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        tapFirstEntry();
        // The first download is stopped with the dialog's positive button; the second tap starts
        // another, stopped with Back.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(statusButton(activity.findViewById(R.id.expandable_list), 0, 0));
        ShadowDialog.getLatestDialog().onBackPressed();
        // The queued downloads run only now, after both were stopped, and idle then delivers their
        // results.
        for (Runnable download : downloads) {
            download.run();
        }
        idle();

        assertFalse(database(FOLDER).exists());
        assertNotNull("download screen stays", activity.findViewById(R.id.expandable_list));
    }
}
