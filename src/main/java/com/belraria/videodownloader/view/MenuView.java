/*
 * Binds click handlers to the menu rows of an already inflated view and forwards most selections
 * to an IMenuItemOnClickedCallback. Call init before refreshStorePath or refreshMenuItemStatus,
 * because init looks up tv_store_path and the ins exit row that those methods use. The privacy
 * policy row also watches touches. Holding it for 3 seconds swaps the stored rate-us style between
 * 1 and 2 and opens DialogRateUs, while its click listener still gets the event.
 */
package com.belraria.videodownloader.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listener2.PrivacyPolicyClickListener;
import app.ui.listener2.MenuInsClick;
import app.ui.listener2.MenuFbClick;
import app.ui.listener2.MenuRemoveAdsClick;
import app.ui.listener2.MenuShareClick;
import app.ui.listener2.MenuExitInsClick;
import app.ui.listener2.MenuSettingsClick;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.utils.Utility;

/**
 * 菜单 view
 *
 */
public class MenuView {

	public Context mCtx = null;
	public View mView = null;
	public Dialog mDlg = null;

	public TextView tv_store_path;
	public LinearLayout ll_exit_ins;
	public View view_exit_ins_line;

	public MenuView(Context ctx, View v) {
		this.mCtx = ctx;
		mView = v;
	}

	/**
	 * Press state for the privacy policy row: bIsPressedDown gates the delayed check, and
	 * bIsLongPressed turns true when that check fires and is reset on the next press.
	 */
	public boolean bIsPressedDown = false;
	public boolean bIsLongPressed = false;
	private final Handler mPressHandler = new Handler();

	public void init(final IMenuItemOnClickedCallback l) {

		LinearLayout ll_privacy_policy = (LinearLayout)mView.findViewById(R.id.ll_privacy_policy);
		ll_privacy_policy.setOnClickListener(new PrivacyPolicyClickListener(this, l));
		ll_privacy_policy.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Each new press resets both flags and schedules the 3000 ms check.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					bIsPressedDown = true;
					bIsLongPressed = false;
					// The delayed check runs on the looper of the thread that made this menu.
					mPressHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Only fires if no ACTION_UP or ACTION_CANCEL came within the 3000 ms.
							// Either clears the flag and drops this check.
							if (bIsPressedDown) {
								bIsLongPressed = true;
                                l.onItemClicked(MENU_TYPE.MENU_TYPE_NONE);
								// show rate us popup, switching between the two UI styles
								int rateUI = SpUtils.getRateUsUI();
								// Only 1 and 2 are swapped; any other stored value is written back
								// unchanged.
								switch (rateUI) {
									case 1: {
										rateUI = 2;
										break;
									}
									case 2: {
										rateUI = 1;
										break;
									}
								}

								SpUtils.setRateUsUI(rateUI);
								new DialogRateUs(mCtx).showDialogView();
							}
						}
					}, 3000);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					bIsPressedDown = false;
					// Removes every pending item on this handler, and here that is only the
					// long-press check.
					mPressHandler.removeCallbacksAndMessages(null);
				}

				// Returning false leaves the event unconsumed, so the view's own handling,
				// including its click listener, still runs.
				return false;
			}
		});

		LinearLayout ll_download_for_fb = (LinearLayout)mView.findViewById(R.id.ll_download_for_fb);
		ll_download_for_fb.setOnClickListener(new MenuFbClick(this, l));

		LinearLayout ll_download_for_ins =(LinearLayout)mView.findViewById(R.id.ll_download_for_ins);

		ll_download_for_ins.setOnClickListener(new MenuInsClick(this, l));
		LinearLayout ll_menu_store_path = mView.findViewById(R.id.ll_menu_store_path);
		tv_store_path = mView.findViewById(R.id.tv_store_path);
		// Works here because tv_store_path was assigned on the line above.
		refreshStorePath();

		LinearLayout ll_how_to_use = (LinearLayout)mView.findViewById(R.id.ll_how_to_use);
		ll_how_to_use.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				l.onItemClicked(MENU_TYPE.MT_HOW_TO_USE);
				// The callback hears the selection before the how-to-use flag is saved.
				SpUtils.setIsShowHowToUse(mCtx, true);
			}
		});

		LinearLayout ll_rate_us = (LinearLayout)mView.findViewById(R.id.ll_rate_us);
		ll_rate_us.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				l.onItemClicked(MENU_TYPE.MENU_TYPE_NONE);
				DialogRateUs dlg = new DialogRateUs(mCtx);
				// This path passes true to showDialogView, while the long-press path calls it with
				// no argument.
				dlg.showDialogView(true);
			}
		});

		LinearLayout ll_settings = (LinearLayout)mView.findViewById(R.id.ll_settings);
		ll_settings.setOnClickListener(new MenuSettingsClick(this));
		LinearLayout ll_remove_ads = (LinearLayout)mView.findViewById(R.id.ll_remove_ads);
		ll_remove_ads.setOnClickListener(new MenuRemoveAdsClick(l));
		LinearLayout ll_disclaimer = mView.findViewById(R.id.ll_disclaimer);
		ll_disclaimer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				l.onItemClicked(MENU_TYPE.MENU_TYPE_NONE);
				ViewUtils.showDisclaimer(mCtx);
			}
		});

        view_exit_ins_line = mView.findViewById(R.id.view_exit_ins_line);
        ll_exit_ins = mView.findViewById(R.id.ll_exit_ins);
        // ll_exit_ins and ll_share may be missing from the layout, in which case their listeners
        // are simply not attached.
        if (ll_exit_ins != null) {
        	ll_exit_ins.setOnClickListener(new MenuExitInsClick(l));
		}

		LinearLayout ll_share = mView.findViewById(R.id.ll_share);
        if (ll_share != null) {
			ll_share.setOnClickListener(new MenuShareClick(this, l));
		}

        // Visibility is set once here, so later changes to COOKIE_INS show only after another
        // call.
        refreshMenuItemStatus();
	}

	public void refreshMenuItemStatus() {
    	if (ll_exit_ins != null) {
    		// The exit row and its divider are shown only when COOKIE_INS has a value; GONE hides
    		// both and frees their space.
    		if (Utility.isNullOrEmpty(GlobalSetting.COOKIE_INS)) {
    			ll_exit_ins.setVisibility(View.GONE);
    			if (view_exit_ins_line != null) {
    				view_exit_ins_line.setVisibility(View.GONE);
				}
			} else {
    			ll_exit_ins.setVisibility(View.VISIBLE);
				if (view_exit_ins_line != null) {
					view_exit_ins_line.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void refreshStorePath() {
		// Throws NullPointerException if called before init assigns tv_store_path.
		tv_store_path.setText(Utility.getDir());
	}

	public interface IMenuItemOnClickedCallback {
		void onChangedDownloader();
		public void onItemClicked(MENU_TYPE type);
	}

	/**
	 * Rows that handle their own action (rate us, disclaimer, long press) send MENU_TYPE_NONE so
	 * that the host still hears of the tap.
	 */
	public enum MENU_TYPE {
		MENU_TYPE_NONE,
		MT_TYPE_SELECT_DIR,
		MT_HOW_TO_USE,
		MT_SWITCH_FB,
		MT_SWITCH_INS,
		MT_REMOVE_ADS,
		MT_EXIT_INS,
	}

}
