/*
 * Builds one full video player page per MediaItem for a ViewPager. instantiateItem inflates a page
 * and wires its own VideoView, seek bar, time labels, and play/pause, previous/next and lock
 * controls. Next, previous and completion go to the VideoControlListener along with the page
 * position. setPrimaryItem points the videoView field at the shown page so releaseViews can stop
 * it, and destroyItem runs that page's stored teardown, which removes its pending callbacks and
 * stops playback.
 */
package app.editor;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.VideoPlayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.MediaItem;
import player.VideoControlListener;
import utils.CopyMoveState;

/**
 * Pager adapter that shows one video player page per item.
 */
public class VideoPagerAdapter extends PagerAdapter {
    /**
     * Each position reads its video path from this list; the constructor replaces the default list
     * with the caller's.
     */
    public List<MediaItem> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    public Runnable progressRunnable, hideRunnable;
    public Handler handler;
    /**
     * The shown page's player, set in setPrimaryItem.
     */
    public VideoView videoView;
    public VideoControlListener listener;

    /** Per-page teardown, keyed by the page view, run when the pager destroys that page. */
    private final Map<Object, Runnable> pageCleanups = new HashMap<>();

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is identified by its own root view, which instantiateItem returns as the key
        // object.
        return view == object;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public VideoPagerAdapter(Context context, List<MediaItem> items, VideoControlListener videoControlListener) {
        this.context = context;
        this.items = items;
        this.listener = videoControlListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_video_play, container, false);
        RelativeLayout center = (RelativeLayout) view.findViewById(R.id.lout_center);
        CardView playIconButton = view.findViewById(R.id.btn_play_pause);
        ImageView playIcon = view.findViewById(R.id.iv_center_play_pause);
        ImageView previous = view.findViewById(R.id.previous);
        ImageView next = view.findViewById(R.id.next);
        ImageView lockIcon = view.findViewById(R.id.ic_lock);
        // Each page keeps its own player and runnables; the videoView field follows the shown page.
        final VideoView videoView = view.findViewById(R.id.video_view);
        SeekBar seekBar = view.findViewById(R.id.video_seek);
        AppCompatTextView currentTime = view.findViewById(R.id.txt_video_current_dur);
        AppCompatTextView totalTime = view.findViewById(R.id.txt_video_total_dur);
        LinearLayout bottom = view.findViewById(R.id.lout_bottom);

        // Giving the bottom bar a click listener makes it consume its own taps, so they do not
        // reach the page's show/hide handler.
        bottom.setOnClickListener(EmptyClickListener.INSTANCE);

        // Hides the centre controls and the shared toolbar; it is scheduled two seconds after
        // playback starts.
        final Runnable hideRunnable = () -> {
                center.setVisibility(View.GONE);
                VideoPlayActivity.toolbarLayout.setVisibility(View.GONE);
        };

        // Each page has its own handler, so removing callbacks on one page leaves the timers of
        // other pages alone.
        final Handler handler = new Handler();

