/*
 * Shows a centered, untitled dialog listing the sort columns for albums, songs or artists, chosen
 * by sortType, with the stored column highlighted and its direction shown by an icon. onCreate
 * reads the stored order value from SortPreferences, builds sortItems and attaches sortAdapter,
 * whose rows read that same list. Tapping a row writes a new order value for that column back to
 * SortPreferences, tells the SortChangeListener which row was tapped, then dismisses. The dialog
 * and its adapter share sortItems, so the list must be filled before the adapter is attached.
 */
package com.zallalia.gfzipe.music.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.gfzipe.R;

import androidx.core.content.ContextCompat;

import views.ViewInflater;

import listeners.SortChangeListener;

import models.SortItem;

import prefs.SortPreferences;

import java.util.ArrayList;
import java.util.Map;

public class MusicSortDialog extends Dialog {
    public Activity activity;
    /**
     * Rows shown by sortAdapter, in display order; row index i maps to stored order values 2i for
     * ascending and 2i+1 for descending. onCreate replaces it with a fresh list.
     */
    public ArrayList<SortItem> sortItems = new ArrayList<>();
    /**
     * 0 selects album columns, 1 song columns and 2 artist columns; any other value leaves the
     * list empty and attaches no adapter.
     */
    public int sortType = 0;
    /**
     * Notified with the tapped row index after the new order is stored; when it is null, a tap
     * only stores the order and dismisses.
     */
    public SortChangeListener listener;
    /**
     * Filled by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R.id.rv_sort)
    public RecyclerView rv_sort;

    /**
     * Only stores the arguments; the views and rows are built later in onCreate, which Dialog runs
     * when the dialog is first shown.
     */
    public MusicSortDialog(Activity activity, int i, SortChangeListener sortChangeListener) {
        super(activity);
        this.activity = activity;
        this.sortType = i;
        this.listener = sortChangeListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, and Android requires it to be requested before
        // setContentView, so this order must stay.
        requestWindowFeature(1);
        setContentView(R.layout.sortdialog);
        boolean ascending = true;
        // A transparent window background lets the layout's own shape show, and gravity 17, which
        // is Gravity.CENTER, keeps the dialog centered.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(17);
        // Binding through the decor view fills rv_sort; it must come after setContentView so the
        // id can be found, and before any use of rv_sort below.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        this.sortItems = new ArrayList();
        int type = this.sortType;
        // Stored sort values come in pairs per column: even is ascending, odd descending.
        if (type == 0) {
            // Example: a stored 5 is odd, so the direction is descending, and it falls in the 4–5
            // pair, so row 2, song count, is highlighted.
            int albumOrder = SortPreferences.getAlbumSortOrder(this.activity);
            if (albumOrder % 2 != 0) {
                ascending = false;
            }
            // Maps each pair to its column row, the same as albumOrder / 2 within 0–7; any other
            // stored value falls back to row 0 while keeping the direction taken from its parity.
            int selectedIndex = (albumOrder == 0 || albumOrder == 1) ? 0 : (albumOrder == 2 || albumOrder == 3) ? 1 : (albumOrder == 4 || albumOrder == 5) ? 2 : (albumOrder == 6 || albumOrder == 7) ? 3 : 0;
            this.sortItems.add(new SortItem(this.activity.getString(R.string.album_name)));
            this.sortItems.add(new SortItem(this.activity.getString(R.string.tag_year)));
            this.sortItems.add(new SortItem(this.activity.getString(R.string.songcount)));
            this.sortItems.add(new SortItem(this.activity.getString(R.string.date_added)));
            // Only the item for the stored column is changed here; the other rows keep the flags
            // they were constructed with.
            this.sortItems.get(selectedIndex).selected = true;
            this.sortItems.get(selectedIndex).ascending = ascending;
            // The layout manager and adapter are attached only after the list is complete, since
            // the adapter reads sortItems directly.
            this.rv_sort.setLayoutManager(new LinearLayoutManager(this.activity));
            this.rv_sort.setAdapter(new sortAdapter(this.activity));
        } else if (type == 1) {
            int songOrder = SortPreferences.getSongSortOrder(this.activity);
            if (songOrder % 2 != 0) {
                ascending = false;
            }
            // The same pairing covers seven song columns with values 0–13; for example, 10 maps to
            // row 5, date modified, ascending, and values outside 0–13 fall back to row 0.
            int selectedIndex = (songOrder == 0 || songOrder == 1) ? 0 : (songOrder == 2 || songOrder == 3) ? 1 : (songOrder == 4 || songOrder == 5) ? 2 : (songOrder == 6 || songOrder == 7) ? 3 : (songOrder == 8 || songOrder == 9) ? 4 : (songOrder == 10 || songOrder == 11) ? 5 : (songOrder == 12 || songOrder == 13) ? 6 : 0;
            this.sortItems.add(new SortItem(this.activity.getString(R.string.name)));
            this.sortItems.add(new SortItem(this.activity.getString(R.string.album_name)));
            this.sortItems.add(new SortItem(this.activity.getString(R.string.artist_name)));
            this.sortItems.add(new SortItem(this.activity.getString(R.string.duration1)));
            this.sortItems.add(new SortItem(this.activity.getString(R.string.tag_year)));
            this.sortItems.add(new SortItem(this.activity.getString(R.string.date_modified)));
            this.sortItems.add(new SortItem(this.activity.getString(R.string.date_added)));
            this.sortItems.get(selectedIndex).selected = true;
            this.sortItems.get(selectedIndex).ascending = ascending;
            this.rv_sort.setLayoutManager(new LinearLayoutManager(this.activity));
            this.rv_sort.setAdapter(new sortAdapter(this.activity));
        } else if (type == 2) {
            int artistOrder = SortPreferences.getArtistSortOrder(this.activity);
            if (artistOrder % 2 != 0) {
                ascending = false;
            }
            // Only three artist columns exist: 0–1 give row 0, 2–3 give row 1, and every other
            // value, including 4–5, gives row 2.
            int selectedIndex = (artistOrder == 0 || artistOrder == 1) ? 0 : (artistOrder == 2 || artistOrder == 3) ? 1 : 2;
            this.sortItems.add(new SortItem(this.activity.getString(R.string.name)));
            this.sortItems.add(new SortItem(this.activity.getString(R.string.songcount)));
            this.sortItems.add(new SortItem(this.activity.getString(R.string.albumcount)));
            this.sortItems.get(selectedIndex).selected = true;
            this.sortItems.get(selectedIndex).ascending = ascending;
            this.rv_sort.setLayoutManager(new LinearLayoutManager(this.activity));
            this.rv_sort.setAdapter(new sortAdapter(this.activity));
        }
    }

