/*
 * Builds the quick-start add-page list: a title field, a URL field, an invisible filler, a history
 * heading and then the history child's rows, at slots 0 to 4. Typed text is kept in mUrlTitle or
 * mUrl and is also written into the entered URL of the listener, which must be an
 * AddURLView.UrlEntry. Each URL edit runs BookmarkValidator and enables the activity's add button
 * only for a valid address. Focusing either field records an analytics test event.
 */
package com.fennenex.browser.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.bookmarks.bookmark.BookmarkValidator;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.ui.view.AddURLView;

public class QuickStartCompositeAdapter extends BaseCompositeAdapter {

	public static final int VIEW_TYPE_URL_TITLE = 0;

	public static final int VIEW_TYPE_URL = 1;
	
	public static final int VIEW_TYPE_FILLER_VIEW = 2;

	public static final int VIEW_TYPE_HISTORY_TITLE = 3;

	public static final int VIEW_TYPE_HISTORY_ADAPTER = 4;


	/**
	 * Stored as the marker interface but cast to AddURLView.UrlEntry on each keystroke, so any
	 * other implementation fails with ClassCastException.
	 */
	TextUpdateListener textUpdateListener;

	/**
	 * These hold typed text so a field rebuilt by createView is refilled; both start empty.
	 */
	String mUrlTitle = "";

	String mUrl = "";
	
	/**
	 * These are ascending and, with history type 4, cover slots 0 to 4, so the range map's types
	 * equal these constants; e.g. with 2 history rows, positions 0 to 3 are fixed rows and 4 and 5
	 * are history.
	 */
	private static int[] getCustomViewTypes() {
		int[] types = new int[] { VIEW_TYPE_URL_TITLE, VIEW_TYPE_URL, VIEW_TYPE_FILLER_VIEW, VIEW_TYPE_HISTORY_TITLE };
		return types;
	}

	public static int[] getAdapterViewTypes() {
		return new int[] { VIEW_TYPE_HISTORY_ADAPTER };
	}
	
	public QuickStartCompositeAdapter(Context context, ArrayListAdapter[] adapters, TextUpdateListener textUpdateListener) {
		super(context, getCustomViewTypes(), getAdapterViewTypes(), adapters);
		this.textUpdateListener = textUpdateListener;

	}

	private void setUpUrlTitleText(EditText urlTitle) {

		// The text is set before the watcher is added, so restoring it does not fire
		// onTextChanged.
		urlTitle.setText(mUrlTitle);
		urlTitle.setHint(mContext.getString(R.string.ntent_quick_start_add_page_title));
		urlTitle.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		
		
		urlTitle.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence text, int arg1, int arg2, int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
				AddURLView.UrlEntry urlEntry = (AddURLView.UrlEntry) textUpdateListener;
				urlEntry.getEnteredURL().title = text.toString();
				// Both copies are updated on every change so the listener's entry and this adapter
				// stay in step.
				mUrlTitle = text.toString();
			}

		});
		urlTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {  
            @Override  
            public void onFocusChange(View v, boolean hasFocus) {  
                if (hasFocus){
        			// The argument tells the title field apart from the URL field; one event is
        			// added each time focus is gained.
        			AnalyticsModel event = Analytics.EVENT_ADD_QUICKSTART_TEXTBOX_TAPPED.createEvent("title");
        			DbManager.getAnalyticsManager().addTestEvent(event); 
                }  
            }  
        });

	}

	private void setUpUrlText(EditText url) {

		url.setText(mUrl);
		url.setImeOptions(EditorInfo.IME_ACTION_DONE);
		url.setHint(mContext.getString(R.string.ntent_quick_start_add_page_url));
		url.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence text, int arg1, int arg2, int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
				AddURLView.UrlEntry urlEntry = (AddURLView.UrlEntry) textUpdateListener;
				String urlText = text.toString();
				urlEntry.getEnteredURL().address = urlText;
				mUrl = urlText;

				// Only the address is checked; no title is given to the validator.
				BookmarkValidator bookmarkValidator = new BookmarkValidator(null, text.toString());

				Button saveTextView = null;
				// The context must be an Activity; the button is looked up on each keystroke, and
				// when it is absent the edit is still stored.
				saveTextView = (Button) ((Activity)mContext).findViewById(R.id.quick_start_add_button);

				if (bookmarkValidator.isBookmarkValid()) {
					if (saveTextView != null) {
						saveTextView.setEnabled(true);
					}
				} else {
					if (saveTextView != null) {
						saveTextView.setEnabled(false);
					}
				}
			}

		});
		
		url.setOnFocusChangeListener(new View.OnFocusChangeListener() {  
            @Override  
            public void onFocusChange(View v, boolean hasFocus) {  
                if (hasFocus){
    				AnalyticsModel event = Analytics.EVENT_ADD_QUICKSTART_TEXTBOX_TAPPED.createEvent("url");
    				DbManager.getAnalyticsManager().addTestEvent(event);     				
                }  
            }  
        });
		
		
		
	}

	@Override
	protected android.view.View createView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = null;

		switch (getItemViewType(position)) {
		case VIEW_TYPE_HISTORY_ADAPTER:
			// E.g. the history span starts at 4, so position 6 is history index 2.
			int historyPositionAdapter = convertPositionForAdapter(position);
			view = mAdapters[0].createView(position - historyPositionAdapter, convertView, parent);
			break;
		case VIEW_TYPE_URL_TITLE:
			// Fields are inflated fresh on each call and the offered view is ignored, so each new
			// EditText gets its own watchers.
			EditText urlTitleEditText = (EditText) inflater.inflate(R.layout.ntent_row_edit_text, parent, false);
			view = urlTitleEditText;
			// This call replaces the whole input type with plain text and the no-suggestions flag.
			urlTitleEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) ;
			
			setUpUrlTitleText(urlTitleEditText);
			
			break;
		case VIEW_TYPE_URL:
			EditText urlEditText = (EditText) inflater.inflate(R.layout.ntent_row_edit_text, parent, false);
			view = urlEditText;
			urlEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) ;
			setUpUrlText(urlEditText);
			
			break;
		case VIEW_TYPE_HISTORY_TITLE:
			view = (TextView) inflater.inflate(R.layout.ntent_row_title, parent, false);
			((TextView)view).setText(mContext.getString(R.string.ntent_quick_start_add_page_choose_from_history));
			break;
		case VIEW_TYPE_FILLER_VIEW:
			view = new View(mContext);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)mContext.getResources().getDimension(R.dimen.filler_view_height));
			view.setLayoutParams(params);
			// INVISIBLE rather than GONE, so the blank row still takes up the filler height.
			view.setVisibility(View.INVISIBLE);
			break;
		// A position outside every span returns a null view.
		default:
			break;
		}

		return view;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;

		switch (getItemViewType(position)) {
		case VIEW_TYPE_HISTORY_ADAPTER:
			int historyPositionAdapter = convertPositionForAdapter(position);
			obj = mAdapters[0].getItem(position - historyPositionAdapter);
			break;

		// The fixed rows carry no item and give null.
		default:
			break;
		}

		return obj;
	}

	/**
	 * Has no methods; it only marks the object that the watchers cast to AddURLView.UrlEntry.
	 */
	public static interface TextUpdateListener {

	}

	/**
	 * The value is only stored; a field already shown keeps its text until createView builds it
	 * again.
	 */
	public void setUrlTitle(String title) {
		mUrlTitle = title;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getUrlTitle() {
		return mUrlTitle;
	}
}
