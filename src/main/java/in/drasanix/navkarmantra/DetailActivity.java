/*
 * Inflates the activity_detail layout when the activity is created, and keeps no state of its own.
 */
package in.drasanix.navkarmantra;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a scrollable text of details about the app.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);
    }
}
