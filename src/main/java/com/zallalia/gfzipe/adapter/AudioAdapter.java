/*
 * Shows a list of AudioFile entries as rows with the file's extension, name, album art or a music
 * placeholder, selection tick, favourite badge, modified date and folder. onBindViewHolder fills a
 * row only from the items list. Taps and long presses are handled in the nested ViewHolder, which
 * reaches the AudioActivity behind the click handlers, changes that activity's audioList and asks
 * the activity's adapter to redraw. A long press turns on selection for every entry, after which a
 * tap toggles one entry instead of opening the file through a chooser.
 */
package com.zallalia.gfzipe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.AudioActivity;
import com.zallalia.gfzipe.Ui.activity.AudioActivity.AudioItemClickHandler;
import com.zallalia.gfzipe.Ui.activity.AudioActivity.AudioItemLongClickHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.editor.AppCompatImageUtils;
import app.listeners.IntentUtils;
import app.model.AudioFile;
import options.ListOptions;
import util.FileNameUtils;
import views.ViewInflater;

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public slot that the constructor always sets to null.
     */
    public Object tag = null;
    /**
     * A null entry in items is typed TYPE_FOOTER, and any other entry is TYPE_ITEM.
     */
    private static final int TYPE_FOOTER = 1,
            TYPE_ITEM = 0;
    public Context context;
    /**
     * The constructor replaces this empty list with the caller's list itself, so changes made to
     * that list appear here after a notify call.
     */
    public ArrayList<AudioFile> items = new ArrayList<>();
    /**
     * Set from outside; while it is null, row taps do nothing. onClick expects an
     * AudioItemClickHandler here.
     */
    public ClickListener clickListener;
    /**
     * Set from outside; while it is null, long presses are still consumed but change nothing.
     * onLongClick expects an AudioItemLongClickHandler here.
     */
    public LongClickListener longClickListener;

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder viewHolder, int i) {
        // Any exception while binding is printed, and the row keeps whatever was set before the
        // failure, including values left from an earlier entry on a recycled holder.
        try {
            if (getItemViewType(i) == TYPE_ITEM) {
                try {
                    ViewHolder viewHolder2 = (ViewHolder) viewHolder;
                    // The extension is the text after the last dot: "song.mp3" gives "mp3". A name
                    // with no dot gives lastIndexOf -1, so substring(0) shows the whole name.
                    viewHolder2.txtMimeType.setText(this.items.get(i).name.substring(this.items.get(i).name.lastIndexOf(".") + 1));
                    // Hidden first so a recycled holder does not keep an earlier row's artwork
                    // when this entry has none.
                    viewHolder2.iv_image.setVisibility(View.GONE);
                    if (this.items.get(i).albumArt != null) {
                        viewHolder2.iv_image.setVisibility(View.VISIBLE);
                        viewHolder2.ivFolder.setVisibility(View.GONE);
                        viewHolder2.cardView.setVisibility(View.GONE);
                        // The later apply with DiskCacheStrategy.ALL replaces the NONE set here.
                        // image_placeholder shows in iv_image until the load ends.
                        Glide.with(this.context).asDrawable().load(this.items.get(i).albumArt).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).placeholder(R.drawable.image_placeholder).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e2, Object obj, Target<Drawable> target, boolean z) {
                                AppCompatImageView appCompatImageView = viewHolder2.ivFolder;
                                AppCompatImageUtils.setImageDrawableFromResource(AudioAdapter.this.context,R.drawable.music_placeholder, appCompatImageView);
                                viewHolder2.ivFolder.setVisibility(View.VISIBLE);
                                viewHolder2.cardView.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                                return false;
                            }
                        }).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder2.iv_image);
                    } else {
                        viewHolder2.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.music_placeholder));
                        viewHolder2.ivFolder.setVisibility(View.VISIBLE);
                        viewHolder2.cardView.setVisibility(View.GONE);
                    }
                    viewHolder2.txtFolderName.setText(this.items.get(i).name);
                    // The tick area shows only in selection mode, and the tick inside it only for
                    // a selected entry; ivUncheck is not changed here.
                    if (this.items.get(i).selectable) {
                        viewHolder2.ll_check.setVisibility(View.VISIBLE);
                        if (this.items.get(i).selected) {
                            viewHolder2.ivCheck.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder2.ivCheck.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder2.ll_check.setVisibility(View.GONE);
                    }
                    // Picks at most one badge. The test reads ivFolder as it was set earlier in
                    // this bind. Without album art, ivFolder is VISIBLE and iv_fav_other_file
                    // shows. With album art, ivFolder was set GONE, so iv_fav_image shows even if
                    // the Glide load fails later and makes the folder icon visible.
                    if (!this.items.get(i).favourite) {
                        viewHolder2.iv_fav_image.setVisibility(View.GONE);
                        viewHolder2.iv_fav_file.setVisibility(View.GONE);
                        viewHolder2.iv_fav_other_file.setVisibility(View.GONE);
                    } else if (viewHolder2.ivFolder.getVisibility() == View.VISIBLE) {
                        viewHolder2.iv_fav_file.setVisibility(View.GONE);
                        viewHolder2.iv_fav_image.setVisibility(View.GONE);
                        viewHolder2.iv_fav_other_file.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder2.iv_fav_image.setVisibility(View.VISIBLE);
                        viewHolder2.iv_fav_file.setVisibility(View.GONE);
                        viewHolder2.iv_fav_other_file.setVisibility(View.GONE);
                    }
                    // The pattern comes from the key_date_formate string. dateModified is boxed to
                    // a Long, which DateFormat.format(Object) reads as milliseconds since the
                    // epoch. A new formatter is built for each bind.
                    viewHolder2.txtDateTime.setText(new SimpleDateFormat(this.context.getString(R.string.key_date_formate)).format(Long.valueOf(this.items.get(i).dateModified)));
                    viewHolder2.txtFolderItem.setText(FileNameUtils.format(this.items.get(i).folderPath));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts null entries too, so each null becomes a position of TYPE_FOOTER.
        return this.items.size();
    }

    @Override
    public int getItemViewType( int i) {
        return this.items.get(i) == null ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        // Only TYPE_ITEM has a layout, so items must hold no null entry while shown; a footer
        // position reaches the throw below.
        if (i == TYPE_ITEM) {
            return new ViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_storage_list, viewGroup, false));
        }
        throw new RuntimeException(new StringBuilder("there is no type that matches the type ").append(i).append(" + make sure your using types correctly").toString());
    }

    /**
     * Keeps the caller's list itself rather than a copy; clickListener and longClickListener stay
     * null until assigned.
     */
    public AudioAdapter(Context context, ArrayList<AudioFile> arrayList,  Object obj, ListOptions listOptions) {
        this.context = context;
        this.items = arrayList;
        this.tag = null;
    }

    /**
     * Declares no methods. onClick casts any non-null value to AudioItemClickHandler, so another
     * implementation would throw ClassCastException.
     */
    public interface ClickListener
    {
    }


    /**
     * Declares no methods; onLongClick casts any non-null value to AudioItemLongClickHandler.
     */
    public interface LongClickListener
    {
    }


    /**
     * Holds one row's widgets, filled by ButterKnife.bind in the constructor, and routes that
     * row's taps and long presses to AudioActivity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.iv_check)
        public AppCompatImageView ivCheck;
        @BindView(R.id.iv_folder)
        public AppCompatImageView ivFolder;
        @BindView(R.id.iv_uncheck)
        public AppCompatImageView ivUncheck;
        @BindView(R.id.iv_fav_file)
        public ImageView iv_fav_file;
        @BindView(R.id.iv_fav_image)
        public ImageView iv_fav_image;
        @BindView(R.id.iv_fav_other_file)
        public ImageView iv_fav_other_file;
        @BindView(R.id.iv_image)
        public AppCompatImageView iv_image;
        @BindView(R.id.ll_check)
        public RelativeLayout ll_check;
        @BindView(R.id.card_view)
        public CardView cardView;
        @BindView(R.id.txt_date_time)
        public AppCompatTextView txtDateTime;
        @BindView(R.id.txt_folder_item)
        public AppCompatTextView txtFolderItem;
        @BindView(R.id.txt_folder_name)
        public AppCompatTextView txtFolderName;
        @BindView(R.id.txt_mime_type)
        public AppCompatTextView txtMimeType;

        @Override
        public void onClick( View view) {
            // This reads audioActivity.audioList, not this adapter's items, at index f(). The two
            // lists must line up.
            ClickListener clickListener = AudioAdapter.this.clickListener;
            if (clickListener != null) {
                int adapterPosition = getAdapterPosition();
                // NO_POSITION means the row is being removed or is not yet laid out; returning
                // here avoids reading audioList at -1.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                AudioItemClickHandler audioItemClickHandler = (AudioItemClickHandler) clickListener;
                AudioActivity audioActivity = audioItemClickHandler.activity;
                // In selection mode a tap flips selected, redraws every row through the activity's
                // adapter, and then calls refreshView to update the activity; the file is not
                // opened.
                if (audioActivity.audioList.get(adapterPosition).selectable) {
                    if (audioActivity.audioList.get(adapterPosition).selected) {
                        audioActivity.audioList.get(adapterPosition).selected = false;
                    } else {
                        audioActivity.audioList.get(adapterPosition).selected = true;
                    }
                    audioActivity.adapter.notifyDataSetChanged();
                    audioActivity.refreshView();
                    return;
                }
                File file = new File(audioActivity.audioList.get(adapterPosition).path);
                // The content URI authority is the package name followed by the tag_provider
                // string. It must name a FileProvider registered for the app, or getUriForFile
                // throws.
                Uri fromFile = FileProvider.getUriForFile(audioActivity, audioActivity.getPackageName() + audioActivity.getString(R.string.tag_provider), file);
                Intent intent = new Intent("android.intent.action.VIEW");
                IntentUtils.setDataAndFlags(file, intent, fromFile, 1);
                audioActivity.startActivity(Intent.createChooser(intent, "Open with"));
            }
        }

        @Override
        public boolean onLongClick( View view) {
            // Every path returns true, so the long press is always consumed and no click follows
            // it.
            LongClickListener longClickListener = AudioAdapter.this.longClickListener;
            if (longClickListener == null) {
                return true;
            }
            AudioItemLongClickHandler audioItemLongClickHandler = (AudioItemLongClickHandler) longClickListener;
            AudioActivity audioActivity = audioItemLongClickHandler.activity;
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return true;
            }
            // The pressed entry becomes selected, then every non-null entry becomes selectable,
            // which turns on selection mode; null entries are skipped.
            audioActivity.audioList.get(getAdapterPosition()).selected = true;
            for (int i = 0; i < audioActivity.audioList.size(); i++) {
                if (audioActivity.audioList.get(i) != null) {
                    audioActivity.audioList.get(i).selectable = true;
                }
            }
            // Rebinding all rows makes each one show its tick area.
            audioActivity.adapter.notifyDataSetChanged();
            audioActivity.refreshView();
            return true;
        }

        public ViewHolder(View view) {
            super(view);
            // Binding must come first, because the widget fields are null until ButterKnife.bind
            // returns.
            ButterKnife.bind(this, view);

            // Both radio images are set once per holder, so onBindViewHolder only toggles
            // visibility.
            AppCompatImageView appCompatImageView = this.ivUncheck;
            AppCompatImageUtils.setImageDrawableFromResource(AudioAdapter.this.context,R.drawable.ic_radio_btn_unseleted,appCompatImageView);
            AppCompatImageView appCompatImageView2 = this.ivCheck;
            AppCompatImageUtils.setImageDrawableFromResource(AudioAdapter.this.context,R.drawable.ic_radio_btn_selected, appCompatImageView2);
            this.iv_fav_image.setImageDrawable(AudioAdapter.this.context.getResources().getDrawable(R.drawable.ic_fav_fill));
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }
    }
}
