/*
 * Shows a two-level expandable catalogue of downloadable question databases, labels each entry by
 * whether its folder already exists on disk, and installs or removes entries on request.
 * onCreateView resolves the app's database directory, builds the header list and the
 * header-to-items map in prepareListData, and hands both to the list adapter with this fragment as
 * its callback. The adapter calls back into the download, remove and expand handlers. A download
 * first stores the chosen name and folder in fields. The inner AsyncTask then streams the archive
 * to one zip file behind a progress dialog, unzips it on the UI thread, and swaps in the database
 * selection screen; any failure is logged and shown as a toast.
 */
package drarorel.mocktest.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import drarorel.mocktest.Library.YagnaUnZip;
import drarorel.mocktest.R;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaGlobalVars;
import drarorel.mocktest.list.ListAdapterDBaseInstall;
import drarorel.mocktest.list.ListDBaseInstall;

/**
 * Implements the adapter's callback interface so that row buttons and group headers in the list
 * trigger the handlers below, which then act on this fragment's list view and fields.
 */
public class FrgYagnaDBaseDownload extends Fragment implements ListAdapterDBaseInstall.DBaseListInterface {

    /**
     * Prefix for every Log.e call in this class and its inner task, so errors from the fragment
     * and the download are grouped under one tag.
     */
    private static final String TAG = "FrgYagnaDBaseDownload::";

    /**
     * Starts at -1 and is written to and read from the instance-state Bundle under ARG_POSITION,
     * so the value survives recreation of the fragment.
     */
    int mCurrentPosition = -1;
    static final String ARG_POSITION = "position";

    /**
     * Group titles in display order; each title is also the key into listDataChild, so titles must
     * stay unique or a later put replaces an earlier group's items.
     */
    List<String> listDataHeader; // Header Titles
    /**
     * Maps each group title to the install entries shown under it; prepareListData fills this map
     * before the adapter is created.
     */
    HashMap<String, List<ListDBaseInstall>> listDataChild; // Child Data
    ExpandableListView listView; // Tree Expandable List
    /**
     * Absolute path of the folder that holds the installed databases, set in onCreateView before
     * prepareListData uses it for the existence checks; it keeps its initial value if the data
     * directory lookup throws.
     */
    String sDataBaseDir = "";

    public static final int progress_bar_type = 0;
    /**
     * Shared between the fragment and the inner task: onPreExecute creates it, onProgressUpdate
     * moves its bar, and onPostExecute dismisses it.
     */
    ProgressDialog mProgressDialog;
    /**
     * Display name of the entry whose download was started last; the task reads it later for the
     * dialog title and the failure toast, so it reflects the most recent selection.
     */
    String sSelDataBasename = "";
    /**
     * Folder name of the most recently selected entry; onPostExecute reads it to decide where
     * under the database directory the archive is unpacked.
     */
    String sSelDbaseFolder = "";

    private ListAdapterDBaseInstall dataAdapter = null;
    /**
     * Records the list position passed to the last add or remove callback.
     */
    int iClickPosition = 0;

