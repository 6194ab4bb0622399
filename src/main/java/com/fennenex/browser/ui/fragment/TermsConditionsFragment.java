package com.fennenex.browser.ui.fragment;

import android.content.Context;
import android.view.View;

import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;

/**
 * {@link AbstractFragment} implementation that will render Terms & Conditions Agreement fragment.
 * User can agree with terms and conditions by clicking on the accept button
 *
 */

@ContentView(value="ntent_fragment_terms")
public class TermsConditionsFragment extends AbstractFragment {

	public static final String TAG = "TermsConditionsFragment";

	@InjectView(value="termsAcceptButton")
	View acceptButton;

	/** parent Activity which should implement {@link TermsFragmentCallback} interface */
	TermsFragmentCallback callback;

	@Override
	public void onAttach(Context activity){

		super.onAttach(activity);
		try
		{ 
			// Fails fast at attach time if the host cannot receive termsAccepted, rather than
			// failing later on a click.
			callback = (TermsFragmentCallback)activity; 
		}
		catch(ClassCastException e)
		{ 
			throw new ClassCastException("Activity must implement interface Terms"); 
		}
	}


	@Override
	protected void onViewReady() {

		// This runs after injection, so acceptButton is already set here.
		acceptButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callback.termsAccepted();
			}
		});
	}
}
