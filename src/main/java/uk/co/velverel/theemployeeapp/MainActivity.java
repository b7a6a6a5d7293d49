/*
 * Android entry activity that opens the app's web content through Cordova.
 */
package uk.co.velverel.theemployeeapp;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, which sets launchUrl from the app configuration.
		super.loadUrl(launchUrl);
	}
}
