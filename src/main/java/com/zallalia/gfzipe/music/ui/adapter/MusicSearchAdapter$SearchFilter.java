/*
 * Narrows the owning adapter's song list to songs whose title or artist contains the typed text,
 * ignoring case. performFiltering builds the matches and stores the query on the adapter so rows
 * can color the matched text. publishResults then swaps the matches into the displayed list,
 * redraws every row and shows or hides the fragment's empty-state view.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import android.view.View;
import android.widget.Filter;

import com.zallalia.gfzipe.music.ui.fragment.MusicSearchFragment;

import models.SongItem;

import java.util.ArrayList;

public class MusicSearchAdapter$SearchFilter extends Filter {
  public final MusicSearchAdapter owner;

  public MusicSearchAdapter$SearchFilter(MusicSearchAdapter owner) {
    this.owner = owner;
  }

  @Override
  public Filter.FilterResults performFiltering(CharSequence constraint) {
    // A null constraint gives null results, which publishResults skips, so the rows on screen stay
    // as they were.
    if (constraint == null) {
      return null;
    }

    ArrayList<SongItem> filteredList = new ArrayList<>();
    String query = constraint.toString();

    if (query.isEmpty()) {
      // An empty query matches every song
      owner.searchQuery = "";
      filteredList.addAll(owner.allSongs);
    } else {
      owner.searchQuery = query;
      for (int i = 0; i < owner.allSongs.size(); i++) {
        SongItem song = owner.allSongs.get(i);
        String title = song.title;
        String artist = song.artist;
        // Example: the query "LOVE" matches the title "Lovely Day" because both sides are
        // lowercased. A song with a null title can still match on its artist.
        if ((title != null && title.toLowerCase().contains(query.toLowerCase())) ||
            (artist != null && artist.toLowerCase().contains(query.toLowerCase()))) {
          filteredList.add(song);
        }
      }
    }
    FilterResults results = new FilterResults();
    results.values = filteredList;
    return results;
  }

  @Override
  public void publishResults(CharSequence constraint, FilterResults results) {
    if (results != null) {
      owner.displayedSongs.clear();
      owner.displayedSongs.addAll((ArrayList<SongItem>) results.values);
      owner.notifyDataSetChanged();
      if (owner.itemClickListener != null) {

        // The item click listener must be the MusicSearchFragment, or this cast throws.
        MusicSearchFragment mainPagerFragment = (MusicSearchFragment) owner.itemClickListener;
        if (owner.displayedSongs.size() > 0) {
          mainPagerFragment.li_noData.setVisibility(View.GONE);
        } else {
          mainPagerFragment.li_noData.setVisibility(View.VISIBLE);
        }


      }
    }
  }
}
