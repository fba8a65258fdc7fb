package drarorel.mocktest.list;

// One installed mock-test database: a folder under <dataDir>/database
public class ListMockDBase {

    private String sDBaseName;

    public ListMockDBase(String sDBaseName) {
        this.sDBaseName = sDBaseName;
    }

    // The selection screen's list shows this
    @Override
    public String toString() {
        return sDBaseName;
    }
}
