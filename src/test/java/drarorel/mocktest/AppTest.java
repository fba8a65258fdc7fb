/*
 * Base for tests that drive the app under Robolectric through its real screens. launch starts the
 * launcher activity, and the helpers then find views, click them and run the main looper so that
 * posted work finishes before assertions. Expandable list rows are reached through packed
 * positions turned into visible child views, so a group must be expanded and its rows on screen
 * before its children can be used.
 */
package drarorel.mocktest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.io.File;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as its launcher does and works its screens as a user would
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Activity activity;

    @SuppressWarnings("unchecked")
    protected void launch() throws Exception {
        // The launcher intent comes from the package manager, so the test starts whichever
        // activity the manifest marks as the launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("drarorel.mocktest");
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup moves the activity through create, start, resume and visible, as a normal launch
        // would.
        activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs whatever the activity posted to the main looper while starting, so its first screen
        // is in place.
        idle();
    }

    protected static File dataDir() {
        // The tests expect installed databases under <dataDir>/database/<folder>.
        return new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir);
    }

    protected static File database(String folder) {
        return new File(new File(dataDir(), "database"), folder);
    }

    protected void idle() {
        // Runs all tasks queued on the main looper, including view updates and results handed back
        // from background work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(View view) {
        view.performClick();
        // The click may only post work, so idling afterwards lets its effects show before the next
        // step.
        idle();
    }

    // The installed databases that the selection screen lists; fails when it isn't showing
    protected ListView selectionList() {
        ListView list = activity.findViewById(R.id.list_dbase);
        assertNotNull("selection screen shows", list);
        return list;
    }

    protected ExpandableListView openDownloadScreen() {
        click(activity.findViewById(R.id.bt_download));
        ExpandableListView list = activity.findViewById(R.id.expandable_list);
        assertNotNull("download screen shows", list);
        return list;
    }

    protected View row(ExpandableListView list, long packedPosition) {
        // getChildAt indexes visible rows only, so the first visible flat position is subtracted;
        // a row scrolled out of view gives null.
        return list.getChildAt(list.getFlatListPosition(packedPosition) - list.getFirstVisiblePosition());
    }

    protected void tapGroup(ExpandableListView list, int group) {
        // Clicking the header row runs the adapter's group click listener.
        click(row(list, ExpandableListView.getPackedPositionForGroup(group)));
    }

    protected Button statusButton(ExpandableListView list, int group, int child) {
        // A child's row exists only while its group is expanded.
        return row(list, ExpandableListView.getPackedPositionForChild(group, child))
                .findViewById(R.id.bt_dbase_status);
    }

    // Starts the app and taps the status button of the catalogue's first entry
    protected void tapFirstEntry() throws Exception {
        launch();
        ExpandableListView list = openDownloadScreen();
        tapGroup(list, 0);
        click(statusButton(list, 0, 0));
    }
}
