package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's screens; they use only the AppCompat API through it.
 */
public class BaseActivity extends AppCompatActivity {
}
