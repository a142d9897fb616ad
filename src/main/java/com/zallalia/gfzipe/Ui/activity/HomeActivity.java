/*
 * Runs the home screen: a ViewPager of pages, a five-icon shortcut row, a search mode that swaps
 * the home content for a search panel, an adaptive banner ad, and prompt dialogs driven by values
 * in the "USER PREFS" shared preferences. onCreate inflates the layout, binds views with
 * ButterKnife and attaches listener objects that receive this activity, for example those that
 * call setSearchMode. onResume rereads the preference flags every time the screen returns, so the
 * rate and update dialogs can reappear on each resume while their flags stay set. The banner's
 * lifecycle follows the activity's through onResume, onPause and onDestroy.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.SearchFragment;
import com.zallalia.gfzipe.adapter.AdsAdapter;

import app.ads.AdManager;
import app.editor.HomePagerAdapter;
import helpers.AdRequestFactory;
import app.gallery.helpers.DisplayUtils;
import app.listeners.HomeExitListener;
import app.listeners.HomeMenuClickListener;
import app.listeners.HomeSearchClickListener;
import app.listeners.HomeToThanksClickListener;
import app.listeners.MarketLinkClickListener;
import app.listeners.PageChangeListener;
import app.listeners.SearchClickListener;
import app.listeners.SearchOpenClickListener;
import listeners.SearchQueryListener;
import app.listeners.ExitDialogClickListener;
import listeners.UpdateSubmitClickListener;

import model.HomeItem;

import base.BaseActivity;

import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.layout_home)
    public FrameLayout layout_home;
    /**
     * Cleared when a result arrives for request code 1 or 3; nothing in this class sets it to
     * true.
     */
    public boolean isResultPending = false;
    /**
     * Both flags start true, but onResume overwrites them from preferences, with false as the
     * fallback, before reading them.
     */
    public Boolean isRateRequested = true;
    public Boolean isUpdateRequested = true;
    /**
     * Kept as is if the package lookup in onResume throws; otherwise replaced there by the
     * installed app's version code.
     */
    public int versionCode = 12;

    
    @BindView(R.id.dot_1)
    public ImageView dot_1;
    
    @BindView(R.id.dot_2)
    public ImageView dot_2;
    @BindView(R.id.viewPager_vertical)
    public ViewPager viewPager_vertical;
    @BindView(R.id.img_search)
    public ImageView img_search;
    /**
     * Created in onCreate; the lifecycle methods below check it for null before use.
     */
    public AdView adView;
    public FrameLayout bannerContainer;
    @BindView(R.id.txt_title)
    public TextView txt_title;
    @BindView(R.id.serachView)
    public SearchView serachView;
    @BindView(R.id.ic_back)
    public ImageView ic_back;
    @BindView(R.id.rv_itemsList)
    public RecyclerView rv_ItemsList;

    
    @BindView(R.id.search_fragment)
    public FrameLayout search_fragment;
    
    public SearchFragment searchFragment;

    /** The shortcut row's case (HomeMenuClickListener) of each home option ordinal; 0 is none. */
    public static class HomeOptionsOrdinalMap {
        /**
         * Eleven entries: ordinals 0 to 4 map to cases 1 to 5, and ordinals 5 to 10 map to 0.
         */
        public static int[] ordinalIndex = {1, 2, 3, 4, 5, 0, 0, 0, 0, 0, 0};
    }

    @Override
    public void onBackPressed() {
        // layout_home is hidden only in search mode (see setSearchMode). Back therefore first
        // leaves search, and a back press on the home view opens the exit sheet.
        if (layout_home.getVisibility() != View.VISIBLE) {
            setSearchMode(false);
        } else {
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.exitdialog_style);
            dialog.setContentView(R.layout.exitdialog);
            TextView tvExit = dialog.findViewById(R.id.tv_exit);

            TemplateView templateView = dialog.findViewById(R.id.my_template);
            RelativeLayout myTemplate = dialog.findViewById(R.id.ad_rl);
            ImageView bannerimg = dialog.findViewById(R.id.bannerimg);
            FrameLayout framcustom = dialog.findViewById(R.id.framcustom);

            // The native ad fills the sheet's ad views before the sheet is shown.
            AdManager.showNativeAd(HomeActivity.this, templateView, myTemplate, bannerimg, framcustom);


            // Only the exit label gets a listener here. Dismissing the sheet another way, such as
            // back or a swipe, keeps the activity running.
            tvExit.setOnClickListener(new ExitDialogClickListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API level 26 no orientation is requested; on every other level the activity is locked
        // to portrait.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        setContentView(R.layout.activity_main_home);
        // The interstitial is loaded and then immediately asked to show; whether anything appears
        // on this first call is up to AdManager.
        AdManager.loadFbInterstitial(HomeActivity.this);
        AdManager.showInterstitial(HomeActivity.this);
        // Binding must follow setContentView, because the bound ids exist only in the inflated
        // layout; every @BindView field is null before this line.
        ButterKnife.bind(this, getWindow().getDecorView());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        HomePagerAdapter adapter = new HomePagerAdapter(supportFragmentManager, this);
        viewPager_vertical.setAdapter(adapter);
        // An offscreen limit of 2 keeps up to two pages on each side of the current one alive, and
        // the pager opens on index 1, the second page.
        viewPager_vertical.setOffscreenPageLimit(2);
        viewPager_vertical.setCurrentItem(1);
        viewPager_vertical.addOnPageChangeListener(new PageChangeListener(HomeActivity.this));
        img_search.setOnClickListener(new SearchOpenClickListener(this));
        ic_back.setOnClickListener(new HomeSearchClickListener(this));

        // The last HomeItem argument runs 1 to 5 in list order, the same values as the non-zero
        // entries of HomeOptionsOrdinalMap.
        ArrayList<HomeItem> itemsList = new ArrayList<>();
        itemsList.add(new HomeItem(1, getString(R.string.gallery), getString(R.string.gallery), getDrawable(R.drawable.ic_image_home), 1));
        itemsList.add(new HomeItem(1, getString(R.string.tab_title_music), getString(R.string.tab_title_music), getDrawable(R.drawable.ic_music_home), 2));
        itemsList.add(new HomeItem(1, getString(R.string.share), getString(R.string.share), getDrawable(R.drawable.ic_share_home), 3));
        itemsList.add(new HomeItem(1, getString(R.string.videos), getString(R.string.videos), getDrawable(R.drawable.ic_video_home), 4));
        itemsList.add(new HomeItem(1, getString(R.string.favourites), getString(R.string.favourites), getDrawable(R.drawable.ic_fav_home), 5));

        // Five columns for five items put every shortcut in one row; a sixth item would wrap to a
        // second row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 5);
        AdsAdapter homeItemsAdapter = new AdsAdapter(this, itemsList);
        homeItemsAdapter.itemClickListener = new HomeMenuClickListener(this);
        rv_ItemsList.setLayoutManager(mLayoutManager);
        rv_ItemsList.setAdapter(homeItemsAdapter);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // search_src_text is the inner EditText of the appcompat SearchView, reached by id so its
        // text and hint can be recolored to black.
        EditText mSearchEditText = (EditText)serachView.findViewById(R.id.search_src_text);
        mSearchEditText.setTextColor(getResources().getColor(R.color.Black));
        mSearchEditText.setHintTextColor(getResources().getColor(R.color.Black));

        serachView.setQueryHint("Search...");
        serachView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        serachView.setIconifiedByDefault(false);

        SearchQueryListener queryListener = new SearchQueryListener(HomeActivity.this);
        // The close button gets SearchClickListener in place of its default behaviour.
        serachView.findViewById(R.id.search_close_btn).setOnClickListener(new SearchClickListener(this));
        serachView.setOnQueryTextListener(queryListener);


        bannerContainer = findViewById(R.id.banner_container);
        adView = new AdView(this);
        SharedPreferences prefs = getSharedPreferences("USER PREFS", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        // The banner's ad unit id is read from preferences under "admbannerid", and the fallback
        // is used when no value is stored.
        String id = prefs.getString("admbannerid", "ca");
        adView.setAdUnitId(id);
        bannerContainer.addView(adView);
        // Banner width in dp, taken from the screen width
        DisplayMetrics adDisplayMetrics = DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        int adWidthPixels = adDisplayMetrics.widthPixels;
        float adDensity = adDisplayMetrics.density;
        // Pixels divided by density give dp, truncated by the int cast: 1080 px at density 2.75 is
        // 392.7, so 392 dp is requested.
        int adWidth = (int) (adWidthPixels / adDensity);
        // The anchored adaptive size picks a banner height suited to that width in the current
        // orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // The builder is created from the view and the chosen size, then the built request starts
        // the load.
        AdRequest.Builder builder = AdRequestFactory.createBuilder(adView, adSize);
        AdRequest request = builder.build();
        adView.loadAd(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumed after the base class resumes, mirroring onPause, which pauses the banner before
        // the base call.
        if (adView != null) { adView.resume(); }
        SharedPreferences prefs = getSharedPreferences("USER PREFS", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        // A true "getremovepckg" flag opens the rate dialog; a missing key reads as false, so no
        // dialog opens.
        isRateRequested = prefs.getBoolean("getremovepckg", false);
        SharedPreferences prefs5 = getSharedPreferences("USER PREFS", MODE_PRIVATE);
        SharedPreferences.Editor ed5 = prefs5.edit();
        isUpdateRequested = prefs5.getBoolean("updatebul", false);

        SharedPreferences prefs4 = getSharedPreferences("USER PREFS", MODE_PRIVATE);
        SharedPreferences.Editor ed4 = prefs4.edit();
        String getpackgn = prefs4.getString("packgname", "com.android");
        if (isRateRequested) {
            SharedPreferences prefs3 = getSharedPreferences("USER PREFS", MODE_PRIVATE);
            SharedPreferences.Editor ed3 = prefs3.edit();
            // The package name passed to the market link listener, "com.android" when none is
            // stored.
            String getpackgn3 = prefs3.getString("packgname", "com.android");
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HomeActivity.this, R.style.exitdialog_style);
            View layout = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_rate, null);
            builder.setView(layout);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
            // Not cancelable, so back and outside taps leave it open. Its two labels, wired to
            // listeners that receive the dialog, are the way out.
            dialog.setCancelable(false);
            TextView ignore = (TextView) layout.findViewById(R.id.later);
            TextView submit = (TextView) layout.findViewById(R.id.submit);

            ignore.setOnClickListener(new HomeExitListener(this, dialog));
            submit.setOnClickListener(new MarketLinkClickListener(HomeActivity.this, dialog, getpackgn3));
        }
        try {
            // The installed app's own version code. On NameNotFoundException the previous value
            // stays: 12 on the first resume, or the last successful lookup after that.
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("ijygg", "onCreate: 5");
        // Offer an update when the installed version is older than the stored one
        SharedPreferences prefs8 = getSharedPreferences("USER PREFS", MODE_PRIVATE);
        SharedPreferences.Editor ed8 = prefs8.edit();
        // Example: installed 15 and stored 21 (also the default for an absent key) gives 15 < 21,
        // so the update dialog opens if "updatebul" is true. An installed version of 21 or higher
        // skips it under the default.
        int getpackgn8 = prefs8.getInt("Updateversionnum", 21);
        if (versionCode < getpackgn8) {
            if (isUpdateRequested) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HomeActivity.this, R.style.exitdialog_style);
                // The update prompt reuses the rate dialog's layout, and its later and submit
                // labels get the update listeners. With both flags set, both dialogs show, with
                // this one on top.
                View layout = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_rate, null);
                builder.setView(layout);
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
                dialog.setCancelable(false);
                TextView ignore = (TextView) layout.findViewById(R.id.later);
                TextView submit = (TextView) layout.findViewById(R.id.submit);

                ignore.setOnClickListener(new HomeToThanksClickListener(this, dialog));
                submit.setOnClickListener(new UpdateSubmitClickListener(HomeActivity.this, dialog));

            }

        }

    }

    /**
     * Switches two groups of views in opposite directions. Search mode shows the back icon, the
     * search view and the search panel, and hides the search icon, the title and the home content;
     * false reverses every one.
     */
    public void setSearchMode(boolean isSearch) {
        if (isSearch) {
            ic_back.setVisibility(View.VISIBLE);
            serachView.setVisibility(View.VISIBLE);
            search_fragment.setVisibility(View.VISIBLE);


            img_search.setVisibility(View.GONE);
            txt_title.setVisibility(View.GONE);
            layout_home.setVisibility(View.GONE);

        } else {
            // The query is cleared before hiding, so the search view is empty when it is opened
            // again.
            serachView.setQuery("",true);
            ic_back.setVisibility(View.GONE);
            serachView.setVisibility(View.GONE);
            search_fragment.setVisibility(View.GONE);

            img_search.setVisibility(View.VISIBLE);
            txt_title.setVisibility(View.VISIBLE);
            layout_home.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 3 both clear the pending flag; any other code leaves it unchanged.
        if (requestCode == 1) {
            isResultPending = false;
        }
        if (requestCode == 3) {
            isResultPending = false;
        }
    }


    @Override
    public void onDestroy() {
        // The banner is destroyed before the base class tears down the activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Paused before the base class pauses, the reverse of the order in onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

}
