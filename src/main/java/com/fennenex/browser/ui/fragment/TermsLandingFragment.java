/*
 * Shows a terms landing screen whose accept button and terms link hand off to the host through
 * TermsFragmentCallback, and hides each text whose string resource is blank. onAttach stores the
 * context and callback, then onViewReady, run from AbstractFragment.onViewCreated after injection,
 * wires both listeners and sets the visibility of the three texts.
 */
package com.fennenex.browser.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;

/**
 * {@link AbstractFragment} implementation that will render Terms & Conditions Landing page. This fragment has
 * a message and a set of buttons, to click by the user to go to terms & conditions agreement page
 * or accept without leaving page.
 * 
 */

@ContentView(value = "ntent_fragment_terms_landing")
public class TermsLandingFragment extends AbstractFragment {

	public static final String TAG = "TermsLandingFragment";

	@InjectView(value = "messageTitle")
	TextView messageTitle;

	@InjectView(value = "messageDescription")
	TextView messageDescription;

	@InjectView(value = "termsWelcomeText")
	TextView termsWelcomeText;

	@InjectView(value = "termsAcceptButton")
	View acceptButton;

	@InjectView(value = "termsUseLink")
	View termsUseLink;

	/** parent Activity which should implement {@link TermsFragmentCallback} interface */
	TermsFragmentCallback callback;

	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Context activity) {

		super.onAttach(activity);
		// Kept for the resource lookups in onViewReady, which runs after attach.
		context = activity;
		try {
			// A host that does not implement TermsFragmentCallback fails here at attach time
			// rather than on the first click.
			callback = (TermsFragmentCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement interface Terms");
		}
	}

	@Override
	protected void onViewReady() {

		// Both listeners forward straight to the callback; the fragment keeps no record of
		// acceptance itself.
		acceptButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.termsAccepted();
			}
		});

		termsUseLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.showTerms();
			}
		});

		if (context != null) {

			// A string counts as missing when it is empty after trimming, so a resource holding
			// only spaces hides its view just like an empty one.
			boolean titleIsMissing = context != null && (context.getResources().getString(R.string.ntent_terms_welcome) == null || context.getResources()
					.getString(R.string.ntent_terms_welcome).trim().isEmpty());
			boolean messageTitleIsMissing = context != null
					&& (context.getResources().getString(R.string.ntent_terms_message_title) == null || context.getResources()
							.getString(R.string.ntent_terms_message_title).trim().isEmpty());

			boolean messageDescriptionIsMissing = context != null
					&& (context.getResources().getString(R.string.ntent_terms_message_description) == null || context.getResources()
							.getString(R.string.ntent_terms_message_description).trim().isEmpty());

			// GONE rather than INVISIBLE, so a hidden text takes up no space in the layout.
			termsWelcomeText.setVisibility(titleIsMissing ? View.GONE : View.VISIBLE);
			messageTitle.setVisibility(messageTitleIsMissing ? View.GONE : View.VISIBLE);
			messageDescription.setVisibility(messageDescriptionIsMissing ? View.GONE : View.VISIBLE);
		}

	}
}
