/*
 * Shows the wallpaper's settings screen, keeps its preferences in the "wallpaperSet" file, and
 * answers taps on keyed entries with dialogs. onCreate points the preference manager at that file,
 * inflates the list and registers a change listener, and onDestroy removes that listener.
 * onPreferenceTreeClick picks a dialog by the tapped entry's key. The art-mode dialog reads the
 * saved "COLORS" value, marks it as the current choice, and on each tap writes the new index to
 * the file and to GL2JNIView.Renderer.artMode. The other dialogs open a web or store page chosen
 * by the static storeChannel, and the shared intent field holds the last request.
 */
package com.jaltevo.tripleafree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pry.android.library.R;

/**
 * Settings screen for the wallpaper. It binds its preferences to the "wallpaperSet" file and shows
 * a dialog for most entries. Implementing RewardedVideoAdListener requires the empty callbacks at
 * the end of the class.
 */
public class WallpaperSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener,
		RewardedVideoAdListener {
	
	// Field 1. 모드에 따라서 바꿔주는 패키지 이름, (패키지이름에 com.jaltevo.이후 문자열 ))
	public static String packageSuffix = "tripleafree"; // 여기서 변경하면 됨.
	// Field 2. 모드에 따라 타겟 Tstore 코드를 바꿔주는 항목
	public static String tstoCode = "";
	// Field 3. 모드에 따라 전자상거래 항목을 바꿔주는 항목
	public static int storeChannel;
	
	/**
	 * Shared by every dialog button listener below; each positive button stores its view request
	 * here before calling startActivity.
	 */
	Intent intent;
	/**
	 * Reused across taps on the art-mode entry; each tap replaces it with a new builder, so no
	 * setting carries over from the previous dialog.
	 */
	AlertDialog.Builder dialogBuilder;
	// Field 4. 모드에 따라서 전체 개수를 바꿔줘야 할 필요가 있음.
	String[] artModes = {"Art Wave", "Art Particle", "Art Gravity"};
	
	/**
	 * The single-choice dialog built from this array uses each item's position as the stored mode,
	 * so position 0 is "Art Wave" and position 2 is "Art Gravity". The switch in
	 * onPreferenceTreeClick handles only positions 0 to 2.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The file name must be set before addPreferencesFromResource. Otherwise the inflated
		// entries would read and write the default preferences file, and the later reads of
		// "wallpaperSet" would not see what the user chose.
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("wallpaperSet");

		addPreferencesFromResource(R.xml.settings);
		// Paired with the unregister call in onDestroy, so this activity receives change callbacks
		// only while it is alive.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		// The checkbox is looked up by its key, "MUSIC", which the inflated settings resource must
		// define.
		final CheckBoxPreference sounds = (CheckBoxPreference) getPreferenceManager().findPreference("MUSIC");

		// 스위치 버튼
		sounds.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {// 스위치 버튼 리스너
					public boolean onPreferenceChange(Preference preference, Object newValue) {
						newValue.toString();
						// Returning true accepts the new value, so the framework persists the
						// checkbox state under "MUSIC" in the wallpaperSet file.
						return true;
					}
				});
	}

	/**
	 * Called for every write to wallpaperSet while registered, including the commits made by the
	 * art-mode dialog. It takes no action here.
	 */
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key)
	{
	}
	
	@Override
	protected void onDestroy(){
		// Removed before super.onDestroy so that no change callback reaches this activity after it
		// has been torn down.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	
	/**
	 * Returns false on every path, so PreferenceActivity still runs its default handling for the
	 * tapped entry, such as toggling a checkbox. A dialog is shown only for the keys matched
	 * below, and any other key returns without one.
	 */
	@SuppressWarnings("deprecation")
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) 
	{
		// Stays null only on the branches that return early; every branch that falls through to
		// show() assigns it.
		AlertDialog.Builder builder = null;
		if(preference.getKey().equals("REMOVEAD"))
		{
			return false;
		} else if(preference.getKey().equals("COLORS"))
		{
			// Reads the saved mode on each open, so the dialog starts on the last committed
			// choice. When nothing has been saved yet, it falls back to 0, the first item.
			SharedPreferences sp =this.getSharedPreferences("wallpaperSet", Activity.MODE_PRIVATE);
			GL2JNIView.Renderer.artMode = sp.getInt("COLORS", 0);
			dialogBuilder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
			dialogBuilder.setIcon(R.drawable.sungs);
			dialogBuilder.setTitle("Choose One Art Mode");
			// The checked item is the saved index. For example, a stored 2 opens with "Art
			// Gravity" selected.
			dialogBuilder.setSingleChoiceItems(artModes, GL2JNIView.Renderer.artMode, //initial selected mode
					new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	SharedPreferences.Editor editor;
			                // Each tap takes effect at once rather than on OK. Tapping the second
			                // item sets artMode to 1 and commits COLORS = 1 in the same step, so
			                // the next open starts on that item.
			                switch (which) {
			                case 0: //first item
			                	GL2JNIView.Renderer.artMode = 0;
								editor = getSharedPreferences("wallpaperSet", Activity.MODE_PRIVATE).edit();
								editor.putInt("COLORS", 0);
								// commit writes the value before it returns, so a later read of
								// COLORS in this screen already sees the new mode.
								editor.commit();
			                    break;
			                case 1:	//second item
			                	GL2JNIView.Renderer.artMode = 1;
								editor = getSharedPreferences("wallpaperSet", Activity.MODE_PRIVATE).edit();
								editor.putInt("COLORS", 1);
								editor.commit();
			                	break;
			                case 2:	//third item
								GL2JNIView.Renderer.artMode = 2;
								editor = getSharedPreferences("wallpaperSet", Activity.MODE_PRIVATE).edit();
								editor.putInt("COLORS", 2);
								editor.commit();
								break;
							default:
								break;
			                }
			            }
			        }).create();

			// The choice is saved as soon as an item is tapped, so this button only closes the
			// dialog.
			dialogBuilder.setNeutralButton("O K",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			builder = dialogBuilder;

		} else if(preference.getKey().equals("JALTEVO"))
		{
			builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
			builder.setIcon(R.drawable.sungs);
			builder.setTitle("Follow Me");
			builder.setMessage("If you follow Northwind on Youtube, \n you can watch more videos about\n Interactive Visual Art");
			// Back presses and taps outside the dialog are ignored, so only its two buttons can
			// close it.
			builder.setCancelable(false);
			builder.setPositiveButton("Subscribe Northwind",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					
						// The view request is handed to whatever app handles the link. Nothing
						// here checks that such an app exists before startActivity.
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/c/Northwind?sub_confirmation=1"));
						startActivity(intent);
				}
			});
			builder.setNeutralButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		} else if(preference.getKey().equals("TRIPLEAHD"))
		{
			builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
			builder.setIcon(R.drawable.sungs);
			builder.setMessage("Meet Triple A. You can watch the video to get it. \nThank you for your interest ");
			builder.setPositiveButton("Yes,let's go",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// The store link depends on storeChannel. Only channels 0 and 1 are handled
					// here; the others open nothing.
					switch (storeChannel)
					{
						case 0:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.jaltevo.triplea"));
							break;
						case 1:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.triplea"));
							break;
						default:
							return;
					}
					startActivity(intent);
				}
			});
			builder.setNeutralButton("No thanks",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		} else if(preference.getKey().equals("ATOMUS"))
		{
			builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
			builder.setIcon(R.drawable.sungs);
			builder.setMessage("The must have app, Atomus is free now!");
			builder.setPositiveButton("Yes,let's go",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Follows the same channel pattern as the entry above: only channels 0 and 1
					// get a page, and any other channel returns before startActivity.
					switch (storeChannel)
					{
						case 0:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.jaltevo.atomus"));
							break;
						case 1:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.atomus"));
							break;
						default:
							return;
					}
					startActivity(intent);
				}
			});
			builder.setNeutralButton("No thanks",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		} else if(preference.getKey().equals("TRIPLEA"))
		{
			builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
			builder.setIcon(R.drawable.sungs);
			builder.setMessage("Meet Triple A. You can watch the video to get it. \nThank you for your interest ");
			builder.setPositiveButton("Yes,let's go",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Channels 0 to 3 each assign a page. Channels 2 and 3 use fixed targets,
					// unlike the REVIEW entry, which builds its targets from the static fields.
					switch (storeChannel)
					{
						case 0:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.jaltevo.tripleafree"));
							break;
						case 1:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.tripleafree"));
							break;
						case 2:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tsto.re/0000654033"));
							break;
						case 3:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/com.jaltevo.bigbanghd"));
							break;
						default:
							break;
					}
					startActivity(intent);
				}
			});
			builder.setNeutralButton("No thanks",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		} else if(preference.getKey().equals("LINEAR"))
		{
			builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
			builder.setIcon(R.drawable.sungs);
			builder.setMessage("Meet Linear Art. You can watch this video to get it. \nThank you for your interest ");
			builder.setPositiveButton("Yes,let's go",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Uses the same four-channel layout as the TRIPLEA entry, with only the
					// package id at the end of the channel 0 and 1 pages changed.
					switch (storeChannel)
					{
						case 0:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.jaltevo.particleartfree"));
							break;
						case 1:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.particleartfree"));
							break;
						case 2:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tsto.re/0000654033"));
							break;
						case 3:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/com.jaltevo.bigbanghd"));
							break;
						default:
							break;
					}
					startActivity(intent);
				}
			});
			builder.setNeutralButton("No thanks",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		}else if(preference.getKey().equals("LIGHTNING"))
		{
			builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
			builder.setIcon(R.drawable.sungs);
			builder.setMessage("Meet Lightning Art. You can watch this video to get it. \nThank you for your interest ");
			builder.setPositiveButton("Yes,let's go",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Uses the same four-channel layout as the TRIPLEA entry, with only the
					// package id at the end of the channel 0 and 1 pages changed.
					switch (storeChannel)
					{
						case 0:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.jaltevo.neoart"));
							break;
						case 1:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.neoart"));
							break;
						case 2:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tsto.re/0000654033"));
							break;
						case 3:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/com.jaltevo.bigbanghd"));
							break;
						default:
							break;
					}
					startActivity(intent);
				}
			});
			builder.setNeutralButton("No thanks",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		}else if(preference.getKey().equals("FLASIA"))
		{
			builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
			builder.setIcon(R.drawable.sungs);
			builder.setMessage("Meet Flasia. You can watch this video to get it. \nThank you for your interest ");
			builder.setPositiveButton("Yes,let's go",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Uses the same four-channel layout as the TRIPLEA entry, with only the
					// package id at the end of the channel 0 and 1 pages changed.
					switch (storeChannel)
					{
						case 0:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.jaltevo.fluidartfree"));
							break;
						case 1:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.fluidartfree"));
							break;
						case 2:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tsto.re/0000654033"));
							break;
						case 3:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/com.jaltevo.bigbanghd"));
							break;
						default:
							break;
					}
					startActivity(intent);
				}
			});
			builder.setNeutralButton("No thanks",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		} else if(preference.getKey().equals("REVIEW"))
		{
			builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
			builder.setIcon(R.drawable.sungs);
			// Channels 2 and 3 get the Korean-language request, and every other channel gets the
			// English one.
			builder.setMessage(storeChannel == 2 || storeChannel == 3
					? "이 앱이 마음에 드시면 리뷰 하나 꼭 남겨주세요. 감사합니다 더 좋은 미디어아트 프로그램을 만들겠습니다." : "If you like our app, would you mind talking a moment to rate it? \nThanks in advance");
			builder.setPositiveButton("Yes,let's go",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Targets are built from the static fields, so the page follows whatever
					// packageSuffix and tstoCode hold. For example, with packageSuffix
					// "tripleafree" the channel 0 page ends in com.jaltevo.tripleafree, and
					// channel 2 appends tstoCode directly.
					switch (storeChannel)
					{
						case 0:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.jaltevo." + packageSuffix));
							break;
						case 1:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo." + packageSuffix));
							break;
						case 2:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tsto.re/" + tstoCode));
							break;
						case 3:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/com.jaltevo." + packageSuffix));
							break;
						default:
							break;
					}
					startActivity(intent);
				}
			});
			builder.setNeutralButton("No thanks",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		} else if(preference.getKey().equals("APPS"))
		{
			builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
			builder.setIcon(R.drawable.sungs);
			builder.setTitle("Do you need More Northwind Apps ?");
			builder.setPositiveButton("Yes,let's go",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Channel 0 opens a publisher search, and channel 1 opens a listing with
					// showAll. Any other channel returns without starting an activity.
					switch (storeChannel)
					{
						case 0:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/search?q=pub:Northwind"));
							break;
						case 1:
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.bigbanghd&showAll=1"));
							break;
						default:
							return;
					}
					startActivity(intent);
				}
			});
			builder.setNeutralButton("No thanks",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		}else
			return false;
		
		// Builds and displays the dialog prepared by whichever branch matched. For the art-mode
		// entry, this is the builder that also carries the OK button.
		builder.show();

		// Returning false tells PreferenceActivity the click was not fully handled, so its own
		// handling still runs after the dialog appears.
		return false;
	}
	
	/**
	 * Only defers to the superclass; nothing on this screen is refreshed when it comes back to the
	 * front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * This callback and the ones after it are declared by RewardedVideoAdListener and do nothing in
	 * this screen.
	 */
	public void onRewardedVideoAdClosed() {
	}

	public void onRewardedVideoAdLeftApplication() {
	}

	public void onRewardedVideoAdLoaded() {
	}

	public void onRewardedVideoAdOpened() {
	}

	/**
	 * The reward is not read, so completing a video grants nothing on this screen.
	 */
	public void onRewarded(RewardItem rewardItem) {
	}

	public void onRewardedVideoCompleted() {
	}

	/**
	 * The error code is not inspected, and a failed load leaves the screen unchanged.
	 */
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
	}

	public void onRewardedVideoStarted() {
	}
}
