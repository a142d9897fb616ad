/*
 * Dialog with a name field and cancel and submit rows, used to create a playlist or, when
 * isEditMode is set, to edit the given Playlist. onCreate binds the views and passes the dialog
 * itself to CreateCancelClickListener and CreateSubmitClickListener, which can then reach its
 * fields, database and callback. It then fills the field and submit label according to the mode.
 */
package com.zallalia.gfzipe.music.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.database.models.AppDatabase;

import listeners.CreateCancelClickListener;
import listeners.CreateSubmitClickListener;

import callbacks.ActionCallback;

import models.Playlist;
import models.SongItem;

import java.util.ArrayList;

public class CreatePlayListDialog extends Dialog {
    public Activity activity;

    /**
     * Read only in onCreate. This flag and playList must be set before the dialog is first shown,
     * and later changes do not update the field or the label.
     */
    public boolean isEditMode = false;
    public Playlist playList;
    @BindView(R.id.et_playlistName)
    public TextInputEditText et_playlistName;

    @BindView(R.id.li_cancel)
    public LinearLayout li_cancel;
    @BindView(R.id.li_submit)
    public LinearLayout li_submit;


    @BindView(R.id.txt_submit)
    public TextView txt_submit;



    public AppDatabase database;


    /**
     * The constructor replaces this empty list with the caller's own list rather than a copy, so
     * both share changes.
     */
    public ArrayList<SongItem> existingPlayLists = new ArrayList<>();
    public ActionCallback callback;

    public CreatePlayListDialog(Activity activity,
                                ArrayList<SongItem> existingPlayLists,
                                ActionCallback callback) {
        super(activity, R.style.WideDialog2);
        this.activity = activity;
        database = AppDatabase.getInstance(activity);
        this.existingPlayLists = existingPlayLists;
        this.callback = callback;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.create_playlist_dialog);

        // Bound before the listeners are attached, since the click rows come from this binding.
        ButterKnife.bind(this, getWindow().getDecorView());

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);


        li_cancel.setOnClickListener(new CreateCancelClickListener(this));

        li_submit.setOnClickListener(new CreateSubmitClickListener(this));


        if (isEditMode) {
            // playList must be non-null in edit mode. Concatenating its name with an empty string
            // turns it into text for the field.
            et_playlistName.setText(playList.name + "");
            txt_submit.setText(activity.getString(R.string.save));
        } else {
            txt_submit.setText(activity.getString(R.string.ok));
        }

    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);


    }


}
