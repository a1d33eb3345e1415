package com.fenvedex.code.love.frame;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.fenvedex.code.app.Interstitial;

/**
 * Builds the preference screen from R.xml.activity_setting and creates an interstitial that is not
 * shown first, like the other screens.
 */
public class SettingActivity extends PreferenceActivity 
{
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
          super.onCreate(savedInstanceState);
          addPreferencesFromResource(R.xml.activity_setting);
  		  //Interstitial add not show intilly
		  //parameter(context,interstitial add id,and set is it show firstly)
  		  new Interstitial(SettingActivity.this, R.string.addmob_full_screenadd_id, false);
    }
}
