/*
 * Base for the app's activities. onCreate sets the layout from a ContentView annotation, runs the
 * view injector, and fills InjectFragment fields from the fragment manager. It registers with the
 * Otto bus when the activity is an EventReceiver, then passes saved state and sanitized intent
 * extras to overridable hooks. Lifecycle callbacks report start, resume and stop to the analytics
 * manager, and onDestroy unregisters from the bus.
 */
package com.fennenex.browser.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.fennenex.browser.bookmarks.bookmark.BookmarkManager;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.MultiWindowModeChangedEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectFragment;
import com.fennenex.browser.inject.Injector;
import com.fennenex.browser.utils.IntentUtils;

import java.lang.reflect.Field;

public class BaseActivity extends AppCompatActivity
{
	private BookmarkManager mBookmarkManager;

	private long startTime;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startTime = System.currentTimeMillis();

		// The layout must be set first, so that views and layout-declared fragments exist when the
		// injection steps look them up.
		loadContentView();

		Injector.inject(this);

		try
		{
			// If an IllegalAccessException occurs, it is printed and onCreate continues. Fields
			// not yet reached keep their default null.
			injectFragments(this.getClass());
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}

		// This registration pairs with the unregister in onDestroy.
		if (this instanceof EventReceiver)
		{
			OttoBus.getInstance().register(((EventReceiver) this));
		}

		// handle bundles or intent extras
		Bundle savedData = savedInstanceState;
		// savedInstanceState is null on a first launch, so the hook runs only on recreation.
		if (savedData != null)
		{
			handleSavedInstanceState(savedData);
		}

		Intent intent = IntentUtils.sanitizeIntent(getIntent());

		Bundle extras = intent.getExtras();
		// The hook runs only when the sanitized intent carries at least one extra.
		if (extras != null && extras.size() > 0)
		{
			handleIntentExtras(extras);
		}
	}

	@Override
	public void onStart()
	{
		// Analytics is notified before super in onStart and onResume, and after super in onStop.
		DbManager.getAnalyticsManager().onActivityStart(this);
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		DbManager.getAnalyticsManager().onActivityStop(this);
	}

	@Override
	public void onResume()
	{
		DbManager.getAnalyticsManager().onActivityResume(this);
		super.onResume();
		// checkForCrashes does nothing here; a subclass override runs on every resume.
		this.checkForCrashes();
	}

	@Override
	public void onMultiWindowModeChanged(boolean isInMultiWindowMode)
	{
		super.onMultiWindowModeChanged(isInMultiWindowMode);

		// Subscribers on the bus receive the new multi-window state.
		OttoBus.getInstance().post(new MultiWindowModeChangedEvent(isInMultiWindowMode));
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (this instanceof EventReceiver)
		{
			OttoBus.getInstance().unregister(((EventReceiver) this));
		}
	}

	protected void checkForUpdates()
	{
	}

	protected void checkForCrashes()
	{
	}

	/**
	 * Searches this class and its superclasses for the ContentView annotation and sets the contentView to it.
	 */
	private void loadContentView()
	{
		Class c = this.getClass();

		// The annotation is looked up starting from the concrete class, then its superclasses. For
		// example, AboutActivity carries its own annotation and gets "ntent_activity_about". If
		// nothing is found before reaching Activity, no layout is set.
		while (c.isAnnotationPresent(ContentView.class) == false)
		{
			c = c.getSuperclass();

			if (c == Activity.class)
			{
				return;
			}
		}

		ContentView annotation = (ContentView) c.getAnnotation(ContentView.class);

		// The annotation's string name is converted to a layout resource id.
		this.setContentView(Injector.convertStringToLayoutResource(this, annotation.value()));
	}

	@SuppressLint("unchecked")
	private void injectFragments(Class<? extends Activity> klass) throws IllegalAccessException
	{
		do
		{
			// getDeclaredFields returns only this class's own fields, including private ones. That
			// is why the loop climbs the hierarchy and calls setAccessible.
			for (Field field : klass.getDeclaredFields())
			{
				if (field.isAnnotationPresent(InjectFragment.class))
				{
					Class fragmentClass = field.getType();

					InjectFragment injectFragment = field.getAnnotation(InjectFragment.class);

					int id = Injector.convertStringToIdResource(this, injectFragment.value());

					// This returns null if no fragment has that id, and the field is then set to
					// null.
					Fragment fragment = getSupportFragmentManager().findFragmentById(id);

					field.setAccessible(true);
					// If the found fragment is not of the field's type, the cast throws
					// ClassCastException, which is not caught here.
					field.set(this, fragmentClass.cast(fragment));
				}
			}

			klass = (Class<? extends Activity>) klass.getSuperclass();
		}
		while (klass != null && BaseActivity.class.isAssignableFrom(klass));
	}

	public ViewGroup getContentView()
	{
		// android.R.id.content is the container holding the layout set by setContentView.
		return (ViewGroup) findViewById(android.R.id.content);
	}

	/**
	 * Override this method if you wish to receive the saved instance state passed into {@link #onCreate(Bundle)}
	 * 
	 * @param savedInstanceState
	 */
	protected void handleSavedInstanceState(Bundle savedInstanceState)
	{
	}

	/**
	 * Override this method if you wish to receive the Intent extras passed into {@link #onCreate(Bundle)}
	 * 
	 * @param intentExtras
	 */
	protected void handleIntentExtras(Bundle intentExtras)
	{
	}
}
