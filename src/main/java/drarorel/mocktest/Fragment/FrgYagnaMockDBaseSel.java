/*
 * Lists each database folder found under the app's data directory in a plain list, and offers a
 * button that opens the download screen. The list is rebuilt into the shared
 * YagnaGlobalVars.ListYagnaDBase every time the view is created, so coming back from the download
 * screen shows the folders as they are on disk at that moment.
 */
package drarorel.mocktest.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import drarorel.mocktest.R;
import drarorel.mocktest.YagnaGlobalVars;
import drarorel.mocktest.list.ListMockDBase;

public class FrgYagnaMockDBaseSel extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_mock_dbase_sel, container, false);

        // Re-read the installed databases, one a folder under <dataDir>/database
        YagnaGlobalVars.ListYagnaDBase = new ArrayList<ListMockDBase>();
        // Any exception while reading the folder leaves the list empty or partly filled, and the
        // screen is still shown.
        try {
            File[] folders = new File(FrgYagnaDBaseDownload.getDataDir(getActivity()), "database").listFiles();
            if (folders != null) {
                // listFiles gives no fixed order, so sorting by path keeps the rows in a stable,
                // name-based order.
                Arrays.sort(folders);
                for (File folder : folders) {
                    // Plain files next to the folders are skipped; only directories count as
                    // installed databases.
                    if (folder.isDirectory()) {
                        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase(folder.getName()));
                    }
                }
            }
        } catch (Exception e) {}

        ListView listView = view.findViewById(R.id.list_dbase);
        // With simple_list_item_1, each row shows the text of ListMockDBase.toString().
        listView.setAdapter(new ArrayAdapter<ListMockDBase>(getActivity(),
                android.R.layout.simple_list_item_1, YagnaGlobalVars.ListYagnaDBase));

        // Open the download screen
        view.findViewById(R.id.bt_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.dlg_main_activity, new FrgYagnaDBaseDownload());
                // Adding to the back stack lets Back pop the download screen, which creates this
                // view again and re-reads the folders.
                transaction.addToBackStack("FrgYagnaDBaseDownload");
                transaction.commit();
            }
        });
        return view;
    }
}