    /**
     * Builds the screen. The database directory must be resolved before prepareListData, because
     * each entry's Add/Remove label comes from an existence check against that directory.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The package lookup can throw; the exception is swallowed here, so the view is still
            // built and the existence checks run with the field's initial value.
            sDataBaseDir = FrgYagnaDBaseDownload.getDataDir(getActivity()) + File.separator + "database";
        } catch (Exception e) {}

        // savedInstanceState is only non-null when the fragment is being recreated, so the saved
        // position is restored only then.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
        }

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frg_dbase_download, container, false);
        // Must run before the adapter is created, because the adapter receives the header list and
        // the child map that this call allocates and fills.
        prepareListData();
        // Passing this fragment as the listener routes the adapter's row and header events to
        // doDownloadDataBase, doRemoveDataBase and expandGroupEvent.
        dataAdapter = new ListAdapterDBaseInstall(getActivity(), listDataHeader, listDataChild, this);

        // setting list adapter
        listView = view.findViewById(R.id.expandable_list);
        listView.setAdapter(dataAdapter);

        // Back button returns to the previous screen
        view.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves this screen the same way the system back key does.
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    /**
     * Toggles a group. The adapter reports the group's current state, so an expanded group is
     * collapsed and a collapsed one is expanded.
     */
    @Override
    public void expandGroupEvent(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            listView.collapseGroup(groupPosition);
        } else {
            listView.expandGroup(groupPosition);
        }
    }

    /**
     * Stores mCurrentPosition under ARG_POSITION; onCreateView reads the same key back on
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_POSITION, mCurrentPosition);
    }

    /**
     * Starts installing one entry. The name and folder are copied into fields first, because the
     * asynchronous task reads them after this method has returned.
     */
    @Override
    public void doDownloadDataBase(int iPosition, ListDBaseInstall dataBaseInstall){
        iClickPosition = iPosition;
        sSelDataBasename = dataBaseInstall.getDBaseName();
        sSelDbaseFolder = dataBaseInstall.getDBaseFolder();

        // The network check runs before any task is created, so with no connection no dialog
        // appears and the user gets a toast instead.
        if (YagnaCommonLibs.isConnectingToInternet(getActivity())) {
            // Each AsyncTask instance can run only once, so a fresh task is created for every
            // download; the entry's link becomes f_url[0] in doInBackground.
            new DownloadFileFromURL().execute(dataBaseInstall.getDBaseLink());
        } else {
            Toast.makeText(getActivity(), "ERROR: Unable To Connect to Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uninstalls one entry by deleting its folder under the database directory, which is the same
     * folder the existence check in prepareListData looks at.
     */
    @Override
    public void doRemoveDataBase(int iPosition, ListDBaseInstall dataBaseInstall) {
        iClickPosition = iPosition;
        String sDBaseFolder = dataBaseInstall.getDBaseFolder();
        // Builds the target as <database dir>/<entry folder>; for example, with folder
        // "Kannada.History" the path ends in database/Kannada.History.
        String sTgtDir = sDataBaseDir + File.separator + sDBaseFolder;
        YagnaCommonLibs.deleteDirectory(sTgtDir);
        // Leaves the screen after deleting. The Add/Remove labels are computed only when
        // prepareListData runs during view creation, so this screen would otherwise keep showing
        // the old label.
        getActivity().onBackPressed();
    }

    /**
     * Returns the app's private data directory from the PackageManager's record for this package;
     * the lookup can throw, which is why callers wrap it in try blocks.
     */
    public static String getDataDir(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.dataDir;
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // Fresh collections are allocated on every call, so each view creation rebuilds the
        // catalogue and re-checks which databases exist on disk.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<ListDBaseInstall>>();

        // The order of these adds is the display order, and the puts at the end of this method
        // pair index i with its item list, so inserting or moving a title means updating those
        // indices too.
        listDataHeader.add("General Studies [English]");
        listDataHeader.add("General Studies [Kannada]");
        listDataHeader.add("Medical PG");
        listDataHeader.add("Karnataka CET");
        listDataHeader.add("JEE MAIN");
        listDataHeader.add("NEET [UG]");
        listDataHeader.add("English Olympiad");
        listDataHeader.add("Mathematics Olympiad");
        listDataHeader.add("Science Olympiad");
        listDataHeader.add("Cyber Olympiad");
        listDataHeader.add("Teacher Eligibility Test");
        listDataHeader.add("programming");

        // Every entry below follows one pattern: display title, then "Remove" if isDataBaseExist
        // finds the given folder under sDataBaseDir (otherwise "Add"), then that same folder name,
        // the archive link, and false.
        List generalEnglishList = new ArrayList<ListDBaseInstall>();
        // The folder string passed to isDataBaseExist and the one stored in the entry must match.
        // doRemoveDataBase and the unzip step both work with the stored one, so a mismatch would
        // make the label disagree with what add or remove actually touches.
        ListDBaseInstall item20 = new ListDBaseInstall("General Knowledge [English]",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "English.GeneralKnowledge")) ? "Remove" : "Add",
            "English.GeneralKnowledge",
            "http://www.mediafire.com/download/3b7b42fszmf9c2n/English.GeneralKnowledge.zip",
            false);
        generalEnglishList.add(item20);

        // The Kannada group holds seven entries, one per subject, and each is checked against its
        // own folder.
        List generalKannadaClass = new ArrayList<ListDBaseInstall>();
        ListDBaseInstall item7 = new ListDBaseInstall("General Knowledge [Kannada]",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.GeneralKnowledge")) ? "Remove" : "Add", "Kannada.GeneralKnowledge",
            "http://www.mediafire.com/download/i3c53c30kth5655/Kannada.GeneralKnowledge.zip",
            false);
        generalKannadaClass.add(item7);

        ListDBaseInstall item8 = new ListDBaseInstall("Geography [Kannada]",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.Geography")) ? "Remove" : "Add", "Kannada.Geography",
            "http://www.mediafire.com/download/cdd6s7a42u27nsu/Kannada.Geography.zip",
             false);
        generalKannadaClass.add(item8);

        ListDBaseInstall item9 = new ListDBaseInstall("History [Kannada]",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.History")) ? "Remove" : "Add", "Kannada.History",
            "http://www.mediafire.com/download/7kqna22to5nslpm/Kannada.History.zip",
             false);
        generalKannadaClass.add(item9);

        ListDBaseInstall item10 = new ListDBaseInstall("Kannada langauge",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.langauge")) ? "Remove" : "Add", "Kannada.langauge",
            "http://www.mediafire.com/download/cwr1xg9yh0duzgr/Kannada.langauge.zip",
             false);
        generalKannadaClass.add(item10);

        ListDBaseInstall item11 = new ListDBaseInstall("Mathematics [Kannada]",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.Mathematics")) ? "Remove" : "Add",
            "Kannada.Mathematics",
            "http://www.mediafire.com/download/qr23ecqt02uum4f/Kannada.Mathematics.zip",
             false);
        generalKannadaClass.add(item11);

        ListDBaseInstall item12 = new ListDBaseInstall("MentalAbility [Kannada]",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.MentalAbility")) ? "Remove" : "Add", "Kannada.MentalAbility",
            "http://www.mediafire.com/download/cs3487m8plr9er9/Kannada.MentalAbility.zip",
             false);
        generalKannadaClass.add(item12);

        ListDBaseInstall item13 = new ListDBaseInstall("Science [Kannada]",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.Science")) ? "Remove" : "Add", "Kannada.Science",
            "http://www.mediafire.com/download/d7mav6p6d5yb9i1/Kannada.Science.zip",
             false);
        generalKannadaClass.add(item13);

        // These four entries use the "Kar.Puc." folder prefix while appearing under the "Karnataka
        // CET" title; only the folder string matters for disk checks and removal.
        List KCETClass = new ArrayList<ListDBaseInstall>();
        ListDBaseInstall item1 = new ListDBaseInstall("KCET PHYSICS",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kar.Puc.Physics")) ? "Remove" : "Add", "Kar.Puc.Physics",
            "http://www.mediafire.com/download/isiyi6v9a6jf3oi/Kar.Puc.Physics.zip",
             false);
        KCETClass.add(item1);

        ListDBaseInstall item2 = new ListDBaseInstall("KCT CHEMISTRY",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kar.Puc.Chemistry")) ? "Remove" : "Add", "Kar.Puc.Chemistry",
            "http://www.mediafire.com/download/p1rddzl688ytprb/Kar.Puc.Chemistry.zip",
             false);
        KCETClass.add(item2);

        ListDBaseInstall item3 = new ListDBaseInstall("KCET MATHEMATICS",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kar.Puc.Maths")) ? "Remove" : "Add", "Kar.Puc.Maths",
            "http://www.mediafire.com/download/q69g98u0inabr3v/Kar.Puc.Maths.zip",
             false);
        KCETClass.add(item3);

        ListDBaseInstall item4 = new ListDBaseInstall("KCET BIOLOGY",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kar.Puc.Biology")) ? "Remove" : "Add", "Kar.Puc.Biology",
            "http://www.mediafire.com/download/ok3459bn4t0rxju/Kar.Puc.Biology.zip",
             false);
        KCETClass.add(item4);

        List JEEClass = new ArrayList<ListDBaseInstall>();
        ListDBaseInstall item18 = new ListDBaseInstall("JEE MAIN PHYSICS",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "JEE.Main.Physics")) ? "Remove" : "Add", "JEE.Main.Physics",
            "http://www.mediafire.com/download/69qgjne9d6n5ibb/JEE.Main.Physics.zip",
            false);
        JEEClass.add(item18);

        ListDBaseInstall item17 = new ListDBaseInstall("JEE MAIN CHEMISTRY",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "JEE.Main.Chemistry")) ? "Remove" : "Add", "JEE.Main.Chemistry",
            "http://www.mediafire.com/download/bi385aoojuzqvc8/JEE.Main.Chemistry.zip",
            false);
        JEEClass.add(item17);

        ListDBaseInstall item16 = new ListDBaseInstall("JEE MAIN MATHEMSTICS",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "JEE.Main.Mathematics")) ? "Remove" : "Add", "JEE.Main.Mathematics",
            "http://www.mediafire.com/download/a8d811orcqrdrwj/JEE.Main.Mathematics.zip",
            false);
        JEEClass.add(item16);

        // The NEET group's entries use folders that start with "AIPMT.", so the displayed title
        // and the on-disk folder name differ here.
        List NEETClass = new ArrayList<ListDBaseInstall>();
        ListDBaseInstall item14 = new ListDBaseInstall("NEET[UG] PHYSICS",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "AIPMT.Physics")) ? "Remove" : "Add", "AIPMT.Physics",
            "http://www.mediafire.com/download/vokurycb82v0h01/AIPMT.Physics.zip",
            false);
        NEETClass.add(item14);

        ListDBaseInstall item15 = new ListDBaseInstall("NEET[UG] CHEMISTRY",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "AIPMT.Chemistry")) ? "Remove" : "Add", "AIPMT.Chemistry",
                "http://www.mediafire.com/download/egifd0ns9ekpwr8/AIPMT.Chemistry.zip",
                false);
        NEETClass.add(item15);

        ListDBaseInstall item19 = new ListDBaseInstall("NEET[UG] BIOLOGY",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "AIPMT.Biology")) ? "Remove" : "Add", "AIPMT.Biology",
                "http://www.mediafire.com/download/je42a55pspd6q77/AIPMT.Biology.zip",
                false);
        NEETClass.add(item19);

        List medicalPGClass = new ArrayList<ListDBaseInstall>();
        ListDBaseInstall item21 = new ListDBaseInstall("Medical PG (AIIMS/PGI/NEET)",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "PG.Medical")) ? "Remove" : "Add", "PG.Medical",
            "http://www.mediafire.com/download/sdnjzb716ddcsrn/PG.Medical.zip",
             false);
        medicalPGClass.add(item21);

        // The three olympiad groups each hold classes 1 to 10, and their folder names follow the
        // pattern <prefix>.<n>thStd, for example "IEO.3thStd" for class 3.
        List englishOlympiadClass = new ArrayList<ListDBaseInstall>();
        ListDBaseInstall item22 = new ListDBaseInstall("English Olympiad Class-1",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.1thStd")) ? "Remove" : "Add", "IEO.1thStd",
                "http://www.mediafire.com/download/1r9tr9bs9t9ao5o/IEO.1thStd.zip",
                false);
        englishOlympiadClass.add(item22);

        ListDBaseInstall item23 = new ListDBaseInstall("English Olympiad Class-2",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.2thStd")) ? "Remove" : "Add", "IEO.2thStd",
                "http://www.mediafire.com/download/vukbfpat18dj3nb/IEO.2thStd.zip",
                false);
        englishOlympiadClass.add(item23);

        ListDBaseInstall item24 = new ListDBaseInstall("English Olympiad Class-3",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.3thStd")) ? "Remove" : "Add", "IEO.3thStd",
                "http://www.mediafire.com/download/kea4y2cfpsu6dak/IEO.3thStd.zip",
                false);
        englishOlympiadClass.add(item24);

        ListDBaseInstall item25 = new ListDBaseInstall("English Olympiad Class-4",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.4thStd")) ? "Remove" : "Add", "IEO.4thStd",
                "http://www.mediafire.com/download/xxk2of01bhl9y6p/IEO.4thStd.zip",
                false);
        englishOlympiadClass.add(item25);

        ListDBaseInstall item26 = new ListDBaseInstall("English Olympiad Class-5",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.5thStd")) ? "Remove" : "Add", "IEO.5thStd",
                "http://www.mediafire.com/download/2asw27qf5sv77fc/IEO.5thStd.zip",
                false);
        englishOlympiadClass.add(item26);

        ListDBaseInstall item27 = new ListDBaseInstall("English Olympiad Class-6",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.6thStd")) ? "Remove" : "Add", "IEO.6thStd",
                "http://www.mediafire.com/download/bywwedawjborfxt/IEO.6thStd.zip",
                false);
        englishOlympiadClass.add(item27);

        ListDBaseInstall item28 = new ListDBaseInstall("English Olympiad Class-7",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.7thStd")) ? "Remove" : "Add", "IEO.7thStd",
                "http://www.mediafire.com/download/u3wafj9lfqecx17/IEO.7thStd.zip",
                false);
        englishOlympiadClass.add(item28);

        ListDBaseInstall item29 = new ListDBaseInstall("English Olympiad Class-8",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.8thStd")) ? "Remove" : "Add", "IEO.8thStd",
                "http://www.mediafire.com/download/wwpyh7s1a4cmo29/IEO.8thStd.zip",
                false);
        englishOlympiadClass.add(item29);

        ListDBaseInstall item30 = new ListDBaseInstall("English Olympiad Class-9",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.9thStd")) ? "Remove" : "Add", "IEO.9thStd",
                "http://www.mediafire.com/download/11gt5y52cwyc654/IEO.9thStd.zip",
                false);
        englishOlympiadClass.add(item30);

        ListDBaseInstall item31 = new ListDBaseInstall("English Olympiad Class-10",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.10thStd")) ? "Remove" : "Add", "IEO.10thStd",
                "http://www.mediafire.com/download/cli26fzm1smwx8n/IEO.10thStd.zip",
                false);
        englishOlympiadClass.add(item31);

        List mathematicsOlympiadClass = new ArrayList<ListDBaseInstall>();
        ListDBaseInstall item32 = new ListDBaseInstall("Mathematics Olympiad Class-1",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.1thStd")) ? "Remove" : "Add", "IMO.1thStd",
                "http://www.mediafire.com/download/xqf5bqtvc03rkbz/IMO.1thStd.zip",
                false);
        mathematicsOlympiadClass.add(item32);

        ListDBaseInstall item33 = new ListDBaseInstall("Mathematics Olympiad Class-2",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.2thStd")) ? "Remove" : "Add", "IMO.2thStd",
                "http://www.mediafire.com/download/6hl3co0rzbljemb/IMO.2thStd.zip",
                false);
        mathematicsOlympiadClass.add(item33);

        ListDBaseInstall item34 = new ListDBaseInstall("Mathematics Olympiad Class-3",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.3thStd")) ? "Remove" : "Add", "IMO.3thStd",
                "http://www.mediafire.com/download/8v71c9h7dc9nk7a/IMO.3thStd.zip",
                false);
        mathematicsOlympiadClass.add(item34);

        ListDBaseInstall item35 = new ListDBaseInstall("Mathematics Olympiad Class-4",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.4thStd")) ? "Remove" : "Add", "IMO.4thStd",
                "http://www.mediafire.com/download/ebnrg361icjucur/IMO.4thStd.zip",
                false);
        mathematicsOlympiadClass.add(item35);

        ListDBaseInstall item36 = new ListDBaseInstall("Mathematics Olympiad Class-5",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.5thStd")) ? "Remove" : "Add", "IMO.5thStd",
                "http://www.mediafire.com/download/2nkeqwqe3vbux5n/IMO.5thStd.zip",
                false);
        mathematicsOlympiadClass.add(item36);

        ListDBaseInstall item37 = new ListDBaseInstall("Mathematics Olympiad Class-6",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.6thStd")) ? "Remove" : "Add", "IMO.6thStd",
                "http://www.mediafire.com/download/clo38lp97m33aeg/IMO.6thStd.zip",
                false);
        mathematicsOlympiadClass.add(item37);

        ListDBaseInstall item38 = new ListDBaseInstall("Mathematics Olympiad Class-7",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.7thStd")) ? "Remove" : "Add", "IMO.7thStd",
                "http://www.mediafire.com/download/8dd4c5kwccriz8i/IMO.7thStd.zip",
                false);
        mathematicsOlympiadClass.add(item38);

        ListDBaseInstall item39 = new ListDBaseInstall("Mathematics Olympiad Class-8",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.8thStd")) ? "Remove" : "Add", "IMO.8thStd",
                "http://www.mediafire.com/download/p4iln543qmqi7yb/IMO.8thStd.zip",
                false);
        mathematicsOlympiadClass.add(item39);

        ListDBaseInstall item40 = new ListDBaseInstall("Mathematics Olympiad Class-9",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.9thStd")) ? "Remove" : "Add", "IMO.9thStd",
                "http://www.mediafire.com/download/16w4wablambnei6/IMO.9thStd.zip",
                false);
        mathematicsOlympiadClass.add(item40);

        ListDBaseInstall item41 = new ListDBaseInstall("Mathematics Olympiad Class-10",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.10thStd")) ? "Remove" : "Add", "IMO.10thStd",
                "http://www.mediafire.com/download/t5wxsb0lt6xlcax/IMO.10thStd.zip",
                false);
        mathematicsOlympiadClass.add(item41);

        List scienceOlympiadClass = new ArrayList<ListDBaseInstall>();
        ListDBaseInstall item42 = new ListDBaseInstall("Science Olympiad Class-1",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.1thStd")) ? "Remove" : "Add", "NSO.1thStd",
                "http://www.mediafire.com/download/vwhgsfyt3d3fk19/NSO.1thStd.zip",
                false);
        scienceOlympiadClass.add(item42);

        ListDBaseInstall item43 = new ListDBaseInstall("Science Olympiad Class-2",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.2thStd")) ? "Remove" : "Add", "NSO.2thStd",
                "http://www.mediafire.com/download/c91b7uvrthopokj/NSO.2thStd.zip",
                false);
        scienceOlympiadClass.add(item43);

        ListDBaseInstall item44 = new ListDBaseInstall("Science Olympiad Class-3",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.3thStd")) ? "Remove" : "Add", "NSO.3thStd",
                "http://www.mediafire.com/download/t92632elp3a2qs6/NSO.3thStd.zip",
                false);
        scienceOlympiadClass.add(item44);

        ListDBaseInstall item45 = new ListDBaseInstall("Science Olympiad Class-4",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.4thStd")) ? "Remove" : "Add", "NSO.4thStd",
                "http://www.mediafire.com/download/bitgc0s3y56tep7/NSO.4thStd.zip",
                false);
        scienceOlympiadClass.add(item45);

        ListDBaseInstall item46 = new ListDBaseInstall("Science Olympiad Class-5",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.5thStd")) ? "Remove" : "Add", "NSO.5thStd",
                "http://www.mediafire.com/download/8jil2xamn4evtnv/NSO.5thStd.zip",
                false);
        scienceOlympiadClass.add(item46);

        ListDBaseInstall item47 = new ListDBaseInstall("Science Olympiad Class-6",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.6thStd")) ? "Remove" : "Add", "NSO.6thStd",
                "http://www.mediafire.com/download/3n4o8mz2rmyoayz/NSO.6thStd.zip",
                false);
        scienceOlympiadClass.add(item47);

        ListDBaseInstall item48 = new ListDBaseInstall("Science Olympiad Class-7",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.7thStd")) ? "Remove" : "Add", "NSO.7thStd",
                "http://www.mediafire.com/download/t9scgjily4g2j5e/NSO.7thStd.zip",
                false);
        scienceOlympiadClass.add(item48);

        ListDBaseInstall item49 = new ListDBaseInstall("Science Olympiad Class-8",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.8thStd")) ? "Remove" : "Add", "NSO.8thStd",
                "http://www.mediafire.com/download/d6iyci540gsysie/NSO.8thStd.zip",
                false);
        scienceOlympiadClass.add(item49);

        ListDBaseInstall item50 = new ListDBaseInstall("Science Olympiad Class-9",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.9thStd")) ? "Remove" : "Add", "NSO.9thStd",
                "http://www.mediafire.com/download/blbmwffyze7aqrf/NSO.9thStd.zip",
                false);
        scienceOlympiadClass.add(item50);

        ListDBaseInstall item51 = new ListDBaseInstall("Science Olympiad Class-10",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.10thStd")) ? "Remove" : "Add", "NSO.10thStd",
                "http://www.mediafire.com/download/t9epyysi4zh9n3r/NSO.10thStd.zip",
                false);
        scienceOlympiadClass.add(item51);

        // The cyber olympiad group starts at Class-2, so it holds nine entries (classes 2 to 10)
        // rather than ten.
        List cyberOlympiadClass = new ArrayList<ListDBaseInstall>();
        ListDBaseInstall item52 = new ListDBaseInstall("Cyber Olympiad Class-2",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.2thStd")) ? "Remove" : "Add", "NCO.2thStd",
                "http://www.mediafire.com/download/jql5z9lmuv94dnc/NCO.2thStd.zip",
                false);
        cyberOlympiadClass.add(item52);

        ListDBaseInstall item53 = new ListDBaseInstall("Cyber Olympiad Class-3",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.3thStd")) ? "Remove" : "Add", "NCO.3thStd",
                "http://www.mediafire.com/download/94n3v3urc3c3oad/NCO.3thStd.zip",
                false);
        cyberOlympiadClass.add(item53);

        ListDBaseInstall item54 = new ListDBaseInstall("Cyber Olympiad Class-4",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.4thStd")) ? "Remove" : "Add", "NCO.4thStd",
                "http://www.mediafire.com/download/bczabbfjoml4sdx/NCO.4thStd.zip",
                false);
        cyberOlympiadClass.add(item54);

        ListDBaseInstall item55 = new ListDBaseInstall("Cyber Olympiad Class-5",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.5thStd")) ? "Remove" : "Add", "NCO.5thStd",
                "http://www.mediafire.com/download/jl13dmly17kbe5e/NCO.5thStd.zip",
                false);
        cyberOlympiadClass.add(item55);

        ListDBaseInstall item56 = new ListDBaseInstall("Cyber Olympiad Class-6",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.6thStd")) ? "Remove" : "Add", "NCO.6thStd",
                "http://www.mediafire.com/download/kul2s5trdjgmti1/NCO.6thStd.zip",
                false);
        cyberOlympiadClass.add(item56);

        ListDBaseInstall item57 = new ListDBaseInstall("Cyber Olympiad Class-7",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.7thStd")) ? "Remove" : "Add", "NCO.7thStd",
                "http://www.mediafire.com/download/s0z2ldt934zxty6/NCO.7thStd.zip",
                false);
        cyberOlympiadClass.add(item57);

        ListDBaseInstall item58 = new ListDBaseInstall("Cyber Olympiad Class-8",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.8thStd")) ? "Remove" : "Add", "NCO.8thStd",
                "http://www.mediafire.com/download/zd4dqk34e7z2cm8/NCO.8thStd.zip",
                false);
        cyberOlympiadClass.add(item58);

        ListDBaseInstall item59 = new ListDBaseInstall("Cyber Olympiad Class-9",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.9thStd")) ? "Remove" : "Add", "NCO.9thStd",
                "http://www.mediafire.com/download/bil1gdueivq4dii/NCO.9thStd.zip",
                false);
        cyberOlympiadClass.add(item59);

        ListDBaseInstall item60 = new ListDBaseInstall("Cyber Olympiad Class-10",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.10thStd")) ? "Remove" : "Add", "NCO.10thStd",
                "http://www.mediafire.com/download/d5ud1s5380zjn27/NCO.10thStd.zip",
                false);
        cyberOlympiadClass.add(item60);

        // The teacher group's folder names use hyphens, for example "CTET-SS-PAPER2"; these are
        // passed to the existence check exactly as written.
        List teacherClass = new ArrayList<ListDBaseInstall>();
        ListDBaseInstall item5 = new ListDBaseInstall("CTET PAPER 1",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "CTET-PAPER1")) ? "Remove" : "Add", "CTET-PAPER1",
            "http://www.mediafire.com/download/ncmeepma7hbcil8/CTET-PAPER1.zip",
            false);
        teacherClass.add(item5);

        ListDBaseInstall item6 = new ListDBaseInstall("CTET PAPER 2 (Maths/Science)",
            (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "CTET-MS-PAPER2")) ? "Remove" : "Add", "CTET-MS-PAPER2",
            "http://www.mediafire.com/download/7p1587c6f20j5f2/CTET-MS-PAPER2.zip",
            false);
        teacherClass.add(item6);

        ListDBaseInstall item61 = new ListDBaseInstall("CTET PAPER 2 (Social Studies)",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "CTET-SS-PAPER2")) ? "Remove" : "Add", "CTET-SS-PAPER2",
                "http://www.mediafire.com/download/6b3sal9nxpkbh5z/CTET-SS-PAPER2.zip",
                false);
        teacherClass.add(item61);

        List programmingList = new ArrayList<ListDBaseInstall>();
        ListDBaseInstall item62 = new ListDBaseInstall("Programming C",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "program.c")) ? "Remove" : "Add", "program.c",
                "http://www.mediafire.com/download/sdccy7dea5jqciv/program.c.zip",
                false);
        programmingList.add(item62);

        ListDBaseInstall item63 = new ListDBaseInstall("Programming C++",
                (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "program.cplus")) ? "Remove" : "Add", "program.cplus",
                "http://www.mediafire.com/download/uafu4qbd4yh7cc7/program.cplus.zip",
                false);
        programmingList.add(item63);

        // Adding child data
        listDataChild.put(listDataHeader.get(0), generalEnglishList);
       // Index 1 is "General Studies [Kannada]". Each put uses the title at index i as its key, so
       // the list at index 2 ("Medical PG") gets medicalPGClass even though that list was built
       // later in the method.
       listDataChild.put(listDataHeader.get(1), generalKannadaClass);
        listDataChild.put(listDataHeader.get(2), medicalPGClass);
        listDataChild.put(listDataHeader.get(3), KCETClass);
        listDataChild.put(listDataHeader.get(4), JEEClass);
        listDataChild.put(listDataHeader.get(5), NEETClass);
        listDataChild.put(listDataHeader.get(6), englishOlympiadClass);
        listDataChild.put(listDataHeader.get(7), mathematicsOlympiadClass);
        listDataChild.put(listDataHeader.get(8), scienceOlympiadClass);
        listDataChild.put(listDataHeader.get(9), cyberOlympiadClass);
        listDataChild.put(listDataHeader.get(10), teacherClass);
        // After this line every one of the twelve titles has exactly one item list, which the
        // adapter needs in order to resolve the children of each group.
        listDataChild.put(listDataHeader.get(11), programmingList);
    }


    /**
     * Background download of one archive. It takes the URL as its input and reports progress as a
     * numeric string. It returns nothing useful; the outcome is carried in exceptionToBeThrown
     * instead.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * doInBackground cannot show UI, so it stores any failure here and onPostExecute, which
         * runs on the UI thread, inspects it and reports it.
         */
        private Exception exceptionToBeThrown = null;

        // Show Progress bar before downloading
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is showing before any
            // bytes are read.
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setTitle(sSelDataBasename);
            mProgressDialog.setMessage("Downloading, Please Wait!");
            mProgressDialog.setIndeterminate(false);
            // A maximum of 100 matches the whole-number percentages that doInBackground publishes.
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Allows the back key to cancel but ignores touches outside the dialog, so a stray tap
            // does not abort a download.
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Marks the task as cancelled. The read loop checks isCancelled before each
                    // read and stops, and AsyncTask then calls onCancelled instead of
                    // onPostExecute, so no unzip is attempted.
                    cancel(true);
                }
            });
            // Gives an explicit Cancel button with the same effect as the back key; clicking a
            // dialog button also dismisses the dialog.
            mProgressDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel(true);
                }
            });
            mProgressDialog.show();
        }

        //Downloading file in background thread
        @Override
        protected String doInBackground(String... f_url) {
            // Runs on a worker thread and writes the whole response body to one fixed zip path
            // under the data directory, overwriting any earlier download.
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();

                connection.connect();
                // getting file length
                int lenghtOfFile = connection.getContentLength();

                // input stream to read file
                input = new BufferedInputStream(connection.getInputStream(), YagnaGlobalVars.BUF_SIZE);

                // Output stream to write file
                String dataDir = getDataDir(getActivity());

                // FileOutputStream without append truncates the file, so a leftover files.zip from
                // an earlier attempt is replaced, not extended.
                output = new FileOutputStream(dataDir + "/files.zip");

                // Bytes are copied in 1024-byte chunks, and only the count returned by each read
                // is written, so a short final read writes just the bytes that were received.
                byte data[] = new byte[1024];
                // Kept as long so that total * 100 cannot overflow; with an int, totals above
                // about 21 million bytes would wrap when multiplied by 100.
                long total = 0;

                // isCancelled is tested before read, so after cancel(true) the loop stops at the
                // next chunk boundary and leaves a partial file behind.
                while(!isCancelled() && (count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress, when the length is known
                    if (lenghtOfFile > 0) {
                        // Integer percentage of bytes received, for example total 500000 of length
                        // 2000000 gives 500000*100/2000000 = 25. It is sent as a string because
                        // the task's progress type is String.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure (bad URL, connection error, missing data directory, write error)
                // ends the copy here and is kept for onPostExecute, which shows it to the user.
                Log.e(TAG, "Error: " + e.getMessage());
                exceptionToBeThrown = e;
            } finally {
                // The finally block closes the streams even when an exception skipped the normal
                // close above; errors while closing are ignored.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception e) {}
            }
            // The return value is not used; success is signalled by exceptionToBeThrown still
            // being null.
            return null;
        }

        // Updating progress bar
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Runs on the UI thread only when the task was not cancelled. It dismisses the dialog,
         * then either installs the archive or reports the stored error.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            mProgressDialog.dismiss();
            try {
                //Check the exception
                if (exceptionToBeThrown == null) {
                    // These paths must match doInBackground and onCreateView: the zip is the file
                    // just written, and the target is <data dir>/database/<folder>, the same
                    // folder that the existence check and doRemoveDataBase use on Android, where
                    // File.separator is "/".
                    String zipFile = getDataDir(getActivity()) + "/files.zip";
                    String unzipLocation = getDataDir(getActivity()) + "/database/" + sSelDbaseFolder;

                    YagnaUnZip d = new YagnaUnZip(zipFile, unzipLocation);
                    // Unpacks on the UI thread. Any exception here goes to the same catch block as
                    // download errors and produces the same toast.
                    d.unzip();

                    // Reopen the database selection screen
                    getFragmentManager().popBackStack();
                    FrgYagnaMockDBaseSel parentFrame = new FrgYagnaMockDBaseSel();

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.dlg_main_activity, parentFrame);
                    // The back-stack name lets later code pop back to this selection screen by
                    // name.
                    transaction.addToBackStack("FrgYagnaMockDBaseSel");
                    transaction.commit();
                } else {
                    // Rethrowing the stored download exception sends it into the catch below, so
                    // download failures and unzip or navigation failures share one logging and
                    // toast path.
                    throw exceptionToBeThrown;
                }
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
                // Uses the name saved when the download started, so the message names the entry
                // that was being installed.
                Toast.makeText(getActivity(), "ERROR: Unable To Install " + sSelDataBasename, Toast.LENGTH_LONG).show();
            }
        }
    }
}
