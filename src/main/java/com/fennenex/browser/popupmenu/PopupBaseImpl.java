/*
 * Popup row handler that forwards clicks and titles to its MenuClick, checking them against the
 * browser activity's current tab, which it gets from the holder.
 */
package com.fennenex.browser.popupmenu;

import android.view.View;

import com.fennenex.browser.popupmenu.menurows.MenuClick;
import com.fennenex.browser.ui.view.PopupMenuHolder;

public class PopupBaseImpl extends PopupBaseClick {
    private PopupMenuHolder holder;
    private View view;

    public PopupBaseImpl(MenuClick click) {
        super(click);
    }

    public void setView(View view){
        this.view = view;
    }

    public void setPopupMenuHolder(PopupMenuHolder holder){
        this.holder = holder;
    }

    @Override
    public void menuClicked() {
        if(menuClick.isClickable(holder.getBrowserActivity().getCurrentTab())){
            menuClick.clicked(view, holder.getBrowserActivity().getCurrentTab());
        }
        holder.dismiss();
    }

    @Override
    public String getTitle() {
        return menuClick.getRuntimeTitle();
    }

    @Override
    public boolean isClickable() {
        return menuClick.isClickable(holder.getBrowserActivity().getCurrentTab());
    }
}
