/*
 * Routes taps on home menu entries, and only items of type 1 act. ShareTypeMapper turns the item's
 * id into an ordinal, and HomeActivity's ordinal table maps that ordinal to a case. The gallery,
 * music, video and favourite screens are started for a result with request code 3. The
 * isResultPending flag guards these launches, so a second tap before a result arrives starts
 * nothing. The share case instead opens a plain-text chooser and returns at once.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import model.HomeItem;
import mapper.ShareTypeMapper;
import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;
import com.zallalia.gfzipe.Ui.activity.HomeActivity;
import com.zallalia.gfzipe.Ui.activity.VideoActivity;
import com.zallalia.gfzipe.adapter.AdsAdapter;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import java.util.Objects;

/**
 * Handles clicks on home menu items.
 */
public class HomeMenuClickListener implements AdsAdapter.HomeMenuListener {
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, View view, HomeItem item) {
        HomeActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = null;

        // Items of any other type fall through without any action.
        if (item.type == 1) {
            // A table value with no matching case leaves intent null, so nothing is started.
            switch (HomeActivity.HomeOptionsOrdinalMap.ordinalIndex[ShareTypeMapper.ordinal(item.id)]) {
                case 1:
                    if (!activity.isResultPending) {
                        // The flag is set before the launch so that repeat taps are ignored. This
                        // listener never clears it.
                        activity.isResultPending = true;
                        intent = new Intent(activity, GalleryMainActivity2.class);
                    }
                    break;
                case 2:
                    if (!activity.isResultPending) {
                        activity.isResultPending = true;
                        intent = new Intent(activity, MusicHomeActivity.class);
                    }
                    break;
                case 3:
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    // The link is the store link string resource with the package name appended.
                    // The app name is used both as the subject and inside the message text.
                    String playStoreLink = activity.getString(R.string.play_store_link) + activity.getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Click on below link to download " + activity.getResources().getString(R.string.app_name) + "\n" + playStoreLink);
                    activity.startActivity(Intent.createChooser(shareIntent, "Share Using!"));
                    // Returning here skips the start-for-result step below, so sharing never sets
                    // isResultPending.
                    return;
                case 4:
                    if (!activity.isResultPending) {
                        activity.isResultPending = true;
                        intent = new Intent(activity, VideoActivity.class);
                    }
                    break;
                case 5:
                    if (!activity.isResultPending) {
                        activity.isResultPending = true;
                        intent = new Intent(activity, FavouriteActivity.class);
                    }
                    break;
            }

            if (intent != null) {
                activity.startActivityForResult(intent, 3);
            }
        }
    }


}
