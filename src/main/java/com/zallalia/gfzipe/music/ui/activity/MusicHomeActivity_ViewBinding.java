/*
 * Wires MusicHomeActivity's view fields to the views in its inflated layout. The constructor looks
 * up each id under the given root view, casts the view to the field's declared type and stores it
 * straight into the activity's field. Each lookup uses ButterKnife's required-view helper, so a
 * missing id or a view of the wrong class throws during construction, with the quoted field name
 * in the message. Binding happens once, when the constructor runs, and unbind is empty, so the
 * activity's fields keep their references afterwards.
 */
package com.zallalia.gfzipe.music.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zallalia.gfzipe.Gallery.utils.MyTabLayout;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.utils.CustomViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MusicHomeActivity_ViewBinding implements Unbinder {
    /**
     * Nothing is cleared here: the fields set by the constructor stay assigned after unbind, and
     * no listeners were attached that would need removing.
     */
    @Override
    public void unbind() {
    }

    /**
     * The view argument is the root searched for every id, so all 34 ids must live under it. The
     * order of the assignments does not matter, since no lookup depends on another.
     */
    public MusicHomeActivity_ViewBinding(MusicHomeActivity musicHomeActivity, View view) {
        // Every line follows one pattern: findRequiredView fetches the view by id, castView checks
        // it against the class, and the two quoted descriptions only feed the error text.
        musicHomeActivity.frame_search = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.frame_search, "field 'frame_search'"), R.id.frame_search, "field 'frame_search'", FrameLayout.class);
        musicHomeActivity.frame_sub = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.frame_sub, "field 'frame_sub'"), R.id.frame_sub, "field 'frame_sub'", FrameLayout.class);
        musicHomeActivity.imgMore = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.imgMore, "field 'imgMore'"), R.id.imgMore, "field 'imgMore'", ImageView.class);
        musicHomeActivity.imgPlaynext = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.imgPlaynext, "field 'imgPlaynext'"), R.id.imgPlaynext, "field 'imgPlaynext'", ImageView.class);
        musicHomeActivity.img_close = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_close, "field 'img_close'"), R.id.img_close, "field 'img_close'", ImageView.class);
        musicHomeActivity.img_search = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_search, "field 'img_search'"), R.id.img_search, "field 'img_search'", ImageView.class);
        musicHomeActivity.imgaddToQueue = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.imgaddToQueue, "field 'imgaddToQueue'"), R.id.imgaddToQueue, "field 'imgaddToQueue'", ImageView.class);
        musicHomeActivity.ivAddToPlaylist = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.ivAddToPlaylist, "field 'ivAddToPlaylist'"), R.id.ivAddToPlaylist, "field 'ivAddToPlaylist'", ImageView.class);
        musicHomeActivity.ivFavouritesSong = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.ivFavouritesSong, "field 'ivFavouritesSong'"), R.id.ivFavouritesSong, "field 'ivFavouritesSong'", ImageView.class);
        // From here on, several fields do not share their id's name: ivNext reads R.id.ivNextSong
        // and ivPrevious reads R.id.ivPreviousSong. Renaming a field or a layout id therefore has
        // to be done on both sides separately.
        musicHomeActivity.ivNext = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.ivNextSong, "field 'ivNext'"), R.id.ivNextSong, "field 'ivNext'", ImageView.class);
        // ivPlayPause is bound to R.id.ivPlayPauseButton, while the id R.id.ivPlayPause goes to
        // ivPlayPauseLibrary on the next line. Swapping the ids would hand each field the other's
        // view.
        musicHomeActivity.ivPlayPause = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.ivPlayPauseButton, "field 'ivPlayPause'"), R.id.ivPlayPauseButton, "field 'ivPlayPause'", ImageView.class);
        musicHomeActivity.ivPlayPauseLibrary = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.ivPlayPause, "field 'ivPlayPauseLibrary'"), R.id.ivPlayPause, "field 'ivPlayPauseLibrary'", ImageView.class);
        musicHomeActivity.ivPlayingSongImage = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.ivPlayingSongImage, "field 'ivPlayingSongImage'"), R.id.ivPlayingSongImage, "field 'ivPlayingSongImage'", ImageView.class);
        musicHomeActivity.ivPrevious = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.ivPreviousSong, "field 'ivPrevious'"), R.id.ivPreviousSong, "field 'ivPrevious'", ImageView.class);
        musicHomeActivity.ivShuffleSong = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.ivShuffleSong, "field 'ivShuffleSong'"), R.id.ivShuffleSong, "field 'ivShuffleSong'", ImageView.class);
        // ivSongImage is bound from R.id.civSongPhoto and is only checked against ImageView, so
        // any ImageView subclass in the layout passes the cast.
        musicHomeActivity.ivSongImage = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.civSongPhoto, "field 'ivSongImage'"), R.id.civSongPhoto, "field 'ivSongImage'", ImageView.class);
        musicHomeActivity.iv_back = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'", ImageView.class);
        musicHomeActivity.rlBannerAds = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.rlBannerAds, "field 'rlBannerAds'"), R.id.rlBannerAds, "field 'rlBannerAds'", RelativeLayout.class);
        // rlPlayingSong reads the id rlPlayingSong1, not rlPlayingSong.
        musicHomeActivity.rlPlayingSong = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.rlPlayingSong1, "field 'rlPlayingSong'"), R.id.rlPlayingSong1, "field 'rlPlayingSong'", RelativeLayout.class);
        musicHomeActivity.rlPlayingSongActivityLayout = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.rlPlayingSongActivityLayout, "field 'rlPlayingSongActivityLayout'"), R.id.rlPlayingSongActivityLayout, "field 'rlPlayingSongActivityLayout'", RelativeLayout.class);
        // rl_top_main is cast to CoordinatorLayout despite its prefix, so a RelativeLayout with
        // that id would fail the cast.
        musicHomeActivity.rl_top_main = (CoordinatorLayout) Utils.castView(Utils.findRequiredView(view, R.id.rl_top_main, "field 'rl_top_main'"), R.id.rl_top_main, "field 'rl_top_main'", CoordinatorLayout.class);
        // seekBar comes from R.id.sbSongDuration, and tvDuration below comes from
        // R.id.tvSongTotalTime.
        musicHomeActivity.seekBar = (SeekBar) Utils.castView(Utils.findRequiredView(view, R.id.sbSongDuration, "field 'seekBar'"), R.id.sbSongDuration, "field 'seekBar'", SeekBar.class);
        // The field and the id are both spelled serachView. The class is the AndroidX SearchView,
        // not the framework one, so the layout must use the AndroidX widget.
        musicHomeActivity.serachView = (SearchView) Utils.castView(Utils.findRequiredView(view, R.id.serachView, "field 'serachView'"), R.id.serachView, "field 'serachView'", SearchView.class);
        // slidingUpPanelLayout is looked up as R.id.slidingPanel.
        musicHomeActivity.slidingUpPanelLayout = (SlidingUpPanelLayout) Utils.castView(Utils.findRequiredView(view, R.id.slidingPanel, "field 'slidingUpPanelLayout'"), R.id.slidingPanel, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
        // sliding_tabs and viewpager use the app's own MyTabLayout and CustomViewPager classes, so
        // a plain TabLayout or ViewPager in the layout would fail the cast.
        musicHomeActivity.sliding_tabs = (MyTabLayout) Utils.castView(Utils.findRequiredView(view, R.id.sliding_tabs, "field 'sliding_tabs'"), R.id.sliding_tabs, "field 'sliding_tabs'", MyTabLayout.class);
        // toolBarSelected must be the AndroidX Toolbar for the same reason: a framework Toolbar
        // would fail the cast.
        musicHomeActivity.toolBarSelected = (Toolbar) Utils.castView(Utils.findRequiredView(view, R.id.toolBarSelected, "field 'toolBarSelected'"), R.id.toolBarSelected, "field 'toolBarSelected'", Toolbar.class);
        musicHomeActivity.tools_searchCard = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.tools_searchCard, "field 'tools_searchCard'"), R.id.tools_searchCard, "field 'tools_searchCard'", RelativeLayout.class);
        musicHomeActivity.tvArtistName = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvArtistName, "field 'tvArtistName'"), R.id.tvArtistName, "field 'tvArtistName'", TextView.class);
        musicHomeActivity.tvDuration = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvSongTotalTime, "field 'tvDuration'"), R.id.tvSongTotalTime, "field 'tvDuration'", TextView.class);
        musicHomeActivity.tvPlayingSongName = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvPlayingSongName, "field 'tvPlayingSongName'"), R.id.tvPlayingSongName, "field 'tvPlayingSongName'", TextView.class);
        musicHomeActivity.tvSongName = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvSongName, "field 'tvSongName'"), R.id.tvSongName, "field 'tvSongName'", TextView.class);
        musicHomeActivity.tvSongPlayedTime = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvSongPlayedTime, "field 'tvSongPlayedTime'"), R.id.tvSongPlayedTime, "field 'tvSongPlayedTime'", TextView.class);
        musicHomeActivity.txtCount = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txtCount, "field 'txtCount'"), R.id.txtCount, "field 'txtCount'", TextView.class);
        musicHomeActivity.viewpager = (CustomViewPager) Utils.castView(Utils.findRequiredView(view, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    }
}
