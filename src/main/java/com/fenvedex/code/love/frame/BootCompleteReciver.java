/*
 * Receives broadcasts, but onReceive is empty, so each one is ignored.
 */
package com.fenvedex.code.love.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReciver extends BroadcastReceiver {
	boolean state;
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
