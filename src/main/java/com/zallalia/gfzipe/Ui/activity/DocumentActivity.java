/*
 * Hosts seven document tabs over a ViewPager and switches its toolbar between a plain bar and a
 * selection bar. Select-all and clear requests leave as event-bus posts tagged with the current
 * tab's type string. Favouriting instead edits the current fragment's items directly, stores the
 * favourites list and announces each changed path. currentTab indexes fragments, tabTitles and
 * tabTypes alike, so the three arrays must stay in the same order. Back closes the sort sheet
 * first, then the selection bar, and only then the screen.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.AllDocumentFragment;
import com.zallalia.gfzipe.Ui.fragment.ExcelFragment;
import com.zallalia.gfzipe.Ui.fragment.PdfFragment;
import com.zallalia.gfzipe.Ui.fragment.PptFragment;
import com.zallalia.gfzipe.Ui.fragment.TextFragment;
import com.zallalia.gfzipe.Ui.fragment.WordFragment;
import com.zallalia.gfzipe.Ui.fragment.XmlFragment;

import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.DocumentMenuListener;
import app.listeners.DocumentTabSelectedListener;
import base.BaseActivity;
import butterknife.ButterKnife;
import callbacks.DocumentCallback;
import events.DocResult;
import events.DocumentEvent;
import events.ResultMessage;
import events.TabSelection;
import model.FileItem;
import utils.EventBusHolder;
import utils.PreferenceUtils;
import utils.SortManager;

/**
 * The documents screen: a tab per document kind (All, PDF, Word, Excel, PPT, Text, XML) over a
 * pager of the tab fragments. Its toolbar turns into a selection bar (count, close, select all,
 * favourite) while a tab has a selection; "more" opens the sort sheet.
 */
public class DocumentActivity extends BaseActivity implements DocumentCallback {
    public ImageView ivCheckAll;
    public AppCompatImageView ivClose;
    public ImageView ivFavFill;
    public ImageView ivFavUnfill;
    public AppCompatImageView ivMore;
    public ImageView ivUncheck;
    public RelativeLayout llCheckAll;
    public RelativeLayout llFavourite;
    public RelativeLayout loutSelected;
    public RelativeLayout loutToolbar;
    public TabLayout tabLayout;
    public TextView txtHeaderTitle;
    public AppCompatTextView txtSelect;
    public ViewPager viewpager;
    public SortManager sortManager;
    /**
     * Index into fragments, tabTitles and tabTypes at once; 0 is the All tab.
     */
    public int currentTab = 0;
    /** Select all is on in the current tab. */
    public boolean selectionActive = false;

