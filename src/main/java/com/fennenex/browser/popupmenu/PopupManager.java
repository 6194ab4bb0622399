/*
 * Builds the popup menu rows from the raw JSON resource menuentries. Each object in its
 * "menu_entries" array names a MenuClick subclass in MenuClick's own package. That class is
 * created by reflection, wrapped in a PopupBaseImpl and paired with a title, a name and an
 * optional icon in a PopupMenuEntry. Titles and icons in the JSON are resource names resolved
 * through Injector. Each call builds a new list, in JSON order.
 */
package com.fennenex.browser.popupmenu;

import android.content.Context;

import com.fennenex.browser.R;
import com.fennenex.browser.config.ConfigManager;
import com.fennenex.browser.inject.Injector;
import com.fennenex.browser.popupmenu.menurows.MenuClick;
import com.fennenex.browser.popupmenu.menurows.MenuMaxTabs;
import com.fennenex.browser.popupmenu.menurows.MenuQaSettings;
import com.fennenex.browser.ui.activity.BrowserActivity;
import com.fennenex.browser.utils.FileUtils;
import com.fennenex.browser.utils.StrUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopupManager {

    public static final String MENU_HELP = "help";
    public static final String MENU_SHARE = "share";
    public static final String MENU_SETTINGS = "settings";
    public static final String MENU_BOOKMARK = "bookmarks";
    public static final String MENU_HISTORY = "searchhistory";
    public static final String MENU_REQUEST_DESKTOP = "request";
    public static final String MENU_VERSION = "menuversion";

    public static final String MENU_QA_SETTINGS = "qasettings";


    private Context mContext;
    private BrowserActivity mBrowserActivity;

    private final String KEY_MENU_ENTRIES = "menu_entries";
    private final String KEY_NAME = "name";

    private final String KEY_TITLE = "title";
    private final String KEY_CLASS = "class";
    private final String KEY_ICON = "icon";
    private final String KEY_CLASS_PACKAGE = MenuClick.class.getPackage().getName();

    public PopupManager(Context context) {
        this.mContext = context;
    }

    private JSONObject parseMenuEntries() throws IOException, JSONException {
        return FileUtils.parseJsonFile(mContext, R.raw.menuentries);
    }

    /**
     * The whole loop sits inside one try, so a bad entry ends the build. Entries before it are
     * returned, while it and all later entries are dropped. A missing file or array gives an empty
     * list.
     */
    public List<PopupMenuEntry> getMenuEntries() {
        List<PopupMenuEntry> popupMenuEntries = new ArrayList<>();
        try {
            JSONArray jsonArray = parseMenuEntries().getJSONArray(KEY_MENU_ENTRIES);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String title = jsonObject.getString(KEY_TITLE);
                String name = jsonObject.getString(KEY_NAME);
                String classString = jsonObject.getString(KEY_CLASS);
                // The icon is optional, and an empty value leaves iconRes at -1.
                String icon = "";
                if(jsonObject.has(KEY_ICON)){
                    icon = jsonObject.getString(KEY_ICON);
                }

                // For example, a class value "X" is loaded as MenuClick's package name plus ".X".
                // newInstance needs an accessible no-argument constructor.
                Class<?> c = Class.forName(KEY_CLASS_PACKAGE + "." + classString);

                // Debug-only menu rows are skipped in non-debuggable builds
                if(!(c.equals(MenuQaSettings.class) || c.equals(MenuMaxTabs.class)) || ConfigManager.getInstance(mContext).getIsDebuggable()){
                    MenuClick menuClick = (MenuClick) c.newInstance();
                    // A non-null runtime title wins. Otherwise the JSON title is a string resource
                    // name, not display text.
                    if(menuClick.getRuntimeTitle() != null){
                        title = menuClick.getRuntimeTitle();
                    }else {
                        int stringResource = Injector.convertStringToStringResource(mContext, title);
                        title = mContext.getResources().getString(stringResource);
                    }

                    int iconRes = -1;
                    if(!StrUtil.safeEmpty(icon)){
                        iconRes = Injector.convertStringToDrawableResource(mContext, icon);
                    }

                    PopupBaseImpl baseMenuClick = new PopupBaseImpl(menuClick);

                    popupMenuEntries.add(new PopupMenuEntry(title, name, baseMenuClick, iconRes));


                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return popupMenuEntries;
    }

}
