/*
 * Supplies the pages of a ViewPager, one page per media item, from a list it shares with the
 * caller. Items of type 0 or 1 get a zoomable image loaded by Glide, and a tap on it goes to the
 * toolbar listener. Type 3 gets a video page with a thumbnail, player, seek bar, time labels,
 * lock, favourite and previous/next controls, and this page also shows and hides the activity's
 * toolbar and more icon. Any other type gets the image layout with nothing loaded. Each video page
 * stores a cleanup that destroyItem runs before it removes the view.
 */
package app.editor;

import android.content.Context;
import android.media.MediaPlayer;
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
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import events.ResultMessage;
import listener.ImageToolbarListener;
import listener.VideoControlListener;
import model.MediaItem;
import utils.EventBusHolder;
import utils.PreferenceUtils;

/**
 * The view fields hold the views of the video page created most recently. The listeners below read
 * locals holding their own page's views, so they act on that page.
 */
public class FullScreenImageAdapter extends PagerAdapter {
    /**
     * The list is stored, not copied. The favourite button changes the favourite flags of its
     * items, and getCount reads its size on every call.
     */
    public List<MediaItem> items;
    public Context context;
    public LayoutInflater inflater;
    public DisplayImageActivity activity;
    public RelativeLayout centerLayout;
    public CardView btnPlayPause;
    /**
     * Receives onNext or onPrevious with a page's position when its arrow buttons are tapped, and
     * onNext again when that page's video finishes.
     */
    public VideoControlListener pageListener;
    public ImageView playPauseIcon, previousButton, nextButton, lockIcon;
    public VideoView videoView;
    public SeekBar videoSeekBar;
    public LinearLayout bottomLayout;
    public AppCompatTextView currentTimeText, totalTimeText;
    public Handler handler;
    public Runnable hideControlsTask;
    public Runnable progressUpdater;
    public GestureImageView zoomImageView;
    /**
     * Called with the tapped view when the image of an image page is clicked.
     */
    public ImageToolbarListener toolbarListener;
    /** Per-page teardown of a video page, keyed by the page view, run when the pager destroys it. */
    private final Map<Object, Runnable> pageCleanups = new HashMap<>();

