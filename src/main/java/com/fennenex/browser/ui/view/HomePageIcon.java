/*
 * Home page tile that shows either a most-visited entry or a quick start entry. It shows a title,
 * its first letter and an icon sized to a given pixel size. The setup overloads bind an entry and
 * then call a shared private setup that sets the text, sizes the views and installs a click
 * handler. A click posts a LaunchURLEvent on the event bus and logs the visit to two analytics
 * channels. For QuickNav entries, a long press starts a drag that carries the entry URL. The child
 * views are found in onFinishInflate, so any setup call must come after inflation.
 */
package com.fennenex.browser.ui.view;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.favicon.Favicon;
import com.fennenex.browser.quickstartentry.QuickNav;
import com.fennenex.browser.search.history.MostVisited;
import com.fennenex.browser.ui.view.interfaces.GetQuickNav;
import com.fennenex.browser.utils.QuickstartUtils;
import com.fennenex.browser.utils.StrUtil;

/**
 * View for most visited and quickstart items to display on home page
 */

public class HomePageIcon extends FrameLayout implements GetQuickNav {

    /**
     * When one of these two entries is non-null, it supplies the URL for clicks and for favicon
     * lookup. If both are set, mMostVisted wins because it is checked first.
     */
    MostVisited mMostVisted;
    QuickNav mQuickNav;
    private TextView mTitle;
    private ImageView mFavicon;
    private TextView mLetter;

    public HomePageIcon(Context context) {
        super(context);

    }

    public HomePageIcon(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These lookups must finish before any setup overload runs; until then the three view
        // fields are null.
        mFavicon = (ImageView) findViewById(R.id.suggestionFavicon);
        mTitle = (TextView) findViewById(R.id.searchHistoryTitle);
        mLetter = (TextView) findViewById(R.id.faviconLetter);
    }

    private void init() {
        mFavicon = (ImageView) findViewById(R.id.suggestionFavicon);
        mTitle = (TextView) findViewById(R.id.searchHistoryTitle);
        mLetter = (TextView) findViewById(R.id.faviconLetter);

    }

    public void setImageDrawable(Drawable drawable) {
        mFavicon.setImageDrawable(drawable);
    }

    /**
     * Shows the given drawable if there is one. Otherwise it shows a solid color worked out from
     * the stored favicon for the entry URL, or from a bundled default icon if none is stored. The
     * URL is resolved the same way as on click, so an entry must already be bound.
     */
    public void setup(Drawable drawable) {
        String url = "";
        if(mMostVisted != null){
            url = mMostVisted.getHostName();
        }
        else if(mQuickNav != null){
            url = mQuickNav.getEntryUrl();
        }

        if(drawable != null){
            mFavicon.setImageDrawable(drawable);
            // The letter is hidden only when a real drawable is shown. In the two color branches
            // its visibility is left as it was.
            mLetter.setVisibility(GONE);

        } else {
            if(DbManager.getIconManager().hasFavicon(url)){
                Favicon obtainedFavicon = DbManager.getIconManager().getFavicon(url);
                setDrawableColor(mFavicon, getContext(), obtainedFavicon.getFaviconBitmap());
            } else {
                Bitmap defaultIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ntent_icon_favicon);
                setDrawableColor(mFavicon, getContext(), defaultIcon);
            }
        }

 }

    public void setup(final QuickNav nav, int size) {
        mQuickNav = nav;
        if (nav != null){
            // A long press starts a drag with the entry URL as plain-text clip data and this view
            // as the drag's local state. It then hides the view so only the shadow appears to
            // move. Returning true consumes the press, so no click follows.
            this.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipData clipData = ClipData.newPlainText("url", nav.getEntryUrl());

                    // The ripple is made invisible before the shadow is built, so the pressed
                    // highlight is not drawn into the drag shadow.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && v.getBackground() instanceof RippleDrawable) {
                        final RippleDrawable rippleDrawable = (RippleDrawable) v.getBackground();
                        rippleDrawable.setVisible(false, true);
                    }

                    v.startDrag(clipData, new DragShadowBuilder(v), v, 0);
                    v.setVisibility(View.INVISIBLE);

                    return true;
                }
            });

        }
        // Static entries take their bitmap from the quick start store and have it shown as the
        // icon. Other entries, and a null nav, only get their title and size set here.
        if (nav != null && nav.getStaticName() != null) {
            Bitmap icon = DbManager.getQuickStartManager().getStaticEntryBitmap(nav.getStaticName());
            setup(nav.getEntryTitle(), size);
            setup(new BitmapDrawable(getResources(), icon));
        } else {
            // This branch is also reached when nav is null, and then the title is left empty.
            String title = nav != null ? nav.getEntryTitle() : null;
            setup(title, size);
        }
    }

    /**
     * entry must be non-null because its title is read directly. Unlike the QuickNav overload, no
     * long-press drag is attached.
     */
    public void setup(final MostVisited entry, int size) {
        mMostVisted = entry;
        String title = entry.getTitle();
        setup(title, size);
    }

    /**
     * Makes the icon a size-by-size pixel square and gives the title the same width. It also sets
     * the first letter and installs a click handler, replacing any earlier one.
     */
    private void setup(String title, int size) {
        mTitle.setText(title);

        mFavicon.getLayoutParams().height = size;
        mFavicon.getLayoutParams().width = size;

        mTitle.getLayoutParams().width = size;

        //first letter of title
        String firstLetter = "";
        if (!StrUtil.safeEmpty(title)) {
            // For example, the title "news" gives the letter "N".
            firstLetter = title.substring(0, 1).toUpperCase();
        }
        mLetter.setText(firstLetter);


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read when the click happens, not when the listener is created, so it
                // follows whichever entry is bound at that moment.
                String url = "";
                if (mMostVisted != null) {
                    url = mMostVisted.getHostName();
                } else if (mQuickNav != null) {
                    url = mQuickNav.getEntryUrl();
                }
                OttoBus.getInstance().post(new LaunchURLEvent(getContext(), url));

                // Localytics tracking
                LocalyticsManager.getInstance(HomePageIcon.this.getContext()).websiteInitiated(false, true, false, true);

                // Analytics tracking
                AnalyticsModel analyticsModel = Analytics.EVENT_WEBSITE_INITIATED.createEvent("No", "Yes", "No");
                DbManager.getAnalyticsManager().addTestEvent(analyticsModel);

            }
        });
    }
    /**
     * Set the image of the view to a color chosen for the provided image
     *
     * @param imageView ImageView object that receives the new color drawable
     * @param context   Context object
     * @param bitmap    Obtained Bitmap for which best color must be found
     */
    private void setDrawableColor(ImageView imageView, Context context, Bitmap bitmap) {
        // Only the chosen color is shown; the bitmap itself never reaches the view.
        ColorDrawable background = new ColorDrawable();
        background.setColor(QuickstartUtils.getBestColor(context, bitmap, ""));
        imageView.setImageDrawable(background);
    }

    public QuickNav getQuickNav() {
        return this.mQuickNav;
    }
    public MostVisited getMostVisited() {
        return this.mMostVisted;
    }

}
