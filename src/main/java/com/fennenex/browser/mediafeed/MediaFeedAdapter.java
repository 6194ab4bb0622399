/*
 * Renders one channel's content items as cards in a RecyclerView, and turns a tap on a card into a
 * URL launch plus analytics events. The channel's card layout type is read once in the constructor
 * and selects the layout, view lookup and styling for every card. onCreateViewHolder inflates the
 * layout, the Holder constructor finds its views and styles the card, and onBindViewHolder fills
 * in text, images and the click listener for each item. Channel settings use -1 to mean unset, in
 * which case the layout or resource defaults stay in effect. Publication offsets in seconds become
 * relative "ago" text through setPubDateString.
 */
package com.fennenex.browser.mediafeed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.mediafeed.DataModel.Channels;
import com.fennenex.browser.mediafeed.DataModel.ContentObjects;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.utils.GlobalUtils;
import com.fennenex.browser.utils.QuickstartUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MediaFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Used for Glide requests, resource lookups and the URL manager, and held for the adapter's
	 * whole lifetime.
	 */
	Context                           context;
	/**
	 * Held by reference, so changes the caller makes to this list appear at the next bind. A null
	 * list yields zero items.
	 */
	ArrayList<ContentObjects>         contentObjectsFeed;
	/**
	 * Supplies the sizes, colours, shadow, background, border and ids for every card. -1 marks an
	 * unset numeric value.
	 */
	Channels                          channels;
	/**
	 * A single LayoutParams instance shared by every card. Each Holder writes margins into it and
	 * assigns it to its own card view, so all cards end up holding the same object.
	 */
	LinearLayout.LayoutParams		  layoutParams;
	/**
	 * Also read by the Holder constructor through the enclosing instance, so both switches see the
	 * same value.
	 */
	String			  				  cardLayoutType;
	/**
	 * Loaded only for billboard and postcard cards. An empty value hides the overlay view instead.
	 */
	String							  cardOverlayImageUrl;

	/**
	 * channels must be non-null, since its getters are called here before anything else.
	 */
	public MediaFeedAdapter(final Context context, final ArrayList<ContentObjects> contentObjectsFeed, Channels channels, LinearLayout.LayoutParams layoutParams) {
		this.context = context;
		this.contentObjectsFeed = contentObjectsFeed;
		this.channels = channels;
		// The layout type is lower-cased once here. Every switch on it below compares against
		// lower-case literals, and a missing value becomes an empty string that takes the defaults.
		this.cardLayoutType = channels.getCardLayoutType() != null ? channels.getCardLayoutType().toLowerCase() : "";
		// Unlike the layout type, this value is neither lower-cased nor defaulted.
		this.cardOverlayImageUrl = channels.getCardOverlayImage();
		this.layoutParams = layoutParams;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = null;
		// Any unrecognized type falls back to the label layout here. Holder's switch falls back
		// to the label views the same way.
		switch (cardLayoutType) {
			case "billboard":
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ntent_view_cardview_billboard, parent, false);
				break;
			case "postcard":
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ntent_view_cardview_postcard, parent, false);
				break;
			case "spotlight":
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ntent_view_cardview_spotlight, parent, false);
				break;
			case "list":
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ntent_view_cardview_list, parent, false);
				break;
			case "stamp":
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ntent_view_cardview_stamp, parent, false);
				break;
			case "label":
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ntent_view_cardview_label, parent, false);
				break;
			default :
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ntent_view_cardview_label, parent, false);
				break;
		}
		// The Holder constructor switches on the same layout type to find view ids, so each case
		// here must inflate the layout whose ids that branch looks up.
		return new Holder(view);
	}

	/**
	 * Fills one recycled holder in a fixed order: restore visibility, then title, thumbnail, the
	 * layout-specific fields, and finally the click listener for this item.
	 */
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder cvholder, int position) {
		// Views hidden with GONE in the branches below are made visible again first, since the
		// holder may be recycled for a later item.
		if (getItemCount() > 0) {
			final ContentObjects contentObjects = contentObjectsFeed.get(position);
			if (contentObjectsFeed != null) {
				// Views the current layout does not have are null in the Holder, and showViews
				// skips them.
				showViews(((Holder) cvholder).title, ((Holder) cvholder).description, ((Holder) cvholder).source,
						((Holder) cvholder).duration, ((Holder) cvholder).cardOverlayImage);
				// Every Holder branch finds a title view, so this runs for all layouts. An empty
				// title hides the view until the next bind shows it again.
				if (!contentObjects.getTitle().isEmpty()) {
					((Holder) cvholder).title.setText(contentObjects.getTitle());
					// -1 is the sentinel for "not set" on the channel's sizes and colours. Sizes are
					// applied as scaled pixels.
					if (channels.getTitleSize() != -1) {
						((Holder) cvholder).title.setTextSize(TypedValue.COMPLEX_UNIT_SP, channels.getTitleSize());
					}
					if (channels.getTitleColor() != -1) {
						((Holder) cvholder).title.setTextColor(channels.getTitleColor());
					}
				} else {
					((Holder) cvholder).title.setVisibility(View.GONE);
				}

				// DATA makes Glide keep the originally fetched image data in its disk cache rather
				// than the resized result.
				if(!contentObjects.getThumbnailImage().isEmpty()) {
					RequestOptions requestOptions = new RequestOptions();
					requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
					Glide.with(context).load(contentObjects.getThumbnailImage()).apply(requestOptions).into( ((Holder) cvholder).thumbnail);
				} else {
					// Clearing cancels any pending load and drops the previous image, so a
					// recycled card does not keep showing another item's thumbnail.
					Glide.with(context).clear(((Holder) cvholder).thumbnail);
				}

				// Only the fields that the matching Holder branch looked up are touched here.
				// Spotlight has no duration or overlay view, and stamp and label have only a title
				// and thumbnail.
				switch (cardLayoutType) {
					case "billboard" :

						// Each text field is set and styled only when non-empty. Otherwise it is
						// hidden, and the showViews call at the next bind makes it visible again.
						if (!contentObjects.getDescription().isEmpty()) {
							((Holder) cvholder).description.setText(contentObjects.getDescription());
							if (channels.getDescriptionSize() != -1) {
								((Holder) cvholder).description.setTextSize(TypedValue.COMPLEX_UNIT_SP, channels.getDescriptionSize());
							}
							if (channels.getDescriptionColor() != -1) {
								((Holder) cvholder).description.setTextColor(channels.getDescriptionColor());
							}
						} else {
							((Holder) cvholder).description.setVisibility(View.GONE);
						}

						if (!contentObjects.getSourceText().isEmpty()) {
							((Holder) cvholder).source.setText(contentObjects.getSourceText());
							if (channels.getSourceSize() != -1) {
								((Holder) cvholder).source.setTextSize(TypedValue.COMPLEX_UNIT_SP, channels.getSourceSize());
							}
							if (channels.getSourceColor() != -1) {
								((Holder) cvholder).source.setTextColor(channels.getSourceColor());
							}
						} else {
							((Holder) cvholder).source.setVisibility(View.GONE);
						}

						// A non-empty duration string takes priority over the publication offset.
						// For example, an empty duration with an offset of 7500 gives 2 followed
						// by the hours and ago strings. The duration view reuses the source size
						// and colour.
						if (!contentObjects.getDurationString().isEmpty() || contentObjects.getPubDateOffsetInSeconds() != -1) {
							((Holder) cvholder).duration.setText(!contentObjects.getDurationString().isEmpty() ?
									contentObjects.getDurationString() : setPubDateString(contentObjects.getPubDateOffsetInSeconds()));
							if (channels.getSourceSize() != -1) {
								((Holder) cvholder).duration.setTextSize(TypedValue.COMPLEX_UNIT_SP, channels.getSourceSize());
							}
							if (channels.getSourceColor() != -1) {
								((Holder) cvholder).duration.setTextColor(channels.getSourceColor());
							}
						} else {
							((Holder) cvholder).duration.setVisibility(View.GONE);
						}

						// The overlay URL comes from the channel, so every billboard card shows
						// the same overlay image.
						if(!cardOverlayImageUrl.isEmpty()) {
							Glide.with(context).load(cardOverlayImageUrl).into( ((Holder) cvholder).cardOverlayImage);
						} else {
							((Holder) cvholder).cardOverlayImage.setVisibility(View.GONE);
						}

						break;

					// Matches the billboard branch field for field. Only the description's text
					// size call differs.
					case "postcard" :
						if (!contentObjects.getDescription().isEmpty()) {
							((Holder) cvholder).description.setText(contentObjects.getDescription());
							// This call omits the unit, so the default unit of setTextSize applies
							// here. Billboard passes COMPLEX_UNIT_SP explicitly.
							if(channels.getDescriptionSize() != -1) {
								((Holder) cvholder).description.setTextSize(channels.getDescriptionSize());
							}
							if(channels.getDescriptionColor() != -1) {
								((Holder) cvholder).description.setTextColor(channels.getDescriptionColor());
							}
						} else {
							((Holder) cvholder).description.setVisibility(View.GONE);
						}

						if (!contentObjects.getSourceText().isEmpty()) {
							((Holder) cvholder).source.setText(contentObjects.getSourceText());
							if(channels.getSourceSize() != -1) {
								((Holder) cvholder).source.setTextSize(TypedValue.COMPLEX_UNIT_SP, channels.getSourceSize());
							}
							if(channels.getSourceColor() != -1) {
								((Holder) cvholder).source.setTextColor(channels.getSourceColor());
							}
						} else {
							((Holder) cvholder).source.setVisibility(View.GONE);
						}

						if (!contentObjects.getDurationString().isEmpty() || contentObjects.getPubDateOffsetInSeconds() != -1) {
							((Holder) cvholder).duration.setText(!contentObjects.getDurationString().isEmpty() ?
									contentObjects.getDurationString() : setPubDateString(contentObjects.getPubDateOffsetInSeconds()));
							if(channels.getSourceSize() != -1) {
								((Holder) cvholder).duration.setTextSize(TypedValue.COMPLEX_UNIT_SP, channels.getSourceSize());
							}
							if(channels.getSourceColor() != -1) {
								((Holder) cvholder).duration.setTextColor(channels.getSourceColor());
							}
						} else {
							((Holder) cvholder).duration.setVisibility(View.GONE);
						}

						if(!cardOverlayImageUrl.isEmpty()) {
							Glide.with(context).load(cardOverlayImageUrl).into( ((Holder) cvholder).cardOverlayImage);
						} else {
							((Holder) cvholder).cardOverlayImage.setVisibility(View.GONE);
						}
						break;

					// Spotlight fills only the description and the source. Its Holder branch finds
					// no duration or overlay view.
					case "spotlight" :
						if (!contentObjects.getDescription().isEmpty()) {
							((Holder) cvholder).description.setText(contentObjects.getDescription());
							if(channels.getDescriptionSize() != -1) {
								((Holder) cvholder).description.setTextSize(channels.getDescriptionSize());
							}
							if(channels.getDescriptionColor() != -1) {
								((Holder) cvholder).description.setTextColor(channels.getDescriptionColor());
							}
						} else {
							((Holder) cvholder).description.setVisibility(View.GONE);
						}

						if (!contentObjects.getSourceText().isEmpty()) {
							((Holder) cvholder).source.setText(contentObjects.getSourceText());
							if(channels.getSourceSize() != -1) {
								((Holder) cvholder).source.setTextSize(TypedValue.COMPLEX_UNIT_SP, channels.getSourceSize());
							}
							if(channels.getSourceColor() != -1) {
								((Holder) cvholder).source.setTextColor(channels.getSourceColor());
							}
						} else {
							((Holder) cvholder).source.setVisibility(View.GONE);
						}
						break;

					// List fills the description, source and duration but has no overlay image.
					case "list" :
						if (!contentObjects.getDescription().isEmpty()) {
							((Holder) cvholder).description.setText(contentObjects.getDescription());
							if(channels.getDescriptionSize() != -1) {
								((Holder) cvholder).description.setTextSize(channels.getDescriptionSize());
							}
							if(channels.getDescriptionColor() != -1) {
								((Holder) cvholder).description.setTextColor(channels.getDescriptionColor());
							}
						} else {
							((Holder) cvholder).description.setVisibility(View.GONE);
						}

						if (!contentObjects.getSourceText().isEmpty()) {
							((Holder) cvholder).source.setText(contentObjects.getSourceText());
							if(channels.getSourceSize() != -1) {
								((Holder) cvholder).source.setTextSize(TypedValue.COMPLEX_UNIT_SP, channels.getSourceSize());
							}
							if(channels.getSourceColor() != -1) {
								((Holder) cvholder).source.setTextColor(channels.getSourceColor());
							}
						} else {
							((Holder) cvholder).source.setVisibility(View.GONE);
						}

						if (!contentObjects.getDurationString().isEmpty() || contentObjects.getPubDateOffsetInSeconds() != -1) {
							((Holder) cvholder).duration.setText(!contentObjects.getDurationString().isEmpty() ?
									contentObjects.getDurationString() : setPubDateString(contentObjects.getPubDateOffsetInSeconds()));
							if(channels.getSourceSize() != -1) {
								((Holder) cvholder).duration.setTextSize(TypedValue.COMPLEX_UNIT_SP, channels.getSourceSize());
							}
							if(channels.getSourceColor() != -1) {
								((Holder) cvholder).duration.setTextColor(channels.getSourceColor());
							}
						} else {
							((Holder) cvholder).duration.setVisibility(View.GONE);
						}
						break;

					case "stamp":
						// This runs after the thumbnail was cleared above, so the static bitmap is
						// the one that stays. It applies only when the item has no image URL but
						// does name a preset.
						if (contentObjects.getThumbnailImage().isEmpty() && !contentObjects.getPresetsStaticName().isEmpty()) {
							((Holder) cvholder).thumbnail.setImageBitmap(DbManager.getQuickStartManager().getStaticEntryBitmap(contentObjects.getPresetsStaticName()));
						}
						break;

					case "label":
						// Label holders are marked not recyclable, so RecyclerView discards them
						// instead of reusing them for other positions.
						cvholder.setIsRecyclable(false);
						break;

					default:
						break;
				}
				((Holder) cvholder).cardView.setOnClickListener(new View.OnClickListener() {
					// The launch event is posted on the Otto bus, and a subscriber elsewhere opens
					// the URL. A non-empty destination goes through QuickstartUtils to build the
					// address from the whole item.
					@Override
					public void onClick(View v) {
						if (!contentObjects.getDestinationUrl().isEmpty()) {
							OttoBus.getInstance().post(new LaunchURLEvent(context, UrlManager.getInstance(context).searchOrLoadUrl(QuickstartUtils.getQuickStartUrl(context, contentObjects))));
						} else {
							// With no destination URL, the item's title is handed to
							// searchOrLoadUrl instead.
							OttoBus.getInstance().post(new LaunchURLEvent(context,UrlManager.getInstance(context).searchOrLoadUrl(contentObjects.getTitle())));
						}
						//Facebook and Adjust
						if (channels.getMediaFeedId().equals("static_presets")) {
							// For the static preset feed only, two extra events keyed by the item
							// id are stored before the general event.
							AnalyticsModel analyticsFacebookModel = Analytics.EVENT_VIEWED_CONTENT_FACEBOOK.createEvent(contentObjects.getId());
							DbManager.getAnalyticsManager().addTestEvent(analyticsFacebookModel);
							AnalyticsModel analyticsAdjustModel = Analytics.EVENT_ADJUST.createEvent(contentObjects.getId());
							DbManager.getAnalyticsManager().addTestEvent(analyticsAdjustModel);
						}
						// Every click records a dynamic-content event with the feed id, channel
						// id, item id and title, each passed through analyticsSetString. The same
						// four values are then sent to Localytics.
						AnalyticsModel analyticsModel = Analytics.EVENT_DYNAMIC_CONTENT.createEvent(analyticsSetString(channels.getMediaFeedId()),
								analyticsSetString(channels.getId()), analyticsSetString(contentObjects.getId()), analyticsSetString(contentObjects.getTitle()));
						DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
						LocalyticsManager.getInstance(context).dynamicContent(analyticsSetString(channels.getMediaFeedId()),
								analyticsSetString(channels.getId()), analyticsSetString(contentObjects.getId()), analyticsSetString(contentObjects.getTitle()));
					}
				});
			}
		}
	}

	/**
	 * Replaces null or empty text with "N/A" so analytics fields are never blank. For example, a
	 * null id becomes "N/A" while "abc" passes through unchanged.
	 */
	String analyticsSetString(String text) {
		return text == null || text.isEmpty() ? "N/A" : text;
	}

	/**
	 * Makes views visible again after a previous bind hid them. Null entries are skipped because
	 * some layouts lack some of these views.
	 */
	private void showViews(View... views) {
		for (View view : views) {
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public int getItemCount() {
		// A null list reports 0 items, so RecyclerView never calls onBindViewHolder for it.
		return contentObjectsFeed != null ? contentObjectsFeed.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The default returns 0 for every position, so all items share one view type and one
		// holder pool. The layout is therefore chosen per adapter, not per item.
		return super.getItemViewType(position);
	}

	/**
	 * An inner class, so it reads the adapter's channels, context, layoutParams and layout type
	 * directly. Views are looked up and the card is styled once per holder, not on each bind.
	 */
	public class Holder extends RecyclerView.ViewHolder {

		CardView   					cardView;
		TextView   					title;
		TextView   					description;
		ImageView  					thumbnail;
		TextView   					source;
		TextView   					duration;
		/**
		 * Always the enclosing adapter instance, assigned first in the constructor so the styling
		 * code below can reach its fields.
		 */
		final MediaFeedAdapter      adapter;
		/**
		 * Looked up only in the spotlight branch. It stays null for every other layout.
		 */
		ImageView  					alternateImage;
		ImageView 					cardOverlayImage;
		ImageView   				sourceImage;

		public Holder(View itemView) {
			super(itemView);
			this.adapter = MediaFeedAdapter.this;
			// The background uses the channel's colour when set. Otherwise stamp cards get
			// card_background_stamp and all other layouts get card_background.
			int cardColor = adapter.channels.getCardBgColor() != -1
					? adapter.channels.getCardBgColor() : !adapter.cardLayoutType.equalsIgnoreCase("stamp")
					? adapter.context.getResources().getColor(R.color.card_background) : adapter.context.getResources().getColor(R.color.card_background_stamp);
			// Either the channel's border colour or card_border. It is drawn only by the no-shadow
			// branches that build a border drawable.
			int borderColor = adapter.channels.getCardBorderColor() != -1 ?
					adapter.channels.getCardBorderColor() : adapter.context.getResources().getColor(R.color.card_border);

			switch (cardLayoutType) {
				case "billboard":
					cardView = (CardView) itemView.findViewById(R.id.cardview_billboard);
					title = (TextView) itemView.findViewById(R.id.cardview_billboard_title);
					description = (TextView) itemView.findViewById(R.id.cardview_billboard_description);
					source = (TextView) itemView.findViewById(R.id.cardview_billboard_source);
					duration = (TextView) itemView.findViewById(R.id.cardview_billboard_duration);
					thumbnail = (ImageView) itemView.findViewById(R.id.cardview_billboard_thumbnail);
					cardOverlayImage = (ImageView) itemView.findViewById(R.id.cardview_billboard_overlay_image);

					if (adapter.channels != null) {
						// With a shadow, the card gets 5 dp of elevation on the background colour.
						// Without one, it lies flat with a 1 dp border drawable.
						if (adapter.channels.isCardShadow()) {
							cardView.setCardElevation((int) GlobalUtils.dpTopxs(5));
							cardView.setCardBackgroundColor(cardColor);
						} else {
							cardView.setCardElevation(0.0f);
							// mutate() gives this card its own drawable state, so setting the
							// stroke and colour does not change other users of the same drawable
							// resource.
							GradientDrawable border = (GradientDrawable) adapter.context.getResources().getDrawable(R.drawable.ntent_cardview_border).mutate();
							border.setStroke((int) GlobalUtils.dpTopxs(1), borderColor);
							border.setColor(cardColor);
							cardView.setBackground(border);
						}
					}
					/*Set Card Corner radius*/
					cardView.setRadius(GlobalUtils.dpTopxs(5));

					// Writes 5 dp margins on every side into the shared params object. Each new
					// holder writes the same values again before assigning the object to its card.
					adapter.layoutParams.setMargins((int) GlobalUtils.dpTopxs(5), (int) GlobalUtils.dpTopxs(5),
							(int) GlobalUtils.dpTopxs(5), (int) GlobalUtils.dpTopxs(5));
					cardView.setLayoutParams(adapter.layoutParams);
					break;

				// Styled exactly like billboard. Only the view ids differ.
				case "postcard":
					cardView = (CardView) itemView.findViewById(R.id.cardview_postcard);
					title = (TextView) itemView.findViewById(R.id.cardview_postcard_title);
					description = (TextView) itemView.findViewById(R.id.cardview_postcard_description);
					source = (TextView) itemView.findViewById(R.id.cardview_postcard_source);
					duration = (TextView) itemView.findViewById(R.id.cardview_postcard_duration);
					thumbnail = (ImageView) itemView.findViewById(R.id.cardview_postcard_thumbnail);
					cardOverlayImage = (ImageView) itemView.findViewById(R.id.cardview_postcard_overlay_image);

					if (adapter.channels != null) {
						if (adapter.channels.isCardShadow()) {
							cardView.setCardElevation((int) GlobalUtils.dpTopxs(5));
							cardView.setCardBackgroundColor(cardColor);
						} else {
							cardView.setCardElevation(0.0f);
							GradientDrawable border = (GradientDrawable) adapter.context.getResources().getDrawable(R.drawable.ntent_cardview_border).mutate();
							border.setStroke((int) GlobalUtils.dpTopxs(1), borderColor);
							border.setColor(cardColor);
							cardView.setBackground(border);
						}
					}
					/*Set Card Corner radius*/
					cardView.setRadius(GlobalUtils.dpTopxs(5));

					adapter.layoutParams.setMargins((int) GlobalUtils.dpTopxs(5), (int) GlobalUtils.dpTopxs(5),
							(int) GlobalUtils.dpTopxs(5), (int) GlobalUtils.dpTopxs(5));
					cardView.setLayoutParams(adapter.layoutParams);
					break;

				// The description text goes into the sub-heading view. No duration or overlay view
				// is looked up for this layout.
				case "spotlight":
					cardView = (CardView) itemView.findViewById(R.id.cardview_spotlight);
					title = (TextView) itemView.findViewById(R.id.cardview_spotlight_title);
					description = (TextView) itemView.findViewById(R.id.cardview_spotlight_sub_heading);
					source = (TextView) itemView.findViewById(R.id.cardview_spotlight_source);
					thumbnail = (ImageView) itemView.findViewById(R.id.cardview_spotlight_thumbnail);

					alternateImage = (ImageView) itemView.findViewById(R.id.cardview_spotlight_alternate_image);

					if (adapter.channels != null) {
						if (adapter.channels.isCardShadow()) {
							cardView.setCardElevation((int) GlobalUtils.dpTopxs(5));
							cardView.setCardBackgroundColor(cardColor);
						} else {
							cardView.setCardElevation(0.0f);
							GradientDrawable border = (GradientDrawable) adapter.context.getResources().getDrawable(R.drawable.ntent_cardview_border).mutate();
							border.setStroke((int) GlobalUtils.dpTopxs(1), borderColor);
							border.setColor(cardColor);
							cardView.setBackground(border);
						}
					}
					/*Set Card Corner radius*/
					cardView.setRadius(GlobalUtils.dpTopxs(5));

					adapter.layoutParams.setMargins((int) GlobalUtils.dpTopxs(5), (int) GlobalUtils.dpTopxs(5),
							(int) GlobalUtils.dpTopxs(5), (int) GlobalUtils.dpTopxs(5));
					cardView.setLayoutParams(adapter.layoutParams);
					break;

				// The thumbnail here is the list image view, and the duration view is looked up by
				// the same id.
				case "list":
					cardView = (CardView) itemView.findViewById(R.id.cardview_list);
					title = (TextView) itemView.findViewById(R.id.cardview_list_title);
					description = (TextView) itemView.findViewById(R.id.cardview_list_description);
					source = (TextView) itemView.findViewById(R.id.cardview_list_source);
					duration = (TextView) itemView.findViewById(R.id.cardview_list_duration);
					thumbnail = (ImageView) itemView.findViewById(R.id.cardview_list_image);
					duration = (TextView) itemView.findViewById(R.id.cardview_list_duration);

					if (adapter.channels != null) {
						if (adapter.channels.isCardShadow()) {
							cardView.setCardElevation((int) GlobalUtils.dpTopxs(5));
							cardView.setCardBackgroundColor(cardColor);
						} else {
							cardView.setCardElevation(0.0f);
							GradientDrawable border = (GradientDrawable) adapter.context.getResources().getDrawable(R.drawable.ntent_cardview_border).mutate();
							border.setStroke((int) GlobalUtils.dpTopxs(1), borderColor);
							border.setColor(cardColor);
							cardView.setBackground(border);
						}
					}
					/*Set Card Corner radius*/
					cardView.setRadius(GlobalUtils.dpTopxs(5));

					adapter.layoutParams.setMargins((int) GlobalUtils.dpTopxs(5), (int) GlobalUtils.dpTopxs(5),
							(int) GlobalUtils.dpTopxs(5), (int) GlobalUtils.dpTopxs(5));
					cardView.setLayoutParams(adapter.layoutParams);
					break;

				// Stamp cards never get a border drawable. Both the shadow and the flat variant
				// just set the background colour, and only the elevation differs.
				case "stamp":
					cardView = (CardView) itemView.findViewById(R.id.cardview_stamp);
					title = (TextView) itemView.findViewById(R.id.cardview_stamp_title);
					thumbnail = (ImageView) itemView.findViewById(R.id.cardview_stamp_thumbnail);

					if (adapter.channels != null) {
						if (adapter.channels.getMediaFeedId().equalsIgnoreCase("static_presets")) {
							// For the static preset feed, CENTER_INSIDE keeps each bitmap fully
							// inside the view, scaling it down when needed but never up.
							thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						}

						if (adapter.channels.isCardShadow()) {
							cardView.setCardElevation((int) GlobalUtils.dpTopxs(5));
							cardView.setCardBackgroundColor(cardColor);
						} else {
							cardView.setCardElevation(0.0f);
							cardView.setCardBackgroundColor(cardColor);
						}
					}
					/*Set Card Corner radius*/
					cardView.setRadius(GlobalUtils.dpTopxs(5));
					// Turns off corner-overlap prevention on the stamp card. The stamp branch also keeps whatever
					// margins the shared params already carry.
					if (cardView.getPreventCornerOverlap()) {
						cardView.setPreventCornerOverlap(false);
					}
					cardView.setLayoutParams(adapter.layoutParams);
					break;

				// Label and any unrecognized type share this branch. This matches
				// onCreateViewHolder, which inflates the label layout in its default case.
				case "label":
				default:
					cardView = (CardView) itemView.findViewById(R.id.cardview_label);
					title = (TextView) itemView.findViewById(R.id.cardview_label_title);
					thumbnail = (ImageView) itemView.findViewById(R.id.cardview_label_thumbnail);

					if (adapter.channels != null) {
						if (adapter.channels.isCardShadow()) {
							cardView.setCardElevation((int) GlobalUtils.dpTopxs(5));
							cardView.setCardBackgroundColor(cardColor);
						} else {
							cardView.setCardElevation(0.0f);
							GradientDrawable border = (GradientDrawable) adapter.context.getResources().getDrawable(R.drawable.ntent_cardview_border).mutate();
							border.setStroke((int) GlobalUtils.dpTopxs(1), borderColor);
							border.setColor(cardColor);
							cardView.setBackground(border);
						}
					}
					/*Set Card Corner radius*/
					cardView.setRadius(GlobalUtils.dpTopxs(5));
					adapter.layoutParams.setMargins((int) GlobalUtils.dpTopxs(5), (int) GlobalUtils.dpTopxs(5),
							(int) GlobalUtils.dpTopxs(5), (int) GlobalUtils.dpTopxs(5));
					cardView.setLayoutParams(adapter.layoutParams);
					break;
			}
		}
	}

	/**
	 * Converts an offset in seconds into text using the largest whole unit that is at least 1,
	 * with the fraction cut off. For example, 200000 gives 2 days, 7500 gives 2 hours, 90 gives 1
	 * minute, 45 gives 45 seconds, and 0 or -1 gives empty text.
	 */
	public String setPubDateString(double publicationDate) {
		String date = "";
		// All three counts are computed from the same truncated seconds before the -1 check, and
		// each rounds down. For example, 7500 gives 0 days, 2 hours and 125 minutes, and the hours
		// branch wins.
		int days = (int) TimeUnit.SECONDS.toDays((long)publicationDate);
		int hours = (int) TimeUnit.SECONDS.toHours((long)publicationDate);
		int minutes = (int) TimeUnit.SECONDS.toMinutes((long)publicationDate);
		String ago = context.getResources().getString(R.string.ago_string);
		// -1 means no publication date, so every branch is skipped and the empty string is
		// returned.
		if (publicationDate != -1) {
			if (days > 0) {
				date = days + " " + context.getResources().getString(R.string.days_string) + " " + ago;
			} else if (hours > 0) {
				date = hours + " " + context.getResources().getString(R.string.hours_string) + " " + ago;
			} else if (minutes > 0) {
				date = minutes + " " + context.getResources().getString(R.string.minutes_string) + " " + ago;
			} else if (publicationDate > 0) {
				// The seconds are shown as a whole count, like the integer day, hour and minute
				// counts above.
				date = (long) publicationDate + " " + context.getResources().getString(R.string.seconds_string) + " " + ago;
			}
		}
		// Stays empty when no branch matched. Callers pass this only when the offset is not -1, so
		// an offset of 0 sets empty text in a view that stays visible.
		return date;
	}


}
