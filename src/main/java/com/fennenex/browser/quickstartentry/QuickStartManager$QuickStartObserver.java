package com.fennenex.browser.quickstartentry;

import java.util.List;

/**
 * Receives notifications from QuickStartManager. Item lists are never null or empty.
 */
public interface QuickStartManager$QuickStartObserver
{
	public void onItemsAdded(List<QuickNav> items);
	public void onItemsRemoved(List<QuickNav> items);
	public void onItemsUpdated();
}
