/*
 * Runs a full-screen OpenGL star animation with a looping soundtrack, an interstitial ad shown
 * after a run of taps, and a back-key dialog. onCreate reads the saved settings into the
 * renderer's static fields, lays an inflated overlay holding the settings button over the GL view,
 * and prepares the first track; onResume then starts the music if the MUSIC setting allows it.
 * Each finished track's completion listener advances trackIndex and calls playTrack, which swaps
 * in the next player. Touches are forwarded to GL2JNIView and counted in the static tapCount,
 * which decides when an ad is loaded and when it is shown.
 */
package com.jaltevo.tripleafree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pry.android.library.R;

public class MainActivity extends Activity {
	ImageButton settingsButton;
	Intent moreAppsIntent;

	public View decorView;
	/**
	 * Static, so the player outlives any single activity instance; onDestroy releases it and sets
	 * it to null, which the null checks in onPause and onResume rely on.
	 */
	public static MediaPlayer musicPlayer;
	/**
	 * Mirrors the MUSIC preference and is re-read from it in both onCreate and onResume.
	 */
	public static boolean musicEnabled = true;

	/**
	 * The value is copied once when the class is initialised, so later changes to storeChannel are
	 * not seen here.
	 */
	public static int appVariant = WallpaperSettings.storeChannel;// 0 is Google
																	// Play, 1
																	// is Amazon
																	// App, 2 and
																	// 3 show the
																	// Korean exit
																	// dialog

	private GL2JNIView glView;

	/**
	 * Counts ACTION_DOWN events only; being static, it keeps its value across activity instances
	 * within the process.
	 */
	public static int tapCount = 0;
	public static int adShowTapCount = 35;// tapping counts for Inter Ads
	public static int adLoadTapCount = adShowTapCount - 15; // 15 TC before Show
															// Ad for Load
	private InterstitialAd interstitialAd;
	/**
	 * Index of the track now playing, 0 to 4; every completion listener increments it and wraps it
	 * back to 0.
	 */
	public int trackIndex = 0;

	private FirebaseAnalytics analytics;

	/**
	 * Shows the ad only if one has finished loading and otherwise just logs why it could not.
	 */
	private void showInterstitialAd() { // fn for interstitialAd

		if (interstitialAd != null && interstitialAd.isLoaded()) {

			interstitialAd.show();

		} else {
			if (interstitialAd == null) {
				Log.e("ADs ERROR", "null");
			} else if (!interstitialAd.isLoaded()) {
				Log.e("ADs ERROR", "not loaded");
			}
		}
		// The count is reset whether or not an ad was shown, so the next load and show wait for a
		// fresh run of taps.
		tapCount = 0;
	}

