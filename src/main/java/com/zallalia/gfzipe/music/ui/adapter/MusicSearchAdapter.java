/*
 * Shows search results as song rows, each with album art, a title and an artist, and colors the
 * parts of the title and artist that match the current query. allSongs holds the full set to
 * search and displayedSongs holds the rows on screen. The filter from getFilter fills
 * displayedSongs from allSongs and sets searchQuery, which binding then reads to place the
 * highlights. Tapping a row posts a one-song SongsEvent on the EventBus, and tapping the more icon
 * opens an options dialog for that song.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;
import com.zallalia.gfzipe.music.ui.fragment.MusicSearchFragment;

import org.greenrobot.eventbus.EventBus;

import app.music.actions.MusicSearchOptionsListener;

import events.SongsEvent;

import androidx.core.content.ContextCompat;

import views.ViewInflater;

import models.SongItem;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;


public class MusicSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public Context context;
    public MoreClickListener moreClickListener;
    public ItemClickListener itemClickListener;


    /**
     * Indexed by adapter position in onBindViewHolder and in the click handlers. The filter's
     * publishResults clears and refills it.
     */
    public ArrayList<SongItem> displayedSongs = new ArrayList();


    /**
     * The filter reads this list on each query. While it is empty, every query, even an empty one,
     * yields no rows.
     */
    public ArrayList<SongItem> allSongs = new ArrayList();
    /**
     * While this is empty, no highlighting is done. The filter sets it to the last query it ran.
     */
    public String searchQuery = "";

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        @BindView(R.id.txt_folder_item)
        public TextView txt_folder_item;

        @BindView(R.id.txt_title)
        public TextView txt_title;

        @BindView(R.id.txt_sub_title)
        public TextView txt_sub_title;

        @BindView(R.id.iv_image)
        public AppCompatImageView iv_image;

        @BindView(R.id.img_more)
        public ImageView img_more;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Runs only when an item click listener is set, although the event goes to the
            // EventBus and not to that listener.
            if (itemClickListener != null) {
                int position = getAdapterPosition();
                // A holder that is being removed reports NO_POSITION, and indexing displayedSongs
                // with that value would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                ArrayList arrayList = new ArrayList();
                arrayList.add(displayedSongs.get(position));


                // The event carries a one-element list holding only the tapped song, not the whole
                // result list.
                SongsEvent songsEvent = new SongsEvent(0, arrayList);
                songsEvent.action = 3;
                EventBus.getDefault().post(songsEvent);

            }

        }

        @Override
        public boolean onLongClick(View view) {

            // Returning true consumes the long press, so no click fires after it.
            return true;
        }
    }

    public MusicSearchAdapter(Context context) {
        this.context = context;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // getItemViewType always returns 0, so this is the only type. Any other value throws.
        if (i == 0) {
            return new ViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_music_song_item, viewGroup, false));
        }
        StringBuilder builder = new StringBuilder("there is no type that matches the type ").append(i).append(" + make sure your using types correctly");
        throw new RuntimeException(builder.toString());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        try {
            final ViewHolder viewHolder = (ViewHolder) holder;

            SongItem songItem = displayedSongs.get(i);
            // A null entry throws here, and the outer handler only logs it.
            Objects.requireNonNull(songItem);
            Bitmap bitmap = null;
            try {
                // The art is loaded synchronously from the song's album art URI on every bind. A
                // missing file leaves bitmap null, so the placeholder is shown.
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), displayedSongs.get(i).albumArtUri);
            } catch (FileNotFoundException unused) {
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap != null) {
                viewHolder.iv_image.setImageBitmap(bitmap);
            } else {
                viewHolder.iv_image.setImageResource(R.drawable.music_placeholder);
            }
            String str = displayedSongs.get(i).title;
            if (str != null) {
                if (searchQuery == null) {
                    viewHolder.txt_title.setText(str);
                } else if (searchQuery.isEmpty() || searchQuery.length() <= 0) {
                    viewHolder.txt_title.setText(str);
                } else {
                    // Color every case-insensitive occurrence of the query
                    String upperCase = str.toUpperCase();
                    String upperCase2 = searchQuery.toUpperCase();
                    int indexOf = upperCase.indexOf(upperCase2);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                    // Example: the title "Love Me Love" with the query "love" gives the upper-case
                    // text "LOVE ME LOVE". Matches at 0 and 8 get spans 0–4 and 8–12, then the
                    // search from 9 returns -1 and the loop ends. Searching again from indexOf + 1
                    // also finds overlapping matches.
                    while (indexOf >= 0) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color)), indexOf, searchQuery.length() + indexOf, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        indexOf = upperCase.indexOf(searchQuery.toUpperCase(), indexOf + 1);
                    }
                    viewHolder.txt_title.setText(spannableStringBuilder);
                }
            } else {
                // A null title clears the view, so a recycled row does not keep the previous
                // song's title.
                viewHolder.txt_title.setText("");
            }

            // The artist line gets the same highlighting as the title, through highlightText.
            highlightText(displayedSongs.get(i).artist, viewHolder.txt_sub_title);
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous song.
            viewHolder.img_more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MoreClickListener moreClickListener2 = moreClickListener;
                    if (moreClickListener2 != null) {
                        viewHolder.getAdapterPosition();
                        SongItem clickedSong = displayedSongs.get(i);
                        // The more-click listener must be the MusicSearchFragment. Its activity
                        // hosts the dialog, and the MusicSearchOptionsListener receives the
                        // fragment.
                        MusicSearchFragment fragment = (MusicSearchFragment) moreClickListener2;
                        new MoreOptionsDialog(fragment.getActivity(), clickedSong, new MusicSearchOptionsListener(fragment)).show();
                    }
                }
            });
        } catch (Exception e2) {
            // Any failure while binding is logged and not rethrown, so the list keeps drawing the
            // other rows.
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    // Sets the text, coloring every case-insensitive occurrence of the search query
    public final void highlightText(String text, TextView textView) {
        // Null text clears the view.
        if (text != null) {
            if (searchQuery == null) {
                textView.setText(text);
            } else if (!searchQuery.isEmpty() && searchQuery.length() > 0) {
                String upperCase = text.toUpperCase();
                String upperCase2 = searchQuery.toUpperCase();
                int indexOf = upperCase.indexOf(upperCase2);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                while (indexOf >= 0) {
                    // Each span covers the length of the query from the start of the match, in
                    // theme_color. SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either edge take
                    // the color too.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color)), indexOf, searchQuery.length() + indexOf, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    indexOf = upperCase.indexOf(searchQuery.toUpperCase(), indexOf + 1);
                }
                textView.setText(spannableStringBuilder);
            } else {
                textView.setText(text);
            }
        } else {
            textView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Counts displayedSongs, not allSongs, so rows appear only once displayedSongs has been
        // filled.
        return displayedSongs.size();
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public Filter getFilter() {
        // Returns a new filter on each call. Every instance shares this adapter's lists and query
        // through its owner field.
        return new MusicSearchAdapter$SearchFilter(this);
    }

    /**
     * Both interfaces are empty. The adapter only tests these listeners for null and casts them to
     * MusicSearchFragment.
     */
    public interface ItemClickListener {

    }

    public interface MoreClickListener {

    }
}
