package app.intro;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's drawer screen.
 */
public class BaseActivity extends AppCompatActivity {
}
