/*
 * Builds its four children in code and starts hidden. show fills the fields from a tab and raises
 * the keyboard, and hide lowers it. save writes a trimmed name and address through the quick start
 * manager and closes the form only when that call reports success. The bookmarks button hides the
 * form and posts an event on the bus that carries no page data.
 */
package com.fennenex.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fennenex.browser.R;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.StartAddEditBookmarkActivity;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.SoftKeyboard;
import com.fennenex.browser.utils.StrUtil;

import org.chromium.chrome.browser.tab.Tab;

/**
 * Popup form that adds a page to the quick start favorites: name and address are filled from the
 * tab, can be edited, and the add button saves them; the bookmarks button hands the page to the
 * add-bookmark screen instead.
 */
public class AddPageView extends LinearLayout {
    private final EditText nameText;
    private final EditText urlText;

    public AddPageView(Context context) {
        this(context, null);
    }

    public AddPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are stacked top to bottom in the order they are added: name, address, add
        // button, bookmarks button.
        setOrientation(VERTICAL);
        nameText = new EditText(context);
        nameText.setHint(R.string.ntent_quick_start_add_page_title);
        urlText = new EditText(context);
        urlText.setHint(R.string.ntent_quick_start_add_page_url);
        Button addButton = new Button(context);
        addButton.setText(R.string.ntent_quick_start_add_page_button);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // The page can go to the bookmarks instead: the browser opens the add-bookmark screen for the tab.
        Button bookmarksButton = new Button(context);
        bookmarksButton.setText(R.string.ntent_web_add_page_bookmarks);
        bookmarksButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                OttoBus.getInstance().post(new StartAddEditBookmarkActivity());
            }
        });
        addView(nameText);
        addView(urlText);
        addView(addButton);
        addView(bookmarksButton);
        // Hidden until show is called, so isShowing is false right after construction.
        setVisibility(GONE);
    }

    public void show(Tab tab, boolean focusOnName) {
        // A null tab empties both fields, so no text is left over from an earlier showing.
        nameText.setText(tab != null ? tab.getTitle() : "");
        urlText.setText(tab != null ? tab.getUrl() : "");
        setVisibility(VISIBLE);
        // focusOnName chooses which field gets focus and the keyboard; false targets the address.
        EditText focused = focusOnName ? nameText : urlText;
        focused.requestFocus();
        SoftKeyboard.show(getContext(), focused);
    }

    public void hide() {
        // The keyboard is hidden only when the form was visible; on an already hidden form, hide
        // just keeps it GONE.
        if (isShowing()) {
            SoftKeyboard.hide(getContext(), this);
        }
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    final void save() {
        String name = nameText.getText().toString().trim();
        String url = urlText.getText().toString().trim();
        // Both values are trimmed first. If either is then empty, for example a name of three
        // spaces, nothing is saved and no toast is shown.
        if (StrUtil.safeEmpty(name) || StrUtil.safeEmpty(url)) {
            return;
        }
        boolean saved = DbManager.getQuickStartManager().saveEntry(url, name);
        Toast.makeText(getContext(), saved ? R.string.ntent_quick_start_add_page : R.string.ntent_quick_start_add_page_error,
                Toast.LENGTH_SHORT).show();
        // On failure the form stays open with the typed text, so the user can edit it and try
        // again.
        if (saved) {
            hide();
        }
    }
}
