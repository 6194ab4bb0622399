/*
 * Holds two injected buttons that a caller labels, enables or disables and wires from outside once
 * the view exists, since onViewReady does nothing. An attached flag, set in onAttach and cleared
 * in onDetach, gates the colour setters because they read host resources.
 */
package com.fennenex.browser.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.fennenex.browser.R;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;

@SuppressWarnings("deprecation")

@ContentView("ntent_fragment_two_button_layout")
public class TwoButtonFragment extends AbstractFragment {

	@InjectView(value = "leftButton")
	Button leftButton;

	@InjectView(value = "rightButton")
	Button rightButton;
	
	private boolean attached = false;

	public TwoButtonFragment() {

		super();
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		attached = true;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		attached = false;
	}

	/**
	 * Uses the injected buttons with no attachment check, so call it only after the view is
	 * created; a null label hides a button, any other string, even empty, shows it.
	 */
	public void setButtonNames(String left, String right) {

		if (left == null )
			leftButton.setVisibility(android.view.View.GONE);
		else {
			leftButton.setVisibility(android.view.View.VISIBLE);
			leftButton.setText(left);
		}

		if (right == null)
			rightButton.setVisibility(android.view.View.GONE);
		else {
			rightButton.setVisibility(android.view.View.VISIBLE);
			rightButton.setText(right);
		}

	}

	public void setDisabledTextColor(boolean left, boolean right) {
		
		// While detached the call does nothing; a false flag leaves that button as it was, so
		// (true, false) disables only the left button.
		if(attached) {
			if (left) {
				leftButton.setTextColor(getResources().getColor(R.color.ntent_fragment_two_button_left_button_disabled_text_color));
				leftButton.setEnabled(false);
				
			}
			if (right) {
				rightButton.setTextColor(getResources().getColor(R.color.ntent_fragment_two_button_right_button_disabled_text_color));
				rightButton.setEnabled(false);
			}
		}
	}
	
	public void setEnabledTextColor(boolean left, boolean right) {

		if(attached) {
			if (left) {
				leftButton.setTextColor(getResources().getColor(R.color.ntent_fragment_two_button_left_button_enabled_text_color));
				leftButton.setEnabled(true);
			}
			if (right) {
				rightButton.setTextColor(getResources().getColor(R.color.ntent_fragment_two_button_right_button_enabled_text_color));
				rightButton.setEnabled(true);
			}
		}
	}

	
	public void setClickListeners(android.view.View.OnClickListener left, android.view.View.OnClickListener right) {

		// A null listener keeps whatever listener is already set instead of clearing it.
		if (left != null) {
			leftButton.setOnClickListener(left);
		}

		if (right != null) {
			rightButton.setOnClickListener(right);
		}

	}

	@Override
	protected void onViewReady() {
	}
}
