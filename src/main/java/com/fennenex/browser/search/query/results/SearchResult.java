package com.fennenex.browser.search.query.results;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Abstract Class containing the base values for a search type
 */
public abstract class SearchResult {

    /**
     * returns the View class type for the search result
     *
     * @return the View class
     */
    public abstract Class<? extends View> getViewType();

    /**
     * Creates the initial View
     *
     * @param inflater the inflater to used
     * @return the inflated View
     */
    public abstract View createView(LayoutInflater inflater);

    /**
     * Sets the values of the given view to the data of this searchResult
     *
     * @param view the view created in createView of the same class
     */
    public abstract void fillView(View view);
}
