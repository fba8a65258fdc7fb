/*
 * Feeds an expandable list of database entries, where each header string names a group and owns a
 * list of ListDBaseInstall children. Rows are inflated or reused, filled from the two collections
 * given to the constructor, and clicks are not handled here but passed to the DBaseListInterface
 * listener. A header click reports the group and its expanded state; a child's status button asks
 * the listener either to download or to remove that entry, chosen by the status text.
 */
package drarorel.mocktest.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import drarorel.mocktest.R;

public class ListAdapterDBaseInstall extends BaseExpandableListAdapter {

    /**
     * Callbacks through which the hosting screen acts on clicks; expanding or collapsing a group
     * is left to expandGroupEvent.
     */
    public interface DBaseListInterface {
        void expandGroupEvent(int groupPosition, boolean isExpanded);
        void doDownloadDataBase(int iPosition, ListDBaseInstall dataBaseInstall);
        void doRemoveDataBase(int iPosition, ListDBaseInstall dataBaseInstall);
    }

    private Context context;
    private List<String> listDataHeader; // Header Titles
    /**
     * Keyed by the same strings as listDataHeader; every header needs an entry here, since counts
     * and children are looked up by header text.
     */
    private HashMap<String, List<ListDBaseInstall>> listDataChild; // Child Data
    private DBaseListInterface listener;

    public ListAdapterDBaseInstall(Context context, List<String> listDataHeader,
                                   HashMap<String, List<ListDBaseInstall>> listDataChild, DBaseListInterface listener) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: with headers ["A", "B"] and "B" mapped to three entries, group 1 reports 3
        // children.
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so they change when items move; hasStableIds returns
        // false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_dbase_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_dbase_header)).setText((String) getGroup(groupPosition));
        // The listener is set again on every bind, replacing the one left on a reused convertView.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.expandGroupEvent(groupPosition, isExpanded);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The entry is read before inflating, and the button's listener captures this entry, so a
        // reused row always acts on its latest item.
        final ListDBaseInstall dataBaseInstall = (ListDBaseInstall) getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_dbase_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_dbase_name)).setText(dataBaseInstall.getDBaseName());
        Button btStatus = convertView.findViewById(R.id.bt_dbase_status);
        // The button's label is the status itself, and the same text chooses the action below.
        btStatus.setText(dataBaseInstall.getDBaseStatus());
        btStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact, case-sensitive text "Add" starts a download; any other status,
                // including null, asks for removal.
                if ("Add".equals(dataBaseInstall.getDBaseStatus())) {
                    // Only the child position is passed, not the group, so the receiver identifies
                    // the entry through the ListDBaseInstall object.
                    listener.doDownloadDataBase(childPosition, dataBaseInstall);
                } else {
                    listener.doRemoveDataBase(childPosition, dataBaseInstall);
                }
            }
        });
        return convertView;
    }
}
