/*
 * Rate-us dialog. Stars one to four set nSelRateStar and light the stars up to the tapped one,
 * while the fifth star has its own listener. The rate button checks the choice, closes the dialog
 * and then opens either the market page or DialogFeedback. Showing it records PN_HAS_SHOW_RATE_US,
 * which the automatic path checks so it shows the dialog at most once.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.*;
import android.widget.*;

import app.ui.listener2.*;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.viewmodel.DbViewModel;

/**
 * Rate us: five stars open the market page, fewer the feedback dialog.
 */
public class DialogRateUs extends BaseDialogView {
    /**
     * 0 means no star picked; the inline star listeners set 1 to 4.
     */
    public int nSelRateStar = 0;
    public Button btn_rate;

    public DialogRateUs(Context ctx) {
        super(ctx);
    }

    // from the menu it always shows, otherwise only if it never showed
    public void showDialogView(boolean fromMenu) {
        // Example: when not from the menu and the flag is already true, nothing shows.
        if (fromMenu || !DbViewModel.sharedInstance().getBooleanParamValue(DbViewModel.PN_HAS_SHOW_RATE_US)) showDialogView();
    }

    @Override
    public void showDialogView() {
        super.showDialogView();
        // A null mView means no view was made, so the shown flag is recorded only once a view
        // exists.
        if (mView != null) DbViewModel.sharedInstance().updateSystemParam(DbViewModel.PN_HAS_SHOW_RATE_US, true);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(mCtx).inflate(R.layout.dialog_rate_us, null);
        ViewGroup stars = v.findViewById(R.id.ll_stars);
        // Only the first four stars get the inline listener; the fifth is wired separately below.
        for (int i = 0; i < 4; i++) {
            // Copied into a final local so each lambda keeps its own star count.
            final int n = i + 1;
            stars.getChildAt(i).setOnClickListener(star -> {
                nSelRateStar = n;
                // Example: tapping the third star gives n = 3, which selects children 0, 1 and 2
                // and clears 3 and 4.
                for (int j = 0; j < 5; j++) stars.getChildAt(j).setSelected(j < n);
            });
        }
        stars.getChildAt(4).setOnClickListener(new RateUsStarFiveClickListener(this));
        v.findViewById(R.id.tv_close).setOnClickListener(new RateUsCloseClickListener(this));
        v.findViewById(R.id.tv_later).setOnClickListener(new RateUsDismissClickListener(this));
        btn_rate = v.findViewById(R.id.btn_rate);
        btn_rate.setOnClickListener(b -> rate());
        return v;
    }

    // five stars: this app's market page; fewer: feedback; none: pick one first
    private void rate() {
        // With no star picked, an error toast shows and the dialog stays open.
        if (nSelRateStar <= 0) {
            Utility.toastMakeError(mCtx, mCtx.getString(R.string.set_rate_pick_star));
            return;
        }
        // Dismissed before the next screen or dialog opens.
        dismiss();
        if (nSelRateStar >= 5) ViewUtils.openMarket(mCtx, "market://details?id=" + mCtx.getPackageName());
        else new DialogFeedback(mCtx).showDialogView();
    }
}
