/*
 * Hosts the browser's overflow popup menu: it inflates a layout holding a background view, a
 * button and a vertical list, fills the list with one text row per menu entry, and animates itself
 * into or out of a parent frame supplied through setParentView. togglePopupMenu is the entry
 * point, and it treats any child in that parent as the open menu, so the parent must hold nothing
 * else. Each entry's click object is handed this holder and its row. Tab-layout events from the
 * bus set a flag under which toggling only dismisses.
 */
package com.fennenex.browser.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.animation.Animator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.animation.AnimationFactory;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.TabSelectedEvent;
import com.fennenex.browser.bus.event.UpdateTabLayoutEvent;
import com.fennenex.browser.popupmenu.PopupBaseImpl;
import com.fennenex.browser.popupmenu.PopupManager;
import com.fennenex.browser.popupmenu.PopupMenuEntry;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.ui.activity.BrowserActivity;
import com.fennenex.browser.utils.GlobalUtils;

import java.util.ArrayList;
import java.util.List;

import org.chromium.chrome.browser.tab.Tab;

public class PopupMenuHolder extends FrameLayout implements EventReceiver {

	private BrowserActivity mBrowserActivity;
	/**
	 * Frame the holder is added to and removed from; it must be set through setParentView before
	 * togglePopupMenu or dismiss, which both use it without a null check.
	 */
	FrameLayout mParent;
	private View mPopupMenu;
	/**
	 * Row of the entry named "share"; if no entry has that name it stays null and the visibility
	 * update is skipped.
	 */
	private View mPopupMenuShareRow;
	private View mOverflowButton;
	private View mBackgroundView;
	private PopupManager mPopupManager;
	/**
	 * Set from UpdateTabLayoutEvent; while true, togglePopupMenu only dismisses.
	 */
	private boolean isOverviewMode = false;

	/**
	 * Filled from the PopupManager on the first inflation and reused afterwards, so a re-inflated
	 * menu gets the same entry objects; the getter returns this live list.
	 */
	private List<PopupMenuEntry> entryList = new ArrayList<>();

