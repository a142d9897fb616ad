package base;

import androidx.appcompat.app.AppCompatActivity;

import utils.EventBusHolder;

/**
 * Common parent of the app's screens; they use only the AppCompat API through it. A screen's bus
 * subscriptions, made under itself, end when it is destroyed.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onDestroy() {
        EventBusHolder.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
