/*
 * Click listener that calls refreshStorage() on the StorageActivity it holds on every click, with
 * no dialog or check in between.
 */
package app.listeners;

import android.view.View;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

// 点击后调用 StorageActivity 的刷新方法
public class StorageRefreshClickListener implements View.OnClickListener {
    public final StorageActivity activity;
    public StorageRefreshClickListener(StorageActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) { this.activity.refreshStorage(); }
}