    public FullScreenImageAdapter(Context context, List<MediaItem> items, ImageToolbarListener toolbarListener, VideoControlListener pageListener, DisplayImageActivity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        this.pageListener = pageListener;
        this.toolbarListener = toolbarListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This is the default page. An item whose mediaType is not 0, 1 or 3 keeps this image
        // layout, with no image loaded and no listeners.
        View viewLayout = inflater.inflate(R.layout.item_full_screen_image, container, false);

        // Types 0 and 1 take the same path. The layout is inflated again here and replaces the
        // default one.
        if (items.get(position).mediaType == 1 || items.get(position).mediaType == 0) {
            viewLayout = inflater.inflate(R.layout.item_full_screen_image, container, false);
            zoomImageView = (GestureImageView) viewLayout.findViewById(R.id.iv_display);
            // Glide caches the data on disk and loads it at a target size of 900 by 900 pixels.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).override(900, 900);
            // These zoom settings belong to this page's own controller: up to 6x zoom, and a
            // double tap zooms to 3x.
            Settings settings = zoomImageView.getController().getSettings();
            settings.setMaxZoom(6f);
            settings.setMinZoom(0f);
            settings.setDoubleTapZoom(3f);
            RequestManager requestManager = Glide.with(context);
            // The options are set as defaults on the request manager rather than passed to this
            // single load.
            requestManager.applyDefaultRequestOptions(requestOptions);
            requestManager.load(items.get(position).path).into(zoomImageView);
            zoomImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolbarListener.OnImageToolbar(v);
                }
            });

        } else if (items.get(position).mediaType == 3) {
            viewLayout = inflater.inflate(R.layout.item_full_screen_video, container, false);
            final RelativeLayout centerLayout = this.centerLayout = viewLayout.findViewById(R.id.lout_center);
            final CardView btnPlayPause = this.btnPlayPause = viewLayout.findViewById(R.id.btn_play_pause);
            final ImageView playPauseIcon = this.playPauseIcon = viewLayout.findViewById(R.id.iv_center_play_pause);
            final ImageView previousButton = this.previousButton = viewLayout.findViewById(R.id.previous);
            final ImageView nextButton = this.nextButton = viewLayout.findViewById(R.id.next);
            final ImageView lockIcon = this.lockIcon = viewLayout.findViewById(R.id.ic_lock);
            final VideoView videoView = this.videoView = viewLayout.findViewById(R.id.video_view);
            final SeekBar videoSeekBar = this.videoSeekBar = viewLayout.findViewById(R.id.video_seek);
            final AppCompatTextView currentTimeText = this.currentTimeText = viewLayout.findViewById(R.id.txt_video_current_dur);
            final AppCompatTextView totalTimeText = this.totalTimeText = viewLayout.findViewById(R.id.txt_video_total_dur);
            final LinearLayout bottomLayout = this.bottomLayout = viewLayout.findViewById(R.id.lout_bottom);
            ImageView btnFav = (ImageView) viewLayout.findViewById(R.id.ic_fav);

            // Building a video page makes the activity's toolbar and more icon visible, even when
            // the pager builds the page before it is on screen.
            activity.toolbar.setVisibility(View.VISIBLE);
            activity.ivMore.setVisibility(View.VISIBLE);
            // The heart icon shows the item's favourite flag as it is when the page is built:
            // filled in the theme color when set, an outline in white when not.
            if (items.get(position).favourite) {
                btnFav.setImageDrawable(context.getDrawable(R.drawable.ic_fav_image_fill));
                btnFav.setColorFilter(ContextCompat.getColor(context, R.color.theme_color), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                btnFav.setImageDrawable(context.getDrawable(R.drawable.ic_fav_image_unfill));
                btnFav.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            }
            // The item's path is also loaded as a still image into this view. The first tap on
            // play hides it.
            ImageView displayImage = viewLayout.findViewById(R.id.iv_display);

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).override(900, 900);
            RequestManager requestManager = Glide.with(context);
            requestManager.applyDefaultRequestOptions(requestOptions);
            requestManager.load(items.get(position).path).into(displayImage);

            // Hides the center controls and the activity's toolbar and more icon. It runs 2 s
            // after playback is started with the play button.
            final Runnable hideControlsTask = this.hideControlsTask = new Runnable() {
                @Override
                public void run() {
                    centerLayout.setVisibility(View.GONE);
                    activity.toolbar.setVisibility(View.GONE);
                    activity.ivMore.setVisibility(View.GONE);
                }
            };
            // Each video page gets its own Handler, bound to the thread that builds the page.
            final Handler handler = this.handler = new Handler();
            // Runs once a second on the seek bar's queue. It moves the bar to the playback
            // position in ms, writes the elapsed time and sets the play/pause icon.
            final Runnable progressUpdater = this.progressUpdater = new Runnable() {
                @Override
                public void run() {
                    if (videoSeekBar != null) {
                        videoSeekBar.setProgress(videoView.getCurrentPosition());
                        // Hours are shown only when nonzero. For example, 3,725,000 ms gives 3725
                        // s, which is 1 h 2 min 5 s and is displayed as 01:02:05.
                        int duration = videoView.getCurrentPosition() / 1000;
                        int hours = duration / 3600;
                        int minutes = (duration / 60) - (hours * 60);
                        int seconds = duration - (hours * 3600) - (minutes * 60);
                        currentTimeText.setText(hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds));

                    }
                    // The task posts itself again on every run, playing or paused, so the loop
                    // keeps going until the page's cleanup removes it.
                    videoSeekBar.postDelayed(this, 1000);
                    // The icon follows the player's state on every tick, so it also catches
                    // changes not made through the play button, such as the pause while the seek
                    // bar is dragged.
                    if (videoView.isPlaying()) {
                        playPauseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause));
                    } else {
                        playPauseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
                    }
                }
            };

            // Toggles playback. Starting hides the thumbnail and restarts the 2 s timer that hides
            // the controls. Pausing leaves the controls as they are.
            btnPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (videoView.isPlaying()) {
                        ImageUtils.setImageDrawableFromResource(context, R.drawable.ic_play, playPauseIcon);
                        videoView.pause();
                    } else {
                        if (displayImage.getVisibility() == View.VISIBLE) {
                            displayImage.setVisibility(View.GONE);
                        }
                        ImageUtils.setImageDrawableFromResource(context, R.drawable.ic_pause, playPauseIcon);
                        videoView.start();
                        // Removing the pending task first leaves at most one hide queued, so each
                        // play waits a full 2 s from the latest tap.
                        handler.removeCallbacks(hideControlsTask);
                        handler.postDelayed(hideControlsTask, 2000);
                    }

                }
            });

            // The arrows only report this page's position. The adapter does not change the pager's
            // current item itself.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pageListener.onNext(position);
                }
            });
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pageListener.onPrevious(position);
                }
            });

            // Once the player is prepared, the seek bar's maximum becomes the duration in ms, so
            // progress and seekTo use the same unit. The total time is written, and the progress
            // loop starts after 1 s.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    ImageUtils.setImageDrawableFromResource(context, R.drawable.ic_play, playPauseIcon);
                    videoSeekBar.setMax(videoView.getDuration());
                    // Same formatting as the progress updater; hours are displayed only when
                    // nonzero.
                    int duration = mediaPlayer.getDuration() / 1000;
                    int hours = duration / 3600;
                    int minutes = (duration / 60) - (hours * 60);
                    int seconds = duration - (hours * 3600) - (minutes * 60);
                    totalTimeText.setText(hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds));
                    videoSeekBar.postDelayed(progressUpdater, 1000);
                }
            });

            // When a video ends, the icon shows play again and the listener is asked for the next
            // item, in the same way as the next arrow.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer it) {
                    playPauseIcon.setVisibility(View.VISIBLE);
                    ImageUtils.setImageDrawableFromResource(context, R.drawable.ic_play, playPauseIcon);
                    pageListener.onNext(position);
                }
            });
            // The lock toggle is decided by the seek bar's visibility. If the bar is visible, the
            // seek bar, times, arrows, play button and activity toolbar are hidden and the icon
            // shows unlocked, while the lock icon itself stays on screen. Otherwise all of them
            // come back.
            lockIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoSeekBar.getVisibility() == View.VISIBLE) {
                        ImageUtils.setImageDrawableFromResource(context, R.drawable.ic_unlock, lockIcon);
                        videoSeekBar.setVisibility(View.INVISIBLE);
                        currentTimeText.setVisibility(View.INVISIBLE);
                        bottomLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        totalTimeText.setVisibility(View.INVISIBLE);
                        previousButton.setVisibility(View.INVISIBLE);
                        nextButton.setVisibility(View.INVISIBLE);
                        btnPlayPause.setVisibility(View.INVISIBLE);
                        activity.toolbar.setVisibility(View.GONE);
                        activity.ivMore.setVisibility(View.GONE);
                    } else {
                        ImageUtils.setImageDrawableFromResource(context, R.drawable.ic_loack, lockIcon);
                        videoSeekBar.setVisibility(View.VISIBLE);
                        bottomLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_transparent_gradient));
                        currentTimeText.setVisibility(View.VISIBLE);
                        totalTimeText.setVisibility(View.VISIBLE);
                        lockIcon.setVisibility(View.VISIBLE);
                        previousButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        btnPlayPause.setVisibility(View.VISIBLE);
                        activity.toolbar.setVisibility(View.VISIBLE);
                        activity.ivMore.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Flips the item's favourite flag, redraws the icon, saves the stored path list again,
            // and posts a ResultMessage with the path and the new state on the event bus.
            btnFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (items.get(position).favourite) {
                        btnFav.setImageDrawable(context.getDrawable(R.drawable.ic_fav_image_unfill));
                        btnFav.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                        btnFav.invalidate();
                        items.get(position).favourite = false;
                        String path = items.get(position).path;
                        ArrayList<String> favorites = PreferenceUtils.getFavourites(context);
                        // A missing stored list counts as empty. Removal then finds nothing, and
                        // an empty list is saved.
                        if (favorites == null) {
                            favorites = new ArrayList<>();
                        }
                        // Removes only the first entry that equals the path, ignoring case. Null
                        // and empty entries are skipped.
                        for (int i = 0; i < favorites.size(); i++) {
                            if (favorites.get(i) != null && !favorites.get(i).equalsIgnoreCase("")
                                    && favorites.get(i).equalsIgnoreCase(path)) {
                                favorites.remove(i);
                                break;
                            }
                        }
                        PreferenceUtils.saveFavourites(context, favorites);
                        EventBusHolder holder = EventBusHolder.getInstance();
                        ResultMessage message = new ResultMessage(items.get(position).path, false);
                        holder.post(message);
                    } else {
                        btnFav.setImageDrawable(context.getDrawable(R.drawable.ic_fav_image_fill));
                        btnFav.setColorFilter(ContextCompat.getColor(context, R.color.theme_color), android.graphics.PorterDuff.Mode.SRC_IN);
                        btnFav.invalidate();
                        items.get(position).favourite = true;
                        String path = items.get(position).path;
                        ArrayList<String> favorites = PreferenceUtils.getFavourites(context);
                        if (favorites == null) {
                            favorites = new ArrayList<>();
                        }
                        // The path is appended without checking whether it is already there, so
                        // the stored list can hold the same path more than once.
                        favorites.add(path);
                        PreferenceUtils.saveFavourites(context, favorites);
                        EventBusHolder holder = EventBusHolder.getInstance();
                        ResultMessage message = new ResultMessage(items.get(position).path, true);
                        holder.post(message);
                    }
                }
            });
            // A tap on the page with the lock icon hidden shows every control and the activity
            // toolbar. With the lock icon shown and the seek bar visible, the tap hides them all,
            // lock icon included. In the locked state (lock icon shown, seek bar hidden) taps do
            // nothing.
            viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lockIcon.getVisibility() != View.VISIBLE)  {
                        centerLayout.setVisibility(View.VISIBLE);
                        videoSeekBar.setVisibility(View.VISIBLE);
                        currentTimeText.setVisibility(View.VISIBLE);
                        bottomLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_transparent_gradient));
                        totalTimeText.setVisibility(View.VISIBLE);
                        lockIcon.setVisibility(View.VISIBLE);
                        previousButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        btnPlayPause.setVisibility(View.VISIBLE);
                        centerLayout.setVisibility(View.VISIBLE);
                        activity.toolbar.setVisibility(View.VISIBLE);
                        activity.ivMore.setVisibility(View.VISIBLE);
                    } else {
                        if (videoSeekBar.getVisibility() == View.VISIBLE) {
                            bottomLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                            videoSeekBar.setVisibility(View.INVISIBLE);
                            currentTimeText.setVisibility(View.INVISIBLE);
                            totalTimeText.setVisibility(View.INVISIBLE);
                            lockIcon.setVisibility(View.INVISIBLE);
                            previousButton.setVisibility(View.INVISIBLE);
                            nextButton.setVisibility(View.INVISIBLE);
                            btnPlayPause.setVisibility(View.INVISIBLE);
                            centerLayout.setVisibility(View.INVISIBLE);
                            activity.toolbar.setVisibility(View.GONE);
                            activity.ivMore.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // The elapsed text is read from the player's position, not from progress. Only drags
            // by the user call seekTo, so the updates the progress loop makes do not seek.
            videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    int duration = videoView.getCurrentPosition() / 1000;
                    int hours = duration / 3600;
                    int minutes = (duration / 60) - (hours * 60);
                    int seconds = duration - (hours * 3600) - (minutes * 60);
                    currentTimeText.setText(hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds));
                    if (fromUser) {
                        videoView.seekTo(progress);
                    }
                }

                // A drag pauses playback. Releasing it restarts playback and shows the pause icon,
                // whatever the state was before the drag.
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    videoView.pause();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    videoView.start();
                    ImageUtils.setImageDrawableFromResource(context, R.drawable.ic_pause, playPauseIcon);
                    if (videoView.isPlaying()) {
                        videoSeekBar.postDelayed(progressUpdater, 1000);
                    }
                }
            });
            // Playback is prepared but not started: the VideoView gets the path, and the icon
            // shows play until the user taps it.
            videoSeekBar.setProgress(0);
            videoView.setVideoPath(items.get(position).path);
            videoView.requestFocus();
            ImageUtils.setImageDrawableFromResource(context, R.drawable.ic_play, playPauseIcon);
            // The cleanup is stored under the page view, which is the object destroyItem receives.
            // It removes the pending hide and progress tasks and stops playback, so a destroyed
            // page stops its own posted work.
            pageCleanups.put(viewLayout, new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(hideControlsTask);
                    videoSeekBar.removeCallbacks(progressUpdater);
                    videoView.stopPlayback();
                }
            });

        }
        // Pages of every type are added to the container, and the root view is returned as the key
        // that isViewFromObject compares against.
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Image pages have no stored cleanup, so a cleanup runs here only for video pages.
        Runnable cleanup = pageCleanups.remove(object);
        if (cleanup != null) {
            cleanup.run();
        }
        // The cast requires the root of every page layout to be a RelativeLayout; any other root
        // type throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, so the match is by identity.
        return view == object;
    }
}
