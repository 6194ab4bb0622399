/*
 * Base dialog fragment that takes its layout from the subclass's ContentView annotation, which
 * Injector turns into a layout resource id. After the view is created, a subclass that is an
 * EventReceiver is registered on the Otto bus, and Injector.inject runs on the fragment.
 * Subclasses such as ClearSearchDialog use their InjectView fields right after calling
 * super.onViewCreated. Registration is undone in onDestroyView, so each view lifetime registers
 * once.
 */
package com.fennenex.browser.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.Injector;

public class BaseDialogFragment	extends DialogFragment {

	private View view;	

    public BaseDialogFragment() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a ContentView annotation no view is inflated and null is returned.
		if (getClass().getAnnotation(ContentView.class) != null)  {
			view = inflater.inflate(getLayoutResource(), container, false);
			return view;
		}

		return null;
	}	


	/**
	 * The -1 branch is not reached from onCreateView, which checks for the annotation first.
	 */
	private int getLayoutResource() {
		if (getClass().isAnnotationPresent(ContentView.class)) {
			int layoutResId = Injector.convertStringToLayoutResource(getActivity(),
				getClass().getAnnotation(ContentView.class).value());
			return layoutResId;
		} else {
			return -1;
		}
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// This is paired with the unregister in onDestroyView, so a recreated view registers again
		// without double registration.
		if (this instanceof EventReceiver) {
			OttoBus.getInstance().register((EventReceiver) this);
		}
		// The view is stored before Injector.inject runs on this fragment.
		this.view = view;
		Injector.inject(this);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (this instanceof EventReceiver) {
			OttoBus.getInstance().unregister((EventReceiver) this);
		}
	}	
	
}
