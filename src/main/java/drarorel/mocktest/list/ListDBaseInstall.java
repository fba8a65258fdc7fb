/*
 * Holder for one catalogue entry, set only by the constructor: its display name, the status text
 * shown on its button, the install folder, the download link and a selected flag.
 */
package drarorel.mocktest.list;

// One catalogue entry of the download screen
public class ListDBaseInstall {

    private String sDBaseName;
    private String sDBaseStatus;    // "Add" or "Remove"
    private String sDBaseFolder;
    private String sDBaseLink;
    private boolean bSelected;

    /**
     * The status string is matched against "Add" exactly by the adapter, so case and spelling
     * decide the button's action.
     */
    public ListDBaseInstall(String sDBaseName, String sDBaseStatus, String sDBaseFolder, String sDBaseLink, boolean bSelected) {
        this.sDBaseName = sDBaseName;
        this.sDBaseStatus = sDBaseStatus;
        this.sDBaseFolder = sDBaseFolder;
        this.sDBaseLink = sDBaseLink;
        this.bSelected = bSelected;
    }

    public String getDBaseName() {
        return sDBaseName;
    }

    public String getDBaseStatus() {
        return sDBaseStatus;
    }

    public String getDBaseFolder() {
        return sDBaseFolder;
    }

    public String getDBaseLink() {
        return sDBaseLink;
    }
}
