package com.fennenex.browser.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;

import java.util.ArrayList;
import java.util.List;

import org.chromium.chrome.browser.download.DownloadInfo;
import org.chromium.chrome.browser.download.DownloadManagerService;

/**
 * Downloads screen opened from the menu: lists the files the download service has downloaded,
 * by file name, or an empty text when there are none.
 */
@ContentView("ntent_activity_download")
public class DownloadActivity extends BaseActivity {

	@InjectView("activityToolbar")
	Toolbar mToolbar;

	@InjectView("searchViewToolbar")
	SearchView searchView;

	@InjectView("downloadsListView")
	ListView downloadsListView;

	@InjectView("emptyText")
	TextView emptyText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		searchView.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Read again on every resume, so downloads finished meanwhile are listed.
		List<String> names = new ArrayList<String>();
		for (DownloadInfo info : DownloadManagerService.getDownloadManagerService(this).getAllDownloads(false)) {
			names.add(info.getFileName());
		}
		downloadsListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		emptyText.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