    /**
     * Reads rows straight from the enclosing dialog's sortItems and holds no copy of its own;
     * context supplies the drawables and colors.
     */
    public class sortAdapter extends RecyclerView.Adapter {
        public Context context;

        public sortAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row is inflated from item_music_sort without being attached to the parent, as
            // RecyclerView requires for item views.
            return new ViewHolderData(ViewInflater.inflate(viewGroup, R.layout.item_music_sort, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Both branches set the icon visibility, the background and the text color, because a
            // recycled holder may still carry the selected style from an earlier row.
            ViewHolderData holder = (ViewHolderData) viewHolder;
            if (MusicSortDialog.this.sortItems.get(i).selected) {
                holder.img_sort_icon.setVisibility(View.VISIBLE);
                // The icon shows the direction: iv_music_sort for ascending, the trans drawable
                // otherwise.
                if (MusicSortDialog.this.sortItems.get(i).ascending) {
                    holder.img_sort_icon.setImageDrawable(this.context.getDrawable(R.drawable.iv_music_sort));
                } else {
                    holder.img_sort_icon.setImageDrawable(this.context.getDrawable(R.drawable.trans));
                }
                holder.li_mainView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorAccentTrans2));
                holder.txtSortLabel.setTextColor(ContextCompat.getColor(this.context, R.color.theme_color));
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the row.
                holder.img_sort_icon.setVisibility(View.INVISIBLE);
                holder.li_mainView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
                holder.txtSortLabel.setTextColor(ContextCompat.getColor(this.context, R.color.black));
            }
            // Concatenating with an empty string turns the label into text before it is set.
            holder.txtSortLabel.setText("" + MusicSortDialog.this.sortItems.get(i).label);
        }

        @Override
        public int getItemCount() {
            return MusicSortDialog.this.sortItems.size();
        }

