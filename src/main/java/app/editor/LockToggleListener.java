/*
 * Switches a video page between a locked state, where every control but the lock icon is hidden,
 * and the normal state with all controls shown. The seek bar's visibility serves as the lock flag.
 * The page tap handler in VideoPagerAdapter reads the same views so that it ignores taps while the
 * page is locked.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.VideoPlayActivity;

/**
 * Locks or unlocks the player controls of a video page.
 */
public class LockToggleListener implements View.OnClickListener {
    /**
     * Used only for its context, to load drawables and colors.
     */
    public final VideoPagerAdapter adapter;
    public final SeekBar seekBar;
    public final ImageView lockIcon;
    public final AppCompatTextView currentTime;
    public final LinearLayout bottomLayout;
    public final AppCompatTextView totalTime;
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final CardView playPauseCard;

    public LockToggleListener(VideoPagerAdapter videoPagerAdapter,
                       SeekBar seekBar,
                       ImageView lockIcon,
                       AppCompatTextView currentTime,
                       LinearLayout bottomLayout,
                       AppCompatTextView totalTime,
                       ImageView previousButton,
                       ImageView nextButton,
                       CardView playPauseCard) {
        this.adapter = videoPagerAdapter;
        this.seekBar = seekBar;
        this.lockIcon = lockIcon;
        this.currentTime = currentTime;
        this.bottomLayout = bottomLayout;
        this.totalTime = totalTime;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.playPauseCard = playPauseCard;
    }

    @Override
    public final void onClick(View view) {
        // A visible seek bar means the controls are up, so this click locks; a hidden one means
        // the page is locked, so it unlocks.
        if (this.seekBar.getVisibility() == View.VISIBLE) {
            this.lockIcon.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_unlock));
            // INVISIBLE keeps each control's layout space, unlike the toolbar below, which is set
            // GONE.
            this.seekBar.setVisibility(View.INVISIBLE);
            this.currentTime.setVisibility(View.INVISIBLE);
            this.bottomLayout.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.transparent));
            this.totalTime.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            playPauseCard.setVisibility(View.INVISIBLE);
            // The toolbar is a static field of the activity shared by all pages, so locking any
            // page hides it for the whole screen.
            VideoPlayActivity.toolbarLayout.setVisibility(View.GONE);
        } else {
            this.lockIcon.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_loack));
            // Unlocking restores the same set of views that locking hid, plus the gradient behind
            // the bottom bar.
            this.seekBar.setVisibility(View.VISIBLE);
            this.bottomLayout.setBackground(this.adapter.context.getResources().getDrawable(R.drawable.bg_transparent_gradient));
            this.currentTime.setVisibility(View.VISIBLE);
            this.totalTime.setVisibility(View.VISIBLE);
            this.lockIcon.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            playPauseCard.setVisibility(View.VISIBLE);
            VideoPlayActivity.toolbarLayout.setVisibility(View.VISIBLE);
        }
    }
}