        // Ticks once a second while the page lives: it moves the seek bar to the player position,
        // refreshes the elapsed label and syncs the play/pause icon. It reposts itself on every
        // run, so only the page cleanup stops it.
        final Runnable progressRunnable = new Runnable() { @Override public void run() {
            if (seekBar != null) {
                seekBar.setProgress(videoView.getCurrentPosition());
                // Worked example: 3725000 ms gives 3725 s, hours 1, minutes 2, seconds 5; the
                // format string receives minutes and seconds, and nonzero hours go before them.
                int currentSeconds = videoView.getCurrentPosition() / 1000;
                int hours = currentSeconds / 3600;
                int minutes = currentSeconds / 60 - 60 * hours;
                int seconds;
                seconds = (currentSeconds - hours * 3600) - minutes * 60;
                currentTime.setText((hours > 0 ? String.format("%02d:", hours) : "") + String.format(context.getResources().getString(R.string.string_time_formate), minutes, seconds));
            }
            seekBar.postDelayed(this, 1000);

            if (videoView.isPlaying()) {
                playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause));
            } else {
                playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
            }
        }};

        playIconButton.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                ImageUtils.setImageDrawableFromResource(context,R.drawable.ic_play,playIcon);
                videoView.pause();
            } else {
                ImageUtils.setImageDrawableFromResource(context,R.drawable.ic_pause,playIcon);
                videoView.start();
                // Removing before posting restarts the two-second hide timer on each start instead
                // of stacking several.
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, 2000);
            }
        });

        next.setOnClickListener(view1 -> {
            // Navigation is delegated; this adapter only reports which position the request came
            // from.
            listener.playNext(position);
        });

        previous.setOnClickListener(view1 -> {
            listener.playPrevious(position);
        });

        videoView.setOnPreparedListener(mediaPlayer -> {
            ImageUtils.setImageDrawableFromResource(context,R.drawable.ic_pause,playIcon);
            // The seek bar works in milliseconds, matching getCurrentPosition and seekTo.
            seekBar.setMax(videoView.getDuration());
            int duration = mediaPlayer.getDuration();
            // Example: 125000 ms gives 125 s, with hours 0, minutes 2 and seconds 5, so no hour
            // prefix is added and the format gets 2 and 5.
            int totalSeconds = duration / 1000;
            int totalHours = totalSeconds / 3600;
            int totalMinutes = totalSeconds / 60 - 60 * totalHours;
            int totalSeconds2;
            totalSeconds2 = (totalSeconds - totalHours * 3600) - totalMinutes * 60;
            totalTime.setText((totalHours > 0 ? String.format("%02d:", totalHours) : "") + String.format(context.getResources().getString(R.string.string_time_formate), totalMinutes, totalSeconds2));
            // The ticker starts only once the video is prepared, when position and duration are
            // available.
            seekBar.postDelayed(progressRunnable, 1000);
        });

        videoView.setOnCompletionListener(mediaPlayer -> {
            playIcon.setVisibility(View.VISIBLE);
            ImageUtils.setImageDrawableFromResource(context,R.drawable.ic_play,playIcon);
            // Completion advances through the same listener call as the next button.
            listener.playNext(position);
        });

        // The lock listener gets the views it hides and restores for this page.
        lockIcon.setOnClickListener(new LockToggleListener(VideoPagerAdapter.this,
                seekBar,lockIcon,currentTime,bottom,totalTime,previous,
                next,playIconButton));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int visibility;
                // A visible lock icon means the controls are up or the page is locked; a hidden
                // one means an earlier tap hid them, and this tap shows them all again.
                if (lockIcon.getVisibility() == View.VISIBLE) {
                    // Locked (controls hidden, lock icon shown): a tap changes nothing.
                    if (seekBar.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    bottom.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    visibility = View.INVISIBLE;
                    seekBar.setVisibility(visibility);
                    currentTime.setVisibility(visibility);
                    totalTime.setVisibility(visibility);
                    lockIcon.setVisibility(visibility);
                    previous.setVisibility(visibility);
                    next.setVisibility(visibility);
                    playIconButton.setVisibility(visibility);
                    VideoPlayActivity.toolbarLayout.setVisibility(View.GONE);
                } else {
                    visibility = View.VISIBLE;
                    bottom.setBackground(context.getDrawable(R.drawable.bg_transparent_gradient));
                    seekBar.setVisibility(visibility);
                    currentTime.setVisibility(visibility);
                    totalTime.setVisibility(visibility);
                    lockIcon.setVisibility(visibility);
                    previous.setVisibility(visibility);
                    next.setVisibility(visibility);
                    playIconButton.setVisibility(visibility);
                    VideoPlayActivity.toolbarLayout.setVisibility(View.VISIBLE);
                }
                // The centre panel takes the same visibility as the other controls.
                center.setVisibility(visibility);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses while the user drags and resumes on release.
                videoView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                videoView.start();
                ImageUtils.setImageDrawableFromResource(context,R.drawable.ic_pause,playIcon);
                // The ticker is reposted only if playback actually restarted.
                if (videoView.isPlaying()) {
                    seekBar.postDelayed(progressRunnable, 1000);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The label follows the player's position, not the bar's new progress value.
                int currentSeconds = videoView.getCurrentPosition() / 1000;
                int hours = currentSeconds / 3600;
                int minutes = currentSeconds / 60 - 60 * hours;
                int seconds;
                seconds = (currentSeconds - hours * 3600) - minutes * 60;
                currentTime.setText((hours > 0 ? String.format("%02d:", hours) : "") + String.format(context.getResources().getString(R.string.string_time_formate), minutes, seconds));
                // Only user drags seek; the ticker's own setProgress calls arrive with b false, so
                // they do not seek the player to where it already is.
                if (b) {
                    videoView.seekTo(progress);
                }
            }
        });

        seekBar.setProgress(0);
        // The listeners are attached before the path is set, so the prepared and completion
        // callbacks are in place when the player reports.
        videoView.setVideoPath(items.get(position).path);
        videoView.requestFocus();
        ArrayList<MediaItem> selected = CopyMoveState.selectedItems;
        // Stored under the same view object that destroyItem receives, so the teardown removes
        // this page's callbacks and stops this page's player.
        pageCleanups.put(view, () -> {
            handler.removeCallbacks(hideRunnable);
            seekBar.removeCallbacks(progressRunnable);
            videoView.stopPlayback();
        });
        container.addView(view);
        return view;
    }

    /** The shown page's player becomes the one the menu pauses. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Found on the page root, so videoView always points at the player of the page last made
        // primary.
        videoView = ((View) object).findViewById(R.id.video_view);
    }

    /** Stops the shown page's video before this adapter is replaced. */
    public void releaseViews() {
        // Stays null until the pager has chosen a primary page.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Runnable cleanup = pageCleanups.remove(object);
        if (cleanup != null) {
            cleanup.run();
        }
        // The cast requires the root view of item_video_play to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