        /**
         * Holds one row's views, bound by MusicSortDialog$sortAdapter$ViewHolderData_ViewBinding,
         * and handles taps on the whole row.
         */
        public class ViewHolderData extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.img_sort_icon)
            public ImageView img_sort_icon;
            @BindView(R.id.li_mainView)
            public LinearLayout li_mainView;
            @BindView(R.id.txtSortLabel)
            public TextView txtSortLabel;

            public ViewHolderData(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // The listener is set on the whole row view, so a tap anywhere in the row counts.
                view.setOnClickListener(this);
            }

            /**
             * Works out the new order value for the tapped column, stores it, notifies the
             * listener and closes the dialog, in that order.
             */
            @Override
            public void onClick(View view) {
                // Reads the row at the holder's current adapter position; that same index is the
                // column used to pick the stored value.
                SortItem item = MusicSortDialog.this.sortItems.get(getAdapterPosition());
                int adapterPosition = getAdapterPosition();
                if (MusicSortDialog.this.sortType == 0) {
                    boolean ascending = item.ascending;
                    // Tapping the selected row flips its direction, while tapping another row
                    // keeps that item's own ascending flag. Example: a stored album order of 3
                    // marks row 1 descending, so tapping row 1 again stores 2.
                    if (item.selected) {
                        ascending = !ascending;
                    }
                    // Row i stores 2i when ascending and 2i+1 when descending, the same pairs that
                    // onCreate decodes.
                    if (adapterPosition == 0) {
                        if (ascending) {
                            SortPreferences.setAlbumSortOrder(MusicSortDialog.this.activity, 0);
                        } else {
                            SortPreferences.setAlbumSortOrder(MusicSortDialog.this.activity, 1);
                        }
                    } else if (adapterPosition == 1) {
                        if (ascending) {
                            SortPreferences.setAlbumSortOrder(MusicSortDialog.this.activity, 2);
                        } else {
                            SortPreferences.setAlbumSortOrder(MusicSortDialog.this.activity, 3);
                        }
                    } else if (adapterPosition == 2) {
                        if (ascending) {
                            SortPreferences.setAlbumSortOrder(MusicSortDialog.this.activity, 4);
                        } else {
                            SortPreferences.setAlbumSortOrder(MusicSortDialog.this.activity, 5);
                        }
                    } else if (adapterPosition == 3) {
                        if (ascending) {
                            SortPreferences.setAlbumSortOrder(MusicSortDialog.this.activity, 6);
                        } else {
                            SortPreferences.setAlbumSortOrder(MusicSortDialog.this.activity, 7);
                        }
                    }
                } else if (MusicSortDialog.this.sortType == 1) {
                    // Songs use the same toggle rule: only the already selected row flips its
                    // direction.
                    boolean ascending = item.ascending;
                    if (item.selected) {
                        ascending = !ascending;
                    }
                    // Each case breaks in both branches, so no case falls through; rows 0–6 store
                    // values 0–13.
                    switch (adapterPosition) {
                        case 0:
                            if (ascending) {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 0);
                                break;
                            } else {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 1);
                                break;
                            }
                        case 1:
                            if (ascending) {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 2);
                                break;
                            } else {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 3);
                                break;
                            }
                        case 2:
                            if (ascending) {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 4);
                                break;
                            } else {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 5);
                                break;
                            }
                        case 3:
                            if (ascending) {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 6);
                                break;
                            } else {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 7);
                                break;
                            }
                        case 4:
                            if (ascending) {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 8);
                                break;
                            } else {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 9);
                                break;
                            }
                        case 5:
                            if (ascending) {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 10);
                                break;
                            } else {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 11);
                                break;
                            }
                        case 6:
                            if (ascending) {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 12);
                                break;
                            } else {
                                SortPreferences.setSongSortOrder(MusicSortDialog.this.activity, 13);
                                break;
                            }
                    }
                } else if (MusicSortDialog.this.sortType == 2) {
                    // Artist rows 0–2 store values 0–5; tapping row 2 writes 4 or 5, which
                    // onCreate reads back as row 2.
                    boolean ascending = item.ascending;
                    if (item.selected) {
                        ascending = !ascending;
                    }
                    if (adapterPosition == 0) {
                        if (ascending) {
                            SortPreferences.setArtistSortOrder(MusicSortDialog.this.activity, 0);
                        } else {
                            SortPreferences.setArtistSortOrder(MusicSortDialog.this.activity, 1);
                        }
                    } else if (adapterPosition == 1) {
                        if (ascending) {
                            SortPreferences.setArtistSortOrder(MusicSortDialog.this.activity, 2);
                        } else {
                            SortPreferences.setArtistSortOrder(MusicSortDialog.this.activity, 3);
                        }
                    } else if (adapterPosition == 2) {
                        if (ascending) {
                            SortPreferences.setArtistSortOrder(MusicSortDialog.this.activity, 4);
                        } else {
                            SortPreferences.setArtistSortOrder(MusicSortDialog.this.activity, 5);
                        }
                    }
                }
                // The listener receives the row index, not the stored order value, and it runs
                // after the preference has been written.
                SortChangeListener sortChangeListener = MusicSortDialog.this.listener;
                if (sortChangeListener != null) {
                    sortChangeListener.onSortChanged(adapterPosition);
                }
                // Dismissing last means every tap closes the dialog, even when the listener is
                // null or sortType matched no branch.
                MusicSortDialog.this.dismiss();
            }
        }
    }
}
