/*
 * Checks that the download screen lists twelve groups, marks an installed entry Remove and an
 * absent one Add, expands and collapses a group on header taps, and that Back returns to the
 * selection screen.
 */
package drarorel.mocktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;

public class CatalogueTest extends AppTest {

    @Test
    public void downloadScreenShowsTheCatalogue() throws Exception {
        // One installed folder, so the selection list has one row and the first entry reads
        // Remove.
        database("English.GeneralKnowledge").mkdirs();
        launch();
        assertEquals(1, selectionList().getCount());

        ExpandableListView list = openDownloadScreen();
        assertEquals(12, list.getExpandableListAdapter().getGroupCount());
        assertEquals("General Studies [English]",
                ((TextView) row(list, ExpandableListView.getPackedPositionForGroup(0))).getText().toString());

        tapGroup(list, 1);
        assertTrue(list.isGroupExpanded(1));
        assertEquals("Add", statusButton(list, 1, 0).getText().toString());
        tapGroup(list, 0);
        assertEquals("Remove", statusButton(list, 0, 0).getText().toString());
        tapGroup(list, 1);
        assertFalse(list.isGroupExpanded(1));

        click(activity.findViewById(R.id.bt_back));
        selectionList();
    }
}
