package com.fennenex.browser.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.Injector;

import java.security.InvalidParameterException;

/**
 * Extend this class to create fragment with view injection and annotated layout resource.
 */
public abstract class AbstractFragment extends Fragment {

	private View view;

	protected final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The annotation is only checked for presence here; the layout name it holds is resolved
		// in getLayoutResource.
		if (getClass().getAnnotation(ContentView.class) == null) {
			throw new InvalidParameterException("All AbstractFragments must be annotated with @ContentView in order to produce a view");
		}
		// attachToRoot is false because the fragment manager, or the configuration-change handler,
		// adds the view to its parent itself.
		view = inflater.inflate(getLayoutResource(), container, false);
		return view;
	}

	@Override
	public void onDestroyView() {
		// This matches the register call at the end of onViewCreated, so a receiver is never left
		// on the bus after its views are gone.
		if (this instanceof EventReceiver) {
			OttoBus.getInstance().unregister((EventReceiver) this);
		}
		super.onDestroyView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// here is the trick, handle at runtime new configuration
		if (isAdded()) {
			// The rebuild runs 100 ms later on the main looper, so the new configuration can
			// settle first. Anything that runs in that gap still sees the old view.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Unregister before the rebuild, because onViewCreated below registers again
					// and would otherwise register the receiver twice.
					if (AbstractFragment.this instanceof EventReceiver) {
						OttoBus.getInstance().unregister((EventReceiver) AbstractFragment.this);
					}
					// This uses the cached view, which still holds the old layout at this point.
					final ViewGroup parent = (ViewGroup) getView().getParent();
					// removing old view and adding new inflated depending on
					// orientation and new resources
					if (parent != null) {
						parent.removeView(getView());
						if (getActivity() != null) {
							final LayoutInflater inflater = getActivity().getLayoutInflater();
							// The container is null, and onViewCreated gets a null bundle. This
							// makes the rebuild take the addEmbeddedFragments path again instead
							// of onRestoreInstanceState.
							final View view = onCreateView(inflater, null, null);
							parent.addView(view);
							onViewCreated(view, null);
						}
					}
				};
			}, 100);
		}
	}

	/**
	 * Hides the status and navigation bars in sticky immersive mode.
	 */
	protected void hideNavigation() {
		view.setSystemUiVisibility(4614);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Cache the view before injection, because getView returns this field and the injector and
		// subclasses read views through it.
		this.view = view;
		// Injection must run before onViewReady, since subclasses use the injected fields there.
		Injector.inject(this);
		onViewReady();

		// callback for classes to restore their state, by default this method is empty
		if (savedInstanceState != null) {
			// Restore and embed are exclusive, so embedded fragments are added only on a fresh
			// creation, not again after a state restore.
			onRestoreInstanceState(savedInstanceState);
		}

		// callback for embedded fragments, by default this method is empty
		else {
			addEmbeddedFragments(getFragmentManager());
		}

		onPostEmbedFragments();

		if (this instanceof EventReceiver) {
			// Register last, so bus events arrive only after the views are injected and set up.
			OttoBus.getInstance().register((EventReceiver) this);
		}
	}
	/**
	 * Hides this fragment, using the show and hide animation resources.
	 */
	public void hide() {
		if (!isDetached() && isAdded()) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			// The same show and hide pair is used for enter, exit, pop-enter and pop-exit. A value
			// of 0 means no animation.
			transaction.setCustomAnimations(getShowAnimationResource(), getHideAnimationResource(), getShowAnimationResource(), getHideAnimationResource());
			transaction.hide(AbstractFragment.this);
			transaction.commit();
		}
	}

	/**
	 * As the title suggest, it will remove fragment. This is also dependent on the fragment manager
	 * that is passed if it's the local or activity one
	 * 
	 * @param fragmentManager
	 */
	public void remove(FragmentManager fragmentManager) {
		// Removal is skipped when the fragment is detached or not added.
		if (!isDetached() && isAdded()) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.remove(this);
		transaction.commit();
		}
	}
	
	/**
	 * Will detach the fragment
	 * 
	 * @param fragmentManager
	 */	
	public void detach(FragmentManager fragmentManager) {
		if (!isDetached() && isAdded()) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(getShowAnimationResource(), getHideAnimationResource(), getShowAnimationResource(), getHideAnimationResource());
			transaction.detach(AbstractFragment.this);
			transaction.commit();
		}
	}
	
	/**
	 * This will add the fragment to the fragment manager, into the container with the given id,
	 * tagged with the fragment's class name
	 * 
	 * @param fragmentManager
	 * @param resourceId
	 */
	public void add(FragmentManager fragmentManager,int resourceId) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The tag is the fully qualified class name, so adding two instances of the same class
		// gives them the same tag.
		transaction.add(resourceId, AbstractFragment.this,AbstractFragment.this.getClass().getName());
		transaction.commit();
	}
	
	/**
	 * Will attach the fragment to the fragment manager. This is used when the fragment 
	 * has been detached and wants to be re-attach 
	 * 
	 * @param fragmentManager
	 */
	public void attach(FragmentManager fragmentManager) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.attach(AbstractFragment.this);
		transaction.commit();		
	}
	
	/**
	 * As the name suggest, it will show the fragment.
	 * 
	 * @see AbstractFragment#hide() 
	 * 
	 */
	public void show() {
		// Unlike hide, this has no isAdded check. getFragmentManager is null before attach.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.setCustomAnimations(getShowAnimationResource(), getHideAnimationResource(), getShowAnimationResource(), getHideAnimationResource());
		transaction.show(AbstractFragment.this);
		transaction.commit();
	}

	/**
	 * Called when state should be restored from saved instance
	 * 
	 * @param savedInstanceState
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

	}

	/**
	 * Clear all delayed handlers. If we want perform some action delayed by short time we should use Handler and always consider that someone might
	 * remove fragment and event will be called just after removing which doesn't have any sense and might throw exception.
	 */
	protected void clearHandlerCallbacks() {
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Override if want to insert fragments in container view of this fragment
	 * 
	 * @param fragmentManager
	 */
	protected void addEmbeddedFragments(FragmentManager fragmentManager) {

	}

	/**
	 * Called AFTER onViewReady and onRestoreInstanceState or addEmbeddedFragments.
	 */
	protected void onPostEmbedFragments() {

	}

	@Override
	public View getView() {
		// This returns the view cached by this class, which may differ from the framework's own
		// view after a configuration rebuild.
		return view;
	}

	/**
	 * Called when view is inflated and views have been injected.
	 */
	protected abstract void onViewReady();

	private int getLayoutResource() {
		// The name in the annotation is turned into a layout id through the activity, so this
		// needs the fragment to be attached. Without the annotation it returns -1, but
		// onCreateView has already thrown by then.
		return getClass().isAnnotationPresent(ContentView.class) ? Injector.convertStringToLayoutResource(getActivity(),
				getClass().getAnnotation(ContentView.class).value()) : -1;
	}

	/**
	 * If you wish some animation to be performed on show just put here R.anim resource
	 * 
	 * @return
	 */
	public int getShowAnimationResource() {
		return 0;

	}

	/**
	 * If you wish some animation to be performed on hide just put here R.anim resource
	 * 
	 * @return
	 */
	public int getHideAnimationResource() {
		return 0;
	}
	/**
	 * Return true if you are handle back button event else false. If you return true, you should not call super.onBackPressed()
	 * @return true if handle back button event
	 */
	public boolean onBackPressed() {
		return false;
	}
}
