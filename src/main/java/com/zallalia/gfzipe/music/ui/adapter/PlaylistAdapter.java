/*
 * Shows the playlists as list or grid rows, with ad slots mixed in, and turns taps on them into
 * events. Each Playlist entry carries a type, a name, its songs and a selected flag.
 * getItemViewType maps each entry to a layout, and onBindViewHolder fills the row's title, song
 * count and the first song's art. Taps and long presses toggle selection under the shared
 * SelectionState.selectionMode flag and post a PlaylistEvent; outside selection mode a tap posts
 * an AlbumActionEvent instead. The listener fields must hold the handler classes they are cast to.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import app.music.actions.PlaylistAdapterListener2;
import app.music.actions.PlaylistAdapterListener;
import app.music.actions.PlaylistOptionsListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog1;

import events.AlbumActionEvent;
import events.PlaylistEvent;

import androidx.core.content.ContextCompat;

import views.ViewInflater;

import base.BaseActivity;

import models.Playlist;
import models.SongItem;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import musicstate.SelectionState;

import options.ListOptions;



import utils.EventBusHolder;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



  public Context context;
  public PlaylistLongClickListener longClickListener;
  public PlaylistMoreListener moreListener;
  public PlaylistClickListener clickListener;

  /**
   * Indexed by adapter position. It holds both playlists and ad entries, told apart by their type.
   */
  public ArrayList<Playlist> playlists = new ArrayList();
  /**
   * Picks the grid layout for playlist rows. In list mode the thumbnail is forced to a fixed size
   * instead.
   */
  public boolean isGridLayout = false;

  public int maxSelected = 0;
  public Object extra = null;


  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rl_mainView)
    public RelativeLayout rl_mainView;


    @BindView(R.id.txt_folder_item)
    public TextView txt_folder_item;

    @BindView(R.id.txt_title)
    public TextView txt_title;

    @BindView(R.id.txt_sub_title)
    public TextView txt_sub_title;

    @BindView(R.id.img_more)
    public ImageView img_more;

    @BindView(R.id.iv_image)
    public AppCompatImageView iv_image;


    @BindView(R.id.li_mainView)
    public CardView li_mainView;

    @BindView(R.id.li_MainView1)
    public LinearLayout li_MainView1;


    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

  }

  public class AdViewHolder extends RecyclerView.ViewHolder {

    /**
     * Found in the ad row layout. onBindViewHolder hands it to AdManager to show a cached native
     * ad.
     */
    public TemplateView templateView;

    public AdViewHolder(View view) {
      super(view);

      RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.ad_rl2);

      templateView = (TemplateView) view.findViewById(R.id.my_template2);
    }
  }

  public PlaylistAdapter(Context context, boolean isGridLayout, Object  extra, ListOptions listOptions) {

    this.isGridLayout = isGridLayout;
    this.context = context;

  }

  /**
   * Example: an entry with type 0 gives view type 1. Any other entry gives 2 in grid mode and 0 in
   * list mode.
   */
  @Override
  public int getItemViewType(int i) {
    // Entries of type 0 are ad slots
    return playlists.get(i).type == 0 ? 1 : isGridLayout ? 2 : 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // View types 0 and 2 share ViewHolder with different layouts, so both layouts need every id
    // the holder binds. Type 1 gets AdViewHolder, and any other value throws.
    if (i == 0) {
      return new ViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_music_song_item, viewGroup, false));
    }
    if (i == 2) {
      return new ViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_music_album_grid, viewGroup, false));
    }
    if (i == 1) {
      return new AdViewHolder(ViewInflater.inflate(viewGroup, R.layout.layout_ad_adapter_item, viewGroup, false));
    }
    StringBuilder builder = new StringBuilder("there is no type that matches the type ").append(i).append(" + make sure your using types correctly");
    throw new RuntimeException(builder.toString());
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

    try {
      final int viewType = getItemViewType(i);
      if (viewType == 0 || viewType == 2) {
        try {
          ViewHolder viewHolder = (ViewHolder) holder;

          String str = playlists.get(i).name;
          final ArrayList<SongItem> arrayList = playlists.get(i).songs;

          // Both branches set a color, so a recycled card never keeps the selection color of the
          // row it showed before.
          if (playlists.get(i).selected) {

            viewHolder.li_mainView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccentTrans2));
          } else {

            viewHolder.li_mainView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bgcolor));
          }

          viewHolder.txt_title.setText(str);
          // List rows force the thumbnail container to a 55sdp square. Grid rows keep the size set
          // in their layout.
          if (!isGridLayout) {
            viewHolder.rl_mainView.getLayoutParams().width = context.getResources().getDimensionPixelOffset(R.dimen._55sdp);
            viewHolder.rl_mainView.getLayoutParams().height = context.getResources().getDimensionPixelOffset(R.dimen._55sdp);
            viewHolder.rl_mainView.requestLayout();
          }
          Bitmap bitmap = null;
          try {
            ((ViewHolder) holder).txt_sub_title.setText(arrayList.size() + " songs");
            if (arrayList.size() > 0) {
              // The art comes from the first song's album art URI. A missing file is ignored and
              // any other failure is logged; both leave the placeholder in place.
              bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), arrayList.get(0).albumArtUri);
            }
          } catch (FileNotFoundException ignored) {
          } catch (Exception e) {
            e.printStackTrace();
          }

          if (bitmap != null) {
            ((ViewHolder) holder).iv_image.setImageBitmap(bitmap);
          } else {
            ((ViewHolder) holder).iv_image.setImageResource(R.drawable.music_placeholder);
          }

          viewHolder.li_MainView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
              // A tap on a holder that is being removed reports NO_POSITION and is dropped.
              if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
              }

              // In selection mode a tap toggles the playlist's selected flag instead of opening
              // it. The PlaylistEvent carries the new flag, the songs, the name and the id, and is
              // marked as coming from the adapter. notifyItemChanged rebinds the row so the card
              // color follows the flag.
              if (SelectionState.selectionMode) {

                boolean z = !playlists.get(viewHolder.getAdapterPosition()).selected;
                playlists.get(viewHolder.getAdapterPosition()).selected = z;
                PlaylistEvent playlistEvent = new PlaylistEvent(z, 1, playlists.get(viewHolder.getAdapterPosition()).songs, playlists.get(viewHolder.getAdapterPosition()).name, playlists.get(viewHolder.getAdapterPosition()).id);
                playlistEvent.fromAdapter = true;
                EventBusHolder.getInstance().post(playlistEvent);


                notifyItemChanged(viewHolder.getAdapterPosition());
                return;
              }
              // Outside selection mode a tap opens the playlist by posting an AlbumActionEvent
              // with its name and id. This happens only when a click listener is set.
              PlaylistClickListener clickListener = PlaylistAdapter.this.clickListener;
              if (clickListener != null) {
                viewHolder.getAdapterPosition();
                Playlist playlist = playlists.get(viewHolder.getAdapterPosition());
                AlbumActionEvent albumActionEvent = new AlbumActionEvent(playlist.name, 0);
                albumActionEvent.id = playlist.id;
                EventBusHolder.getInstance().post(albumActionEvent);
              }
            }
          });


          viewHolder.li_MainView1.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
              if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return true;
              }

              // If a long-click listener is set, it must be a PlaylistAdapterListener2. Its
              // fragment's top bar is hidden when selection starts.
              PlaylistLongClickListener playlistLongClickListener = longClickListener;
              if (playlistLongClickListener != null) {
                viewHolder.getAdapterPosition();
                PlaylistAdapterListener2 longClickHandler = (PlaylistAdapterListener2) playlistLongClickListener;
                if (longClickHandler.playlistFragment.li_top.getVisibility() == View.VISIBLE) {
                  longClickHandler.playlistFragment.li_top.setVisibility(View.GONE);
                }
              }

              // A long press enters selection mode, toggles the pressed playlist and posts the
              // same event as a tap in selection mode. It returns true, so no click follows.
              if (!SelectionState.selectionMode) {
                SelectionState.selectionMode = true;
              }

              boolean z = !playlists.get(viewHolder.getAdapterPosition()).selected;
              playlists.get(viewHolder.getAdapterPosition()).selected = z;

              PlaylistEvent playlistEvent = new PlaylistEvent(z, 1, playlists.get(viewHolder.getAdapterPosition()).songs, playlists.get(viewHolder.getAdapterPosition()).name, playlists.get(viewHolder.getAdapterPosition()).id);
              playlistEvent.fromAdapter = true;
              EventBusHolder.getInstance().post(playlistEvent);

              notifyItemChanged(viewHolder.getAdapterPosition());
              return true;

            }
          });

          viewHolder.img_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
              // The more icon does nothing while selecting or when no more listener is set. The
              // listener must be a PlaylistAdapterListener whose fragment's activity is a
              // BaseActivity, since that activity hosts the dialog.
              if (!SelectionState.selectionMode && moreListener != null) {
                // The position is read when the tap happens, and NO_POSITION means the row is
                // leaving.
                int k = holder.getAdapterPosition();
                if (k == RecyclerView.NO_POSITION) {
                  return;
                }
                PlaylistMoreListener playlistMoreListener = moreListener;
                viewHolder.getAdapterPosition();
                ArrayList<SongItem> arrayList = playlists.get(k).songs;
                String str = playlists.get(k).name;
                Playlist playlist = playlists.get(k);
                PlaylistAdapterListener moreHandler = (PlaylistAdapterListener) playlistMoreListener;
                new MoreOptionsDialog1((BaseActivity) moreHandler.playListFragment.getActivity(), arrayList, str, new PlaylistOptionsListener(moreHandler, playlist), true).show();
              }
            }
          });
        } catch (Exception e2) {
          e2.printStackTrace();
        }
      } else if (viewType == 1) {
        // Ad rows only hand their template view to AdManager; no playlist data is bound to them.
        AdViewHolder adViewHolder = (AdViewHolder) holder;
        AdManager.showCachedNativeAd(context, adViewHolder.templateView);
      }
    } catch (Exception e2) {
      // Errors are logged and not rethrown. The inner catch covers playlist rows, and this one
      // covers ad rows and the view-type lookup.
      e2.printStackTrace();
    }
  }


  @Override
  public int getItemCount() {
    // Counts ad entries too, since they live in the same list.
    return playlists.size();
  }


  /**
   * onPlaylistCountChanged is declared, but the adapter only tests this listener for null.
   */
  public interface PlaylistClickListener {

    void onPlaylistCountChanged(int playlistCount);
  }

  /**
   * Both interfaces are empty. The adapter casts these listeners to PlaylistAdapterListener2 and
   * PlaylistAdapterListener to reach their fragments.
   */
  public interface PlaylistLongClickListener {

  }

  public interface PlaylistMoreListener {

  }

}
