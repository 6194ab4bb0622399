/*
 * Holds one quick-start entry as it is stored: the row id, url, title, display order, deletable
 * flag, static name, thumbnail url and two JSON strings. The id, url and deletable flag are fixed
 * when the object is built. The other fields have setters, so callers can change an entry in
 * memory and then write it back by id.
 */
package com.fennenex.browser.quickstartentry;

public class QuickNav {
	private int entryId;
	private String entryUrl;
	private String entryTitle;
	private int displayOrder;
	private boolean deleteable;
	private String staticName;
	private String thumbnailUrl;
	private String mediaFeedJson;
	private String currentContentObjectString;
	
	public QuickNav(int entryId, String entryUrl, String entryTitle, int displayOrder,
			boolean deleteable, String staticName, String thumbnailUrl, String mediaFeedJson, String currentContentObjectJsonString) {
		this.entryId = entryId;
		this.entryUrl = entryUrl;
		this.entryTitle = entryTitle;
		this.displayOrder = displayOrder;
		this.deleteable = deleteable;
		this.staticName = staticName;
		this.thumbnailUrl = thumbnailUrl;
		this.mediaFeedJson = mediaFeedJson;
		this.currentContentObjectString = currentContentObjectJsonString;
	}
	
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public int getEntryId() {
		return entryId;
	}

	public String getEntryUrl() {
		return entryUrl;
	}

	public String getEntryTitle() {
		return entryTitle;
	}
	
	public void setEntryTitle(String title)
	{
		this.entryTitle = title;
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	public boolean isDeleteable() {
		return deleteable;
	}
	
	public void setDisplayOrder(int displayOrder)
	{
		this.displayOrder = displayOrder;
	}
	
	public void setStaticName(String staticName)
	{
		this.staticName = staticName;
	}
	
	public String getStaticName()
	{
		return staticName;
	}

	public String getMediaFeedJson() {
		return mediaFeedJson;
	}

	public void setMediaFeedJson(String mediaFeedJson) {
		this.mediaFeedJson = mediaFeedJson;
	}

	public String getCurrentContentObjectString() {
		return currentContentObjectString;
	}

	public void setCurrentContentObjectString(String currentContentObjectString) {
		this.currentContentObjectString = currentContentObjectString;
	}

	/**
	 * Two entries are equal if they are the same object or if their key field matches. The other
	 * object's staticName picks the key: when it is non-null the static names are compared,
	 * otherwise the urls. For example, two entries with different ids but the same static name are
	 * equal.
	 */
	@Override
	public boolean equals(Object o) {
		// Object.equals, so this is an identity check; the field comparison below runs only when
		// it fails.
		boolean result = super.equals(o);
		if(!result && o instanceof QuickNav)
		{
			QuickNav com = (QuickNav)o;
			if(com.staticName != null)
				result = com.staticName.equals(this.staticName);
			else
				result = com.entryUrl .equals(this.entryUrl);
		}
		return result;
	}
}
