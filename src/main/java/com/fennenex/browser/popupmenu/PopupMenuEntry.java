/*
 * Holds one popup menu row: a fallback title, a name key, an icon resource id and the click
 * handler. The handler's title, when non-null, overrides the stored one each time getTitle is
 * called.
 */
package com.fennenex.browser.popupmenu;

public class PopupMenuEntry {
    private String title, name;
    private int iconRes;

    private PopupBaseClick popupBaseClick;

    /**
     * Uses -1 as the icon resource, the same value PopupManager keeps for entries without an icon.
     */
    public PopupMenuEntry(String title, String name, PopupBaseClick popupBaseClick) {
        this(title, name, popupBaseClick, -1);
    }

    public PopupMenuEntry(String title, String name, PopupBaseClick popupBaseClick, int iconRes) {
        this.title = title;
        this.popupBaseClick = popupBaseClick;
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        if(this.popupBaseClick.getTitle() == null) {
            return title;
        }else{
            return this.popupBaseClick.getTitle();
        }
    }

    public PopupBaseClick getPopupBaseClick() {
        return this.popupBaseClick;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