    /** The tabs in pager order, their titles and the type names their events carry. */
    public ArrayList<PdfFragment> fragments;
    public int[] tabTitles = {R.string.tab_all, R.string.tab_pdf, R.string.tab_word, R.string.tab_excel,
            R.string.tab_ppt, R.string.tab_text, R.string.tab_xml};
    public int[] tabTypes = {R.string.tab_type_selected_All, R.string.tab_type_selected_Pdf, R.string.tab_type_selected_Word,
            R.string.tab_type_selected_Excel, R.string.tab_type_selected_Ppt, R.string.tab_type_selected_Text,
            R.string.tab_type_selected_Xml};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        ButterKnife.bind(this);
        // Every tab is a PdfFragment or a subclass of it, so the favourite and activity-result
        // code can treat them alike; this order must match tabTitles and tabTypes.
        fragments = new ArrayList<>(Arrays.asList(new AllDocumentFragment(this), new PdfFragment(this), new WordFragment(this),
                new ExcelFragment(this), new PptFragment(this), new TextFragment(this), new XmlFragment(this)));
        for (int title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // A limit equal to the page count (7) keeps every tab's fragment alive, so switching tabs
        // does not tear down a tab or drop its selection.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore, the FragmentManager can hand back a recreated fragment instead
                // of the one held in fragments. The listener is reattached and the list entry
                // replaced so that later lookups by currentTab reach the live instance.
                PdfFragment fragment = (PdfFragment) super.instantiateItem(container, position);
                fragment.listener = DocumentActivity.this;
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Swipes move the tab indicator; tab taps go to DocumentTabSelectedListener.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new DocumentTabSelectedListener(this));
        sortManager = new SortManager(this);
        // Start on the plain toolbar with a zero count.
        setToolbarMode(true, false, 0);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            exitSelectionMode();
        } else if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_more) {
            PopupMenu popupMenu = new PopupMenu(this, ivMore);
            popupMenu.getMenuInflater().inflate(R.menu.document_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new DocumentMenuListener(this));
            popupMenu.show();
        } else if (id == R.id.ll_check_all) {
            // Each tap flips select-all for the current tab only; the event carries that tab's
            // type string so the matching fragment can act on it.
            selectionActive = !selectionActive;
            EventBusHolder.getInstance().post(new TabSelection(getString(tabTypes[currentTab]), selectionActive));
        } else if (id == R.id.ll_favourite) {
            toggleFavourite();
        }
    }

    /**
     * Stars the current tab's selected documents, or takes their stars away when the bar shows the
     * filled star; the other screens hear it as ResultMessage.
     */
    public void toggleFavourite() {
        // Adds when the filled star is hidden, removes when it shows.
        boolean favourite = ivFavFill.getVisibility() != View.VISIBLE;
        ArrayList<String> favourites = PreferenceUtils.getFavourites(this);
        if (favourites == null) {
            favourites = new ArrayList<>();
        }
        PdfFragment fragment = fragments.get(currentTab);
        for (FileItem item : fragment.items) {
            if (item.selected) {
                item.favourite = favourite;
                // Removing first keeps each path in the list at most once, and an added path goes
                // to the front. Example: saved [a, b] with b selected and added gives [b, a]; with
                // b removed it gives [a].
                favourites.remove(item.path);
                if (favourite) {
                    favourites.add(0, item.path);
                }
                // Posted once per changed item; the list itself is saved only once, after the
                // loop.
                EventBusHolder.getInstance().post(new ResultMessage(item.path, favourite));
            }
        }
        PreferenceUtils.saveFavourites(this, favourites);
        // Items were changed in place, so the adapter only needs a redraw.
        fragment.pdfAdapter.notifyDataSetChanged();
        ivFavFill.setVisibility(favourite ? View.VISIBLE : View.GONE);
        ivFavUnfill.setVisibility(favourite ? View.GONE : View.VISIBLE);
        Toast.makeText(this, getString(favourite ? R.string.docs_fav_added : R.string.docs_fav_removed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the current tab's selection (the All tab hears it as DocResult, the others as
     * DocumentEvent) and brings the plain toolbar back.
     */
    public void exitSelectionMode() {
        String type = getString(tabTypes[currentTab]);
        EventBusHolder.getInstance().post(new DocumentEvent(type));
        EventBusHolder.getInstance().post(new DocResult(type));
        selectionActive = false;
        setToolbarMode(true, false, 0);
    }

    /** Shows the plain toolbar and/or the selection bar with count selected. */
    public void setToolbarMode(boolean showToolbar, boolean showSelected, int count) {
        loutToolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        loutSelected.setVisibility(showSelected ? View.VISIBLE : View.GONE);
        // The count is put in front of the selected label, even while the selection bar is hidden.
        txtSelect.setText(count + getString(R.string.docs_selected));
    }

    /**
     * As setToolbarMode, and shows the select-all state (checked or not) and the favourite star
     * (filled or empty).
     */
    public void setSelectionMode(boolean showToolbar, boolean showSelected, int count, boolean checkAll, boolean uncheck, boolean favFill) {
        setToolbarMode(showToolbar, showSelected, count);
        ivCheckAll.setVisibility(checkAll ? View.VISIBLE : View.GONE);
        ivUncheck.setVisibility(uncheck ? View.VISIBLE : View.GONE);
        ivFavFill.setVisibility(favFill ? View.VISIBLE : View.GONE);
        ivFavUnfill.setVisibility(favFill ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back undoes the top layer first: the sort sheet, then the selection bar, and only then
        // the screen.
        if (sortManager.sortView.getVisibility() == View.VISIBLE) {
            sortManager.hide();
        } else if (loutSelected.getVisibility() == View.VISIBLE) {
            exitSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    /** The SD card grant (request 300) asked for by a tab's delete or compress goes back to it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 300 is forwarded, and only to the tab shown now, so the tab that asked must
        // still be current when the result arrives.
        if (requestCode == 300) {
            fragments.get(currentTab).onActivityResult(requestCode, resultCode, data);
        }
    }
}