	private View.OnClickListener mTempOverflowListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			togglePopupMenu();
		}
	};
	/**
	 * Tapping the button or the background while the menu is open goes through togglePopupMenu,
	 * which finds the parent occupied and scales the menu out.
	 */
	private View.OnClickListener mBackgroundListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			togglePopupMenu();
		}
	};

	public PopupMenuHolder(Context context) {
		super(context);
		// The cast requires the context to be a BrowserActivity; inflating here means the views
		// exist before the first toggle.
		mBrowserActivity = (BrowserActivity)context;
		addBackgroundView();
	}

	public PopupMenuHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BrowserActivity getBrowserActivity() {
		return mBrowserActivity;
	}

	public void setParentView(FrameLayout view) {
		mParent = view;
	}

	public List<PopupMenuEntry> getEntryList() {
		return entryList;
	}

	public void togglePopupMenu() {
		if(isOverviewMode){
			dismiss();
		}
		else {
			// A non-empty parent means the menu is open, since scaleIn adds this holder there and
			// dismiss and scaleOut empty it.
			boolean isAttached = mParent.getChildCount() > 0;
			// The layout is inflated anew on each opening so rows and the share row's visibility
			// reflect the current entry list and tab.
			if (!isAttached) {
				removeAllViews();
				addBackgroundView();
			}

			Tab currentTab = null;
			if (mBrowserActivity != null && mBrowserActivity.getTabModelSelector() != null) {
				currentTab = mBrowserActivity.getTabModelSelector().getCurrentTab();
			}
			if (!isAttached) {
				// The share row shows only for a tab with no native page whose URL differs from
				// the homepage setting, so a tab sitting on the stored homepage URL hides it.
				if (mPopupMenuShareRow != null && currentTab != null) {
					String startup_url = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_HOMEPAGE);
					boolean isHomepage = currentTab.getUrl().equals(startup_url);
					mPopupMenuShareRow.setVisibility((currentTab.getNativePage() == null &&
							!isHomepage) ? View.VISIBLE : View.GONE);
				}

				mBackgroundView.setVisibility(View.VISIBLE);
				mOverflowButton.setVisibility(View.VISIBLE);
			}

			// Opening attaches the holder at once, while closing empties the parent only when the
			// shrink animation ends, so a toggle during that animation still sees the menu as
			// open.
			if (!isAttached) {
				setVisibility(View.VISIBLE);
				scaleIn();
			} else {
				scaleOut();
			}
		}
	}

	public boolean dismiss() {
		// Returns whether the list was showing, and unlike scaleOut it clears the parent at once
		// with no animation.
		boolean wasVisible = mPopupMenu.getVisibility()==VISIBLE;
		mPopupMenu.setVisibility(View.INVISIBLE);
		mBackgroundView.setVisibility(View.INVISIBLE);
		mOverflowButton.setVisibility(View.INVISIBLE);
		mParent.removeAllViews();
		return wasVisible;
	}

	private void scaleIn() {
		mPopupMenu.setVisibility(View.VISIBLE);
		mParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Grows the list from half to full scale over a duration argument of 200, after making it
		// visible and attaching the holder.
		AnimationFactory.scale(mPopupMenu, 0.5f, 1f, 200,true);
	}

	private void scaleOut() {
		AnimationFactory.scale(mPopupMenu,1,0.5f,200,false, new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				// Removes every child of the parent, not just this holder, which keeps the open
				// check in togglePopupMenu consistent.
				mParent.removeAllViews();
			}
			@Override
			public void onAnimationCancel(Animator animation) {
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
	}

	private void addBackgroundView() {
		// Inflated with a null root, so the layout's own root layout params are not applied; the
		// lookups below search this holder's subtree.
		addView(LayoutInflater.from(getContext()).inflate(R.layout.ntent_overflow_menu, null));
		mBackgroundView = findViewById(R.id.overflow_black_background);
		mPopupMenu = findViewById(R.id.popupMenu);
		mOverflowButton = findViewById(R.id.button_holder);
		mBackgroundView.setVisibility(View.INVISIBLE);
		mPopupMenu.setVisibility(View.INVISIBLE);
		mOverflowButton.setVisibility(View.INVISIBLE);

		mOverflowButton.setOnClickListener(mTempOverflowListener);
		mBackgroundView.setOnClickListener(mBackgroundListener);

		// A new manager is built on each inflation but is read only while entryList is empty.
		mPopupManager = new PopupManager(getContext());
		addMenuEntries();
	}

	// An icon resource of -1 means the entry has no icon
	private Drawable getIconDrawable (int iconResId) {
		if (iconResId == -1) {
			return null;
		}
		// Lollipop and later take a theme argument, and passing null gives the unthemed drawable,
		// as on older releases.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
				getResources().getDrawable(iconResId,null) :
				getResources().getDrawable(iconResId);
	}

	private void addMenuEntries () {
		if (entryList == null || entryList.isEmpty()) {
			entryList = mPopupManager.getMenuEntries();
		}
		for (PopupMenuEntry entry : entryList) {
			TextView row = new TextView(getContext());
			Drawable iconDrawable = null;
			try {
				iconDrawable = getIconDrawable(entry.getIconRes());
				if (iconDrawable != null) {
					// MULTIPLY combines the icon's colours with the tint colour.
					iconDrawable.setColorFilter(
							getResources()
									.getColor(R.color.overflow_menu_icon_drawable_tint_color),
							PorterDuff.Mode.MULTIPLY);
				}
			} catch (Resources.NotFoundException nfe) {
				// A missing icon is logged with the entry name, and the row is still built, just
				// without an icon.
				Exception nfeWithRelevance = new Exception(String.format(
						"Could not find icon resource for %s", entry.getName()));
				nfeWithRelevance.setStackTrace(nfe.getStackTrace());
				nfeWithRelevance.printStackTrace();
			}
			if (iconDrawable != null) {
				row.setCompoundDrawablesWithIntrinsicBounds(iconDrawable,null,null,null);
				row.setCompoundDrawablePadding((int) GlobalUtils.dpTopxs(15));
			}
			row.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.ntent_font_size_small));
			row.setText(entry.getTitle());
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setContentDescription(entry.getName());

			// The click object must be a PopupBaseImpl; on each re-inflation it is handed this
			// holder again and, further down, the new row.
			final PopupBaseImpl popupBaseClick = (PopupBaseImpl)entry.getPopupBaseClick();
			popupBaseClick.setPopupMenuHolder(this);

			// Non-clickable entries are greyed with the hint colour and get no click listener
			// below.
			int textColorId = entry.getPopupBaseClick().isClickable() ?
					R.color.ntent_row_app_menu_text_color :
					R.color.ntent_fragment_omnibar_search_hint_color;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				row.setTextColor(getContext().getResources().getColor(textColorId,null));
			} else {
				row.setTextColor(getContext().getResources().getColor(textColorId));
			}

			// If several entries are named share, the last becomes the share row.
			if (entry.getName().equals("share")) {
				mPopupMenuShareRow = row;
			}

			// 10dp left and right and 20dp top and bottom, converted to pixels.
			row.setPadding(
					(int) GlobalUtils.dpTopxs(10),
					(int)GlobalUtils.dpTopxs(20),
					(int)GlobalUtils.dpTopxs(10),
					(int)GlobalUtils.dpTopxs(20)
			);

			((LinearLayout) mPopupMenu).addView(row,
					new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			popupBaseClick.setView(row);

			if (popupBaseClick.isClickable()) {
				row.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						popupBaseClick.menuClicked();
					}
				});
			}
		}
	}

	@Override
	public void onRegisteredToBus(int id) {
	}

	@ReceivesEvent(UpdateTabLayoutEvent.class)
	public void updateTabLayoutEvent(UpdateTabLayoutEvent updateTabLayoutEvent){
		// Only the flag is stored, so an open menu stays as it is until the next toggle, which
		// then dismisses it.
		isOverviewMode = updateTabLayoutEvent.isOverviewMode();
	}

	@ReceivesEvent(TabSelectedEvent.class)
	public void onTabSelected(TabSelectedEvent event){}
}
