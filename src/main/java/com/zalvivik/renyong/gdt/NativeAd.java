/*
 * Loads and displays one native ad at a time on top of the current activity. load() asks the
 * NativeUnifiedAD for a single ad with this object as its listener. onADLoaded keeps the first ad,
 * marks it ready and notifies the NativeListener, while onNoAD reports the failure. show() then
 * inflates the layout into the activity's decor view, fills it according to the ad's pattern type,
 * and binds clicks, events and, for pattern 2, a media view. The ready flag is cleared on every
 * show, so each loaded ad is rendered at most once and load() must be called again.
 */
package com.zalvivik.renyong.gdt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.zalvivik.renyong.gdt.listener.NativeListener;
import com.zalvivik.renyong.logic.util.LayoutUtil;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements NativeADUnifiedListener {
    private static final String TAG = "tencent_native";
    private NativeUnifiedADData mAdData;
    private NativeUnifiedAD mAdManager;
    Activity mActivity;
    String mPosId;
    private NativeListener mNativeListener;
    /**
     * Guards against overlapping loadData calls; it is cleared in both onADLoaded and onNoAD.
     */
    private boolean mIsLoading = false;
    /**
     * Set only in onADLoaded and cleared by show and onNoAD; isAdReady also requires mAdData to be
     * present.
     */
    private boolean isReady = false;

    // UI
    NativeAdContainer mContainer;
    /**
     * This view and the child references below are reassigned by initViews on every show.
     */
    View adRootView;
    private Button mDownloadButton;
    private ImageButton mCloseBtn;
    private RelativeLayout mADInfoContainer;
    private ImageView mImagePoster;
    private MediaView mMediaView;

    private AQuery mAQuery;

    public NativeAd(Activity activity, String posId, NativeListener listener) {
        mActivity = activity;
        mPosId = posId;
        mNativeListener = listener;

        // Passing this as the listener routes load results to onADLoaded and onNoAD.
        mAdManager = new NativeUnifiedAD(activity, Constants.ad_app_id, posId, this);
        mAdManager.setVideoPlayPolicy(1);
        mAdManager.setVideoADContainerRender(1);

        // The AQuery is bound to the activity, so renderUi's id lookups search the activity's
        // window and find the ad views only after initViews has added them to the decor view.
        mAQuery = new AQuery(activity);
    }

    public void load() {
        if (!mIsLoading) {
            mIsLoading = true;
            // Requests one ad; onADLoaded uses only the first element of the result.
            mAdManager.loadData(1);
        }
    }

    public boolean isAdReady() {
        return isReady && mAdData != null;
    }

    public void show() {
        if (isAdReady()) {
            // Order matters: initViews creates and attaches the views that renderUi looks up and
            // that setActions binds.
            initViews();
            renderUi();
            setActions();

        }
        // Clearing here means the same ad data is never rendered twice; a new load() and onAdReady
        // are needed before the next show.
        isReady = false;
    }

    private void initViews() {
        // The layout and every child id are looked up through LayoutUtil using resource name
        // strings.
        adRootView = LayoutInflater.from(mActivity).inflate(LayoutUtil.getLayoutResourceId(mActivity, "ylh_native_layout"), null);
        mContainer = adRootView.findViewById(LayoutUtil.getIdResourceId(mActivity, "native_ad_container"));
        mMediaView =
                adRootView.findViewById(LayoutUtil.getIdResourceId(mActivity, "gdt_media_view"));
        mImagePoster =
                adRootView.findViewById(LayoutUtil.getIdResourceId(mActivity, "img_poster"));
        mADInfoContainer =
                adRootView.findViewById(LayoutUtil.getIdResourceId(mActivity, "ad_info_container"));

        mDownloadButton =
                adRootView.findViewById(LayoutUtil.getIdResourceId(mActivity, "btn_download"));
        mCloseBtn =
                adRootView.findViewById(LayoutUtil.getIdResourceId(mActivity, "close_button"));

        // Closing detaches the root view from the decor view, then tells the listener.
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "close");
                LayoutUtil.getDecorView(mActivity).removeView(adRootView);
                mNativeListener.onAdClosed();
            }
        });

        LayoutUtil.getDecorView(mActivity).addView(adRootView);
    }

    private void renderUi() {
        // Each pattern type fills a different set of view ids from the same layout; types other
        // than 1 to 4 leave the views untouched.
        int pType=mAdData.getAdPatternType();
        Log.e(TAG, "renderUi - " + pType);
        if (pType == 1 || pType == 2) {
            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "img_logo")).image(mAdData.getIconUrl(), false, true);
            // For pattern 2 setActions hides the poster in favour of the media view, so this
            // visibility check keeps a late image download out of the hidden poster.
            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "img_poster")).image(mAdData.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                @Override
                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                    // only fill the poster while it is still shown
                    if (iv.getVisibility() == View.VISIBLE) {
                        iv.setImageBitmap(bm);
                    }
                }
            });

            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "text_title")).text(mAdData.getTitle());
            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "text_desc")).text(mAdData.getDesc());
        } else if (pType == 3) {
            // Pattern 3 reads the first three entries of the image list, one per image view.
            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "img_1")).image(mAdData.getImgList().get(0), false, true);
            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "img_2")).image(mAdData.getImgList().get(1), false, true);
            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "img_3")).image(mAdData.getImgList().get(2), false, true);

            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "native_3img_title")).text(mAdData.getTitle());
            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "native_3img_desc")).text(mAdData.getDesc());
        } else if (pType == 4) {
            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "img_logo")).image(mAdData.getImgUrl(), false, true);
            // Pattern 4 puts its single image into the logo view and empties the poster.
            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "img_poster")).clear();

            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "text_title")).text(mAdData.getTitle());
            mAQuery.id(LayoutUtil.getIdResourceId(mActivity, "text_desc")).text(mAdData.getDesc());
        }
    }

    public void setActions() {
        // The download button is the only view handed to the SDK as clickable, inside the
        // container passed to bindAdToView.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mDownloadButton);
        mAdData.bindAdToView(mActivity, mContainer, null, clickableViews);
        // Exposure, click and error events are forwarded to the NativeListener; status changes
        // only refresh the button label.
        mAdData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: ");
                mNativeListener.onAdShow();
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked:  clickUrl: " + NativeUnifiedADData.ext.get("clickUrl"));
                mNativeListener.onAdClick();
            }

            @Override
            public void onADError(AdError error) {
                Log.d(TAG, "onADError error code :"
                        + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                mNativeListener.onAdFailed(error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
                Log.d(TAG, "onADStatusChanged: ");
                updateAdAction(mDownloadButton, mAdData);
            }
        });
        if (mAdData.getAdPatternType() == 2) {
            // The switch from poster to media view is posted with runOnUiThread, so it takes
            // effect on the UI thread whichever thread calls setActions.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mImagePoster.setVisibility(View.GONE);
                    mMediaView.setVisibility(View.VISIBLE);
                }
            });

            // Video callbacks are only logged; none of them reaches the NativeListener.
            mAdData.bindMediaView(mMediaView, null, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    Log.d(TAG, "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    Log.d(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    Log.d(TAG, "onVideoReady");
                }

                @Override
                public void onVideoLoaded(int duration) {
                    Log.d(TAG, "onVideoLoaded: ");
                }

                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause: ");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume: ");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted: ");
                }

                @Override
                public void onVideoError(AdError error) {
                    Log.d(TAG, "onVideoError: ");
                }

                @Override
                public void onVideoStop() {
                    Log.d(TAG, "onVideoStop");
                }

                @Override
                public void onVideoClicked() {
                    Log.d(TAG, "onVideoClicked");
                }
            });

        }

        Log.d(TAG, "isSkippable : " + mAdData.isSkippable());

        // Sets the initial label; later changes arrive through onADStatusChanged.
        updateAdAction(mDownloadButton, mAdData);
    }

    /**
     * Non-app ads get one fixed label; app ads get a label chosen by getAppStatus, where status 4
     * shows the progress number, e.g. 37 becomes "37%". Unlisted statuses fall back to the same
     * label as non-app ads.
     */
    public static void updateAdAction(Button button, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            button.setText("浏览");
            return;
        }
        switch (ad.getAppStatus()) {
            case 0:
                button.setText("下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
                button.setText(ad.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        mIsLoading = false;
        if (ads != null && ads.size()>0) {
            // Only the first ad is kept, and it replaces any earlier ad that was never shown.
            mAdData = ads.get(0);
            // isReady is set before the listener is notified, so onAdReady can check and show.
            isReady=true;
            mNativeListener.onAdReady();
        }else {
            // A null or empty list becomes a failure with code 10001, so the listener still
            // receives onAdFailed.
            onNoAD(new AdError(10001,"ads is null"));
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // Clearing the loading flag lets a later load() request again.
        mIsLoading = false;
        Log.d(TAG, "onNoAd error code: " + error.getErrorCode() + ", error msg: " + error.getErrorMsg());
        mNativeListener.onAdFailed(error.getErrorMsg());
        isReady=false;
    }
}
