/*
 * Launcher activity whose layout holds the dlg_main_activity container for the app's fragments,
 * starting with the database selection screen.
 */
package drarorel.mocktest;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import drarorel.mocktest.Fragment.FrgYagnaMockDBaseSel;

public class YagnaMainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // First start shows the database selection screen
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dlg_main_activity, new FrgYagnaMockDBaseSel())
                    .commit();
        }
    }
}
