/*
 * Checks that Remove on the first catalogue entry deletes that database folder with its
 * subfolders, leaves another installed one untouched, returns to a selection list holding only the
 * other, and shows the entry as Add again.
 */
package drarorel.mocktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class RemoveTest extends AppTest {

    @Test
    public void removeDeletesOnlyThatDatabase() throws Exception {
        // Each folder holds a file and a nested image, so the delete must recurse and must not
        // reach the sibling folder.
        for (String folder : new String[] {"English.GeneralKnowledge", "Kannada.GeneralKnowledge"}) {
            new File(database(folder), "images").mkdirs();
            Files.write(new File(database(folder), "paper.db").toPath(), "questions".getBytes());
            Files.write(new File(database(folder), "images/q1.png").toPath(), "picture".getBytes());
        }
        // The first entry is installed, so the tap removes rather than downloads and needs no
        // wait.
        tapFirstEntry();

        assertFalse(database("English.GeneralKnowledge").exists());
        assertTrue(new File(database("Kannada.GeneralKnowledge"), "images/q1.png").exists());
        ListView installed = selectionList();
        assertEquals(1, installed.getCount());
        assertEquals("Kannada.GeneralKnowledge", ((TextView) installed.getChildAt(0)).getText().toString());
        ExpandableListView list = openDownloadScreen();
        tapGroup(list, 0);
        assertEquals("Add", statusButton(list, 0, 0).getText().toString());
    }
}
