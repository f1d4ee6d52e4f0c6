/*
 * Receives configuration pushed over the Wearable Data Layer and stores it for the watch face.
 * onDataChanged matches items on the "/wearConfig" path, and saveConfig copies their values into
 * the default SharedPreferences. After each batch of events it broadcasts an update intent to
 * AClockWatchFace. When the image background flag is set, connectWithAsset builds a
 * GoogleApiClient, and onConnected then requests the "BG" asset's file descriptor, handing the
 * result to AssetResultCallback. prefs must be set in onCreate before any config is saved, and
 * configAsset and apiClient must be set before the connection callback fires.
 */
package com.bratevik.aclockwear;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

public class DataListener extends WearableListenerService implements GoogleApiClient.ConnectionCallbacks {
	/**
	 * Holds the asset between connectWithAsset and onConnected, because the file descriptor can
	 * only be requested once the client has connected.
	 */
	Asset configAsset;
	private SharedPreferences prefs;

	GoogleApiClient apiClient = null;

	private void connectWithAsset(Asset configAsset) {
		// A config without a "BG" asset skips the connection and leaves the previous configAsset
		// and apiClient unchanged.
		if (configAsset != null) {
			this.configAsset = configAsset;
			apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API)
					.addConnectionCallbacks(this)
					.build();
			// Connecting is asynchronous, so the asset is fetched later in onConnected rather than
			// here.
			apiClient.connect();
		}

	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// fetch the background image asset once connected
		Wearable.DataApi.getFdForAsset(apiClient, configAsset).setResultCallback(new AssetResultCallback(this));
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// saveConfig writes through this field, so it must be set before any data event is
		// handled.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDataChanged(DataEventBuffer dataEvents) {

		// Freezing copies the events so they stay usable independently of the buffer, which the
		// superclass receives at the end of this method.
		for (DataEvent event : FreezableUtils.freezeIterable(dataEvents)) {

			// compareTo returning 0 means the path must match "/wearConfig" exactly; items on any
			// other path are ignored.
			if (event.getDataItem().getUri().getPath().compareTo("/wearConfig")==0) {
				DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
				saveConfig(dataMap);
				// This runs after saveConfig has called apply, which updates the in-memory
				// preferences immediately, so the new values are already visible here.
				ConfigHelper.onConfigReceived(this);
			}
		}
		// The update broadcast is sent after every batch, even when no config item was in it.
		Intent i=new Intent(this, AClockWatchFace.class);
		i.setAction("com.bratevik.aclock.UPDATE");
		this.sendBroadcast(i);
		super.onDataChanged(dataEvents);
	}

	/**
	 * Keys read without a default are stored as false or 0 when the sender leaves them out, while
	 * the others fall back to the value given here, so a missing frameSize is stored as 10.
	 */
	private void saveConfig(DataMap dataMap) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("imageBG", dataMap.getBoolean("imageBG"));
		edit.putBoolean("minMarks", dataMap.getBoolean("minMarks"));
		edit.putBoolean("frame", dataMap.getBoolean("frame"));
		edit.putBoolean("all", dataMap.getBoolean("all"));
		edit.putBoolean("date", dataMap.getBoolean("date"));
		edit.putBoolean("24hr", dataMap.getBoolean("24hr"));
		edit.putBoolean("sqMarks", dataMap.getBoolean("sqMarks"));

		edit.putInt("markDist", dataMap.getInt("markDist"));
		edit.putInt("minDist", dataMap.getInt("minDist"));
		edit.putInt("markingStyle", dataMap.getInt("markingStyle"));
		edit.putInt("hrLength", dataMap.getInt("hrLength"));
		edit.putInt("minLength", dataMap.getInt("minLength"));
		edit.putInt("secLength", dataMap.getInt("secLength"));
		edit.putInt("frameSize", dataMap.getInt("frameSize", 10));
		edit.putInt("frameColor", dataMap.getInt("frameColor", Color.BLACK));
		edit.putInt("frameShadow", dataMap.getInt("frameShadow", 5));
		edit.putInt("dialColor", dataMap.getInt("dialColor", Color.WHITE));
		edit.putInt("textColor", dataMap.getInt("textColor", Color.WHITE));
		edit.putInt("textSize", dataMap.getInt("textSize", 50));
		edit.putInt("textWidth", dataMap.getInt("textWidth", 5));
		edit.putInt("textShadow", dataMap.getInt("textShadow", 5));
		edit.putInt("hrWidth", dataMap.getInt("hrWidth", 5));
		edit.putInt("hrShadow", dataMap.getInt("hrShadow", 5));
		edit.putInt("hrHandColor", dataMap.getInt("hrHandColor", Color.BLUE));
		edit.putInt("minWidth", dataMap.getInt("minWidth", 5));
		edit.putInt("minShadow", dataMap.getInt("minShadow", 5));
		edit.putInt("minHandColor", dataMap.getInt("minHandColor", Color.RED));
		edit.putInt("secWidth", dataMap.getInt("secWidth", 5));
		edit.putInt("secShadow", dataMap.getInt("secShadow", 5));
		edit.putInt("secHandColor", dataMap.getInt("secHandColor", Color.RED));

		edit.putInt("wWidth", dataMap.getInt("wWidth", 3));
		edit.putInt("wColor", dataMap.getInt("wColor", Color.WHITE));
		edit.putInt("wSize", dataMap.getInt("wSize", 5));
		edit.putInt("wShadow", dataMap.getInt("wShadow", 2));
		edit.putInt("borderColor", dataMap.getInt("borderColor", Color.WHITE));
		edit.putInt("borderWidth", dataMap.getInt("borderWidth", 3));
		edit.putInt("w1", dataMap.getInt("w1", 0));
		edit.putInt("w1Angle", dataMap.getInt("w1Angle", 0));
		edit.putInt("w1Dist", dataMap.getInt("w1Dist", 100));
		edit.putInt("wBorder", dataMap.getInt("wBorder", 0));
		edit.apply();
		
		// The flag is read again with an explicit false default, so the background asset is
		// fetched only when the sender set imageBG to true.
		if (dataMap.getBoolean("imageBG", false)){
			connectWithAsset(dataMap.getAsset("BG"));			
			}

	}

}
