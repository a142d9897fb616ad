/*
 * Toggles the song's favourite row on a new thread, choosing delete or insert from the dialog's
 * isFavorite flag. It then flips the flag and redraws the heart icon and its tint on the UI
 * thread.
 */
package listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;

import app.music.entities.FavoriteEntry;
import dao.PlaylistDao;

/** The heart of the song options: adds the song to the favourites or takes it out. */
public class FavoriteClickListener implements View.OnClickListener {
    public final MoreOptionsDialog dialog;
    /**
     * Static, so one lock is shared by every instance and toggles from any dialog run their check,
     * write and flip one at a time.
     */
    private static final Object FAVORITE_LOCK = new Object();

    public FavoriteClickListener(MoreOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new Thread(() -> {
            PlaylistDao dao = AppDatabase.getInstance(dialog.activity).getMusicDao();
            synchronized (FAVORITE_LOCK) {
                if (dialog.isFavorite) {
                    dao.deleteFavorite(dialog.song.id, dialog.song.path);
                } else {
                    dao.insertFavorite(new FavoriteEntry("Fav", dialog.song.path, dialog.song.albumId, dialog.song.id));
                }
                // The flag flips inside the lock, so two quick taps give a delete then an insert
                // rather than two of the same.
                dialog.isFavorite = !dialog.isFavorite;
            }
            // The icon is read from the flag after the flip, so it shows the new state.
            dialog.activity.runOnUiThread(() -> {
                dialog.img_fav.setImageDrawable(dialog.activity.getDrawable(
                        dialog.isFavorite ? R.drawable.ic_fav_image_fill : R.drawable.ic_fav_image_unfill));
                dialog.img_fav.setColorFilter(ContextCompat.getColor(dialog.activity,
                        dialog.isFavorite ? R.color.kelly_7 : R.color.gray));
            });
        }).start();
    }
}
