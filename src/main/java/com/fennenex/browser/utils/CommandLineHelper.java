/*
 * Builds the browser engine's startup command line, whose main entry is a user-agent switch. The
 * agent comes from one of two format templates, chosen by the USE_DESKTOP_SITE setting and filled
 * with build, device, app version and brand values. init must have stored a Context before a
 * mobile agent is built, because the tablet check reads it.
 */
package com.fennenex.browser.utils;

import android.content.Context;
import android.os.Build;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import java.util.Locale;

import org.chromium.ui.base.DeviceFormFactor;

public final class CommandLineHelper {
	
	private static Context context;
	
	/**
	 * Both templates read the brand helper during class initialisation, so ApplicationHelper must
	 * already hold the base application when this class is first used.
	 */
	private static final String USER_AGENT_STRING_MOBILE = "Mozilla/5.0 (Android %s; %s Build/%s) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/%s " + ApplicationHelper.getBrandHelper().getUserAgentBrand() + "Browser/%s (%s) %s Safari/537.36";
    private static final String USER_AGENT_STRING_DESKTOP = "Mozilla/5.0 X11 (Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/%s " + ApplicationHelper.getBrandHelper().getUserAgentBrand() + "Browser/%s Safari/537.36";
    
	private static final String USER_AGENT_SWITCH = "--user-agent=%s";
	
	public static final void init(Context context) {
		CommandLineHelper.context = context;
	}
	
	/**
	 * The package name comes first, followed by the formatted --user-agent switch and two fixed
	 * flags.
	 */
	public static String[] getCommandLineArgs(Context context) {
		String[] commarg = {context.getApplicationInfo().packageName, String.format(Locale.ENGLISH, USER_AGENT_SWITCH, CommandLineHelper.getUserAgent()), "--force-fieldtrials=EnforceCTForProblematicRoots/disabled/", "--force-first-run-flow-complete"};
		return commarg;
		
	}
	
	public static final String getUserAgent() {
		return SettingsManager.getInstance().readBoolean(SettingDefinition.USE_DESKTOP_SITE) ? getUserDesktopAgent() : getMobileUserAgent();
	}
	
	public static final String getUserDesktopAgent() {
		return String.format(Locale.ENGLISH, USER_AGENT_STRING_DESKTOP, "54.0.2840.9", VersionUtils.getVersion());
	}
	
	public static final String getMobileUserAgent() {
    	return String.format(Locale.ENGLISH, USER_AGENT_STRING_MOBILE, Build.VERSION.RELEASE, Build.MODEL, Build.ID, "54.0.2840.9", VersionUtils.getVersion(), getBrandName(), getMobileIdentifier());
    }
	

	//Returns a string that identifies if a mobile or tablet device is being used. 
	//This is important for the useragent for tablets. 
	private static String getMobileIdentifier(){
		// Phones fill the template's last slot with Mobile; tablets leave it empty.
		String isTablet;
		if (DeviceFormFactor.isTablet(context)){
			isTablet = "";
		}else{
			isTablet = "Mobile";
		}
		
		return isTablet;
	}

	private static String getBrandName(){
		return ApplicationHelper.getBrandHelper().getBrand();
	}
}