	private void initAds() // fn to initiate Google AdMob Advertisements ex) New
							// inter Ads object
	{
		// Creates the ad object only; no request is sent until requestAd runs at the load
		// threshold in onTouchEvent.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_admob_id));
		// Declared final so the listener below can build a new request from it each time an ad is
		// closed.
		final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		adRequestBuilder.addTestDevice("C6E04C2CF4AE78FD627D291548E23BD2");// admob
																			// test
																			// device
		AdSettings.addTestDevice("5dd47a585ad4c3cf9bb1045491f51279"); // fb ads
																		// test
																		// device

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();

				// Reloading as soon as an ad closes means the next show is more likely to find a
				// loaded ad.
				interstitialAd.loadAd(adRequestBuilder.build());
				Log.e("ADs ERROR", "AD closed");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.e("ADs ERROR", "AD loaded");
			}
		});

	}

	/**
	 * Sends the first load request for the interstitial; later loads come from the onAdClosed
	 * listener.
	 */
	private void requestAd() {

		final AdRequest request = new AdRequest.Builder().build();
		interstitialAd.loadAd(request);
	}

	/**
	 * Indexes 0..4 map to tr1..tr5; any other index returns without touching the player.
	 * musicPlayer must be non-null, since release() is called on it first.
	 */
	public void playTrack(int index) {
		switch (index) {
		case 0:
			Log.e("MUSIC", "Playing 0");
			// The old player is released before the static reference is replaced, so its resources
			// are not left held.
			musicPlayer.release();
			musicPlayer = MediaPlayer.create(MainActivity.this, R.raw.tr1);
			musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					Log.e("MUSIC", musicPlayer.isPlaying() ? "finish but playing" : "finish");
					// Wraps after the fifth track; for example, trackIndex 4 becomes 5 and is
					// reset to 0, so the first track plays next.
					if (++trackIndex == 5)
						trackIndex = 0;
					playTrack(trackIndex);
				}
			});
			// With music off, the new player is still created and given its listener but not
			// started, so onResume can start it later.
			if (!musicEnabled)
				return;
			break;

		case 1:
			Log.e("MUSIC", "Playing 1");
			musicPlayer.release();
			musicPlayer = MediaPlayer.create(MainActivity.this, R.raw.tr2);
			musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					Log.e("MUSIC", musicPlayer.isPlaying() ? "finish but playing" : "finish");
					if (++trackIndex == 5)
						trackIndex = 0;
					playTrack(trackIndex);
				}
			});
			if (!musicEnabled)
				return;
			break;
		case 2:
			Log.e("MUSIC", "Playing 2");
			musicPlayer.release();
			musicPlayer = MediaPlayer.create(MainActivity.this, R.raw.tr3);
			musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					Log.e("MUSIC", musicPlayer.isPlaying() ? "finish but playing" : "finish");
					if (++trackIndex == 5)
						trackIndex = 0;
					playTrack(trackIndex);
				}
			});
			if (!musicEnabled)
				return;
			break;
		case 3:
			Log.e("MUSIC", "Playing 3");
			musicPlayer.release();
			musicPlayer = MediaPlayer.create(MainActivity.this, R.raw.tr4);
			musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					Log.e("MUSIC", musicPlayer.isPlaying() ? "finish but playing" : "finish");
					if (++trackIndex == 5)
						trackIndex = 0;
					playTrack(trackIndex);
				}
			});
			if (!musicEnabled)
				return;
			break;
		case 4:
			Log.e("MUSIC", "Playing 4");
			musicPlayer.release();
			musicPlayer = MediaPlayer.create(MainActivity.this, R.raw.tr5);
			musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					Log.e("MUSIC", musicPlayer.isPlaying() ? "finish but playing" : "finish");
					if (++trackIndex == 5)
						trackIndex = 0;
					playTrack(trackIndex);
				}
			});
			if (!musicEnabled)
				return;
			break;
		default:
			return;
		}
		// Reached only through a break, so music is enabled here and the newly created player
		// starts at once.
		musicPlayer.start();
	}

	public void hideSystemUi() {
		// Nothing is done at SDK 11 or below; versions 12 to 18 get the single older flag, and 19
		// and above get sticky immersive mode.
		if (android.os.Build.VERSION.SDK_INT > 11 && android.os.Build.VERSION.SDK_INT < 19) {
			View view = getWindow().getDecorView();
			// instanate it to the view before the actual hiding
			view.setSystemUiVisibility(8);
		} else if (android.os.Build.VERSION.SDK_INT >= 19) {
			// decorView is only assigned in this branch, so it stays null on older versions.
			decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
					| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}

	@Override
	public void onBackPressed() {

		Log.e("omg", "Back key");
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
		builder.setIcon(R.drawable.sungs);
		// Variants 2 and 3 get a different title and no More Apps button; every other variant gets
		// the English title and that button.
		if (appVariant == 2 || appVariant == 3)
			builder.setTitle("\uc774 \uc571\uc744 \uc885\ub8cc \ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");
		else
			builder.setTitle("Do you need More Starworks Apps ?");
		// The dialog cannot be dismissed with back or an outside touch, so it closes only through
		// one of its buttons.
		builder.setCancelable(false);
		if (appVariant != 2 && appVariant != 3)
			builder.setPositiveButton("More Apps", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// Only variants 0 and 1 set moreAppsIntent; the store link is chosen by the
					// variant.
					switch (appVariant) {
					case 0:
						moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/search?q=pub:Starworks"));
						break;
					case 1:
						moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.starworks.bigbanghd&showAll=1"));
						break;
					}

					Bundle params = new Bundle();
					params.putString(FirebaseAnalytics.Param.ITEM_ID, "ID");
					params.putString(FirebaseAnalytics.Param.ITEM_NAME, "NAME");
					params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "More apps");
					analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
					startActivity(moreAppsIntent);
				}
			});
		builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}

		});
		// Exit logs an analytics event before finishing the activity, so the event is sent while
		// the activity is still alive.
		builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				Bundle params = new Bundle();
				params.putString(FirebaseAnalytics.Param.ITEM_ID, "ID");
				params.putString(FirebaseAnalytics.Param.ITEM_NAME, "NAME");
				params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Exit");
				analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
				MainActivity.this.finish();

			}
		});
		builder.show();

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hideSystemUi();
		Log.e("JAVA", "onCreate");
		this.analytics = FirebaseAnalytics.getInstance(this);
		// The GL view is the base content; the overlay added below is drawn on top of it.
		glView = new GL2JNIView(getApplication());
		setContentView(glView);
		SharedPreferences prefs = getSharedPreferences("wallpaperSet", MODE_PRIVATE);

		int thickness = prefs.getInt("THICK", 5);
		int tail = prefs.getInt("TAIL", 7);
		int starIndex = prefs.getInt("NUMBER", 9999);
		int starStyleIndex = prefs.getInt("COLORS", 0);

		// A missing MUSIC key counts as enabled.
		Boolean check = prefs.getBoolean("MUSIC", true);
		if (check)
			musicEnabled = true;
		else
			musicEnabled = false;
		prefs.getInt("ADLEFT", 77);

		MobileAds.initialize(this, getString(R.string.ad_unit_admob_id)); // ads
																			// SDK
																			// init
		initAds(); // initiate advertisements handler
		// The saved values map straight onto renderer settings; with the defaults, NUMBER 9999
		// gives 10000 stars.
		GL2JNIView.Renderer.starCount = starIndex + 1;
		// With TAIL at its default of 7 this is 0.99 - (0.2 - 0.14) = 0.93; TAIL 10 gives 0.99 and
		// TAIL 0 gives 0.79.
		GL2JNIView.Renderer.opacity = 0.99f - (0.2f - tail * 0.02f); // opacity
		// With THICK at its default of 5 this is 5 * 0.4 + 1 = 3.0.
		GL2JNIView.Renderer.thickness = (thickness * 0.4f) + 1;
		GL2JNIView.Renderer.artMode = starStyleIndex;
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View overlay = mInflater.inflate(R.layout.activity_main, null);
		// The overlay must be added before findViewById below, since the settings button lives in
		// this inflated layout.
		addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The first track is only prepared here; onResume, which follows onCreate, is what starts
		// it.
		musicPlayer = MediaPlayer.create(this, R.raw.tr1);
		if (!musicEnabled)
			musicPlayer.pause();
		// Starts the loop: when this first track ends, trackIndex goes from 0 to 1 and playTrack
		// swaps in the second one.
		musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				Log.e("MUSIC", musicPlayer.isPlaying() ? "finish but playing" : "finish");
				if (++trackIndex == 5)
					trackIndex = 0;
				playTrack(trackIndex);
			}
		});

		// Opens the settings screen; onResume re-reads the MUSIC setting when the user comes back.
		settingsButton = findViewById(R.id.jaltevo);
		View.OnClickListener settingButtonListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle params = new Bundle();
				params.putString(FirebaseAnalytics.Param.ITEM_ID, "ID");
				params.putString(FirebaseAnalytics.Param.ITEM_NAME, "NAME");
				params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Setting");
				analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

				MainActivity.this.startActivity(new Intent(MainActivity.this, WallpaperSettings.class));

			}
		};

		settingsButton.setOnClickListener(settingButtonListener); // Register the button to the listener

	}

	@Override
	protected void onDestroy() {
		Log.e("JAVA", "Destroy");
		super.onDestroy();
		glView = null;
		// The static player is stopped, released and cleared so a later activity instance does not
		// use a released player.
		if (musicPlayer != null) {
			if (musicPlayer.isPlaying())
				musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
		Log.e("JAVA", "Destroyed");
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (glView != null)
			glView.onPause();
		// When music is disabled the player is already idle, so only a playing soundtrack needs
		// pausing.
		if (musicPlayer != null && musicEnabled)
			musicPlayer.pause();
		Log.e("JAVA", "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("JAVA", "onResume");
		glView.onResume();
		hideSystemUi();
		// The preference is read again because it may have been changed while this activity was in
		// the background.
		SharedPreferences prefs = getSharedPreferences("wallpaperSet", MODE_PRIVATE);
		Boolean check = prefs.getBoolean("MUSIC", true);
		if (check)
			musicEnabled = true;
		else
			musicEnabled = false;

		if (musicPlayer != null) {
			if (musicEnabled)
				musicPlayer.start();
			else
				musicPlayer.pause();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count;
		// After onDestroy clears glView, touches are no longer consumed.
		if (glView == null)
			return false;
		// Every pointer's position is passed on before the action is handled, so the down, move
		// and up calls below see current coordinates.
		for (count = 0; count < event.getPointerCount(); count++) {
			GL2JNIView.TouchMoveNumber(event.getX(count), event.getY(count), count,
					event.getPointerCount());
		}

		switch (event.getActionMasked()) {

		case MotionEvent.ACTION_DOWN:
			// handle ACTION_DOWN
			GL2JNIView.TouchDown();
			getSharedPreferences("wallpaperSet", MODE_PRIVATE);

			// With the defaults, the load is requested on the 21st press, when tapCount is 20, and
			// the ad is shown on the 36th, when tapCount reaches 35; after a show the count
			// restarts from 1.
			if (tapCount == adLoadTapCount) {

				// Load AD
				requestAd();
			} else if (tapCount > (adShowTapCount - 1)) {
				showInterstitialAd();
			}

			tapCount++;

			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			// handle POINTERDOWN
			GL2JNIView.TouchDown();
			break;

		case MotionEvent.ACTION_MOVE:
			// handle ACTION_MOVE
			GL2JNIView.TouchMove();
			break;

		// Falls through, so a cancelled gesture is ended the same way as a lifted finger.
		case MotionEvent.ACTION_CANCEL:
			// handle ACTION_CANCEL
		case MotionEvent.ACTION_UP:
			GL2JNIView.TouchUp();
			break;

		}

		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flags are applied again each time the window regains focus, such as after the
		// back-key dialog closes.
		if (hasFocus) {
			hideSystemUi();
		}
	}

}
