package com.bratevik.aclockwear;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.s;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.j;
import com.google.android.gms.wearable.m;
import com.google.android.gms.wearable.u;
import com.google.android.gms.wearable.z;

import java.util.ArrayList;

public class DataListener extends z implements s {
	Asset configAsset;
	private SharedPreferences prefs;

	q apiClient = null;

	/**
	 * A null asset leaves the client untouched, so no connection and no fetch happen.
	 */
	private void connectWithAsset(Asset configAsset) {
		if (configAsset != null) {
			this.configAsset = configAsset;
			apiClient = new r(this).a(u.l)
					.a(this)
					.b();
			apiClient.b();
		}

	}

	/**
	 * Connection callback; the asset is fetched here because the client must be connected first.
	 */
	@Override
	public void a(Bundle arg0) {
		// fetch the background image asset once connected
		u.a.a(apiClient, configAsset).a(new AssetResultCallback(this));
	}

	/**
	 * Suspension is ignored; no retry is made.
	 */
	@Override
	public void a(int i) {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void a(j dataEvents) {

		// Each event's data item path selects the handler; only "/wearConfig" items are stored.
		for (i event : (ArrayList<i>) com.google.android.gms.common.data.f.a(dataEvents)) {

			if (event.b().b().getPath().compareTo("/wearConfig")==0) {
				m dataMap = com.google.android.gms.wearable.n.a(event.b()).a();
				saveConfig(dataMap);
				// Runs after saveConfig has queued the new values, so the prefs it reads already
				// hold them.
				ConfigHelper.onConfigReceived(this);
			}
		}
		// Broadcast goes out once per batch, even when no event carried the config path.
		Intent i=new Intent(this, AClockWatchFace.class);
		i.setAction("com.bratevik.aclock.UPDATE");
		this.sendBroadcast(i);
		super.a(dataEvents);
	}

	/**
	 * Booleans and the first int group read without a default, while the rest fall back to fixed
	 * values when the key is absent.
	 */
	private void saveConfig(m dataMap) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("imageBG", dataMap.b("imageBG"));
		edit.putBoolean("minMarks", dataMap.b("minMarks"));
		edit.putBoolean("frame", dataMap.b("frame"));
		edit.putBoolean("all", dataMap.b("all"));
		edit.putBoolean("date", dataMap.b("date"));
		edit.putBoolean("24hr", dataMap.b("24hr"));
		edit.putBoolean("sqMarks", dataMap.b("sqMarks"));

		edit.putInt("markDist", dataMap.c("markDist"));
		edit.putInt("minDist", dataMap.c("minDist"));
		edit.putInt("markingStyle", dataMap.c("markingStyle"));
		edit.putInt("hrLength", dataMap.c("hrLength"));
		edit.putInt("minLength", dataMap.c("minLength"));
		edit.putInt("secLength", dataMap.c("secLength"));
		edit.putInt("frameSize", dataMap.b("frameSize", 10));
		edit.putInt("frameColor", dataMap.b("frameColor", Color.BLACK));
		edit.putInt("frameShadow", dataMap.b("frameShadow", 5));
		edit.putInt("dialColor", dataMap.b("dialColor", Color.WHITE));
		edit.putInt("textColor", dataMap.b("textColor", Color.WHITE));
		edit.putInt("textSize", dataMap.b("textSize", 50));
		edit.putInt("textWidth", dataMap.b("textWidth", 5));
		edit.putInt("textShadow", dataMap.b("textShadow", 5));
		edit.putInt("hrWidth", dataMap.b("hrWidth", 5));
		edit.putInt("hrShadow", dataMap.b("hrShadow", 5));
		edit.putInt("hrHandColor", dataMap.b("hrHandColor", Color.BLUE));
		edit.putInt("minWidth", dataMap.b("minWidth", 5));
		edit.putInt("minShadow", dataMap.b("minShadow", 5));
		edit.putInt("minHandColor", dataMap.b("minHandColor", Color.RED));
		edit.putInt("secWidth", dataMap.b("secWidth", 5));
		edit.putInt("secShadow", dataMap.b("secShadow", 5));
		edit.putInt("secHandColor", dataMap.b("secHandColor", Color.RED));

		edit.putInt("wWidth", dataMap.b("wWidth", 3));
		edit.putInt("wColor", dataMap.b("wColor", Color.WHITE));
		edit.putInt("wSize", dataMap.b("wSize", 5));
		edit.putInt("wShadow", dataMap.b("wShadow", 2));
		edit.putInt("borderColor", dataMap.b("borderColor", Color.WHITE));
		edit.putInt("borderWidth", dataMap.b("borderWidth", 3));
		edit.putInt("w1", dataMap.b("w1", 0));
		edit.putInt("w1Angle", dataMap.b("w1Angle", 0));
		edit.putInt("w1Dist", dataMap.b("w1Dist", 100));
		edit.putInt("wBorder", dataMap.b("wBorder", 0));
		// apply() writes asynchronously; a reader in this process still sees the new values at
		// once.
		edit.apply();
		
		// The background image is fetched only when the flag is set, after the other settings are
		// saved.
		if (dataMap.b("imageBG", false)){
			connectWithAsset(dataMap.d("BG"));			
			}

	}

}
