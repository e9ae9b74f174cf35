/*
 * Shows the VIP purchase dialog, logs analytics events when it is displayed and when a purchase
 * succeeds, and closes itself when a subscription-success broadcast arrives. showDialogView
 * registers mBroadcastRecv, and the dismiss listener it installs unregisters it, so each shown
 * dialog pairs one register with one unregister. When the host context is HowToUsedActivity the
 * user counts as new: this picks the event names, and dismissing then finishes that activity and
 * opens MainActivity. Prices are filled in from BillingConstants.SKUDETAILS_MAP only when that map
 * is non-empty.
 */
package com.belraria.videodownloader.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listener2.VipCloseClick;
import app.ui.listener2.VipRestoreClick;
import app.ui.listener2.VipPlanSelectClick;
import app.ui.listener2.VipContinueBuyClick;
import app.ui.listener2.VipRestoreResetClick;

import com.android.billingclient.api.SkuDetails;
import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.activity.HowToUsedActivity;
import com.belraria.videodownloader.base.ProgressDlg;
import com.belraria.videodownloader.pay.BillingConstants;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.vo.ConstValue;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Vip 的 dialog 界面
 *
 */

public class DialogVipPurchase extends BaseDialogView {
    public ProgressDlg mProgDlg = null;
    /**
     * Set in showDialogView from the host type; chooses between the NEWUSER and NONEWUSER event
     * names.
     */
    public boolean mIsNewFirst = false;
    /**
     * Chooses the RESTOREOK events over the BUYOK ones in the receiver; nothing in this class
     * assigns it.
     */
    public boolean mIsRestoreClicked = false;

    public LinearLayout ll_buy_per;
    public LinearLayout ll_buy_lifetime;

    public DialogVipPurchase(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView() {
        return LayoutInflater.from(mCtx).inflate(R.layout.dialog_purchase_vip, null);
    }

    @Override
    public void showDialogView() {
        super.showDialogView();
        // If the base call left mView null, no receiver is registered and no dismiss listener is
        // installed.
        if (mView == null)
            return;

        mIsNewFirst = mCtx instanceof HowToUsedActivity;
        if (mIsNewFirst) {
            FirebaseUtils.logEvent(mCtx, "NEWUSER_VIP_DISPLAY");
        } else {
            FirebaseUtils.logEvent(mCtx, "NONEWUSER_VIP_DISPLAY");
        }

        //注册广播接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConstValue.ACTION_SUBSCRIBE_SUCCESS);
        mCtx.registerReceiver(mBroadcastRecv, filter);

        //禁止外部点击取消对话框
        mDlg.setCanceledOnTouchOutside(false);
        // Back-press and outside-tap cancel are both off, so the dialog closes only through an
        // explicit dismiss, such as the receiver's.
        mDlg.setCancelable(false);
        mDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //注销广播接收者
                mCtx.unregisterReceiver(mBroadcastRecv);
                // A new user moves on to MainActivity however the dialog closed, whether after a
                // purchase or not.
                if (mCtx instanceof HowToUsedActivity) {
                    ((Activity) mCtx).finish();
                    MainActivity.navThis(mCtx);
                }
                dialog.dismiss();
            }
        });

        mProgDlg = new ProgressDlg(mCtx);
        setMaxSize();

        //退出
        ImageView img_close = mView.findViewById(R.id.img_close);
        img_close.setOnClickListener(new VipCloseClick(this));

        //价格
        TextView tv_per_price = mView.findViewById(R.id.tv_per_price);
        TextView tv_forever_price = mView.findViewById(R.id.tv_forever_price);
        // With no SKU details loaded, both price views keep the text from the layout.
        if( BillingConstants.SKUDETAILS_MAP.size() > 0){
            Map<String, SkuDetails> hashMap = BillingConstants.SKUDETAILS_MAP;
            SkuDetails skuDetails = hashMap.get("premium_user");
            tv_forever_price.setText(skuDetails.b.optString("price"));
            // Converts micros to units and rounds half-up at scale 2, e.g. 9990000 / 1000000f
            // gives 9.99f, which rounds to 9.99.
            double numDouble = skuDetails.b.optLong("price_amount_micros")/1000000f;
            BigDecimal bd = new BigDecimal(numDouble);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            double num = bd.doubleValue();
            // Removing the number's text from the formatted price leaves the currency symbol, e.g.
            // "$9.99" minus "9.99" gives "$".
            String currencySymbol = skuDetails.b.optString("price").replace(num+"","");
            // Shows half the lifetime amount, divided at scale 2 with half-up rounding: 9.99 / 2 =
            // 4.995 becomes 5.00, displayed as "$5.00".
            tv_per_price.setText(currencySymbol+bd.divide(new BigDecimal(2),BigDecimal.ROUND_HALF_UP));
        }

        //选择购买
        ll_buy_per = mView.findViewById(R.id.ll_buy_per);
        ll_buy_per.setOnClickListener(new VipPlanSelectClick(this));
        ll_buy_lifetime  = mView.findViewById(R.id.ll_buy_lifetime);
        ll_buy_lifetime.setOnClickListener(new VipRestoreResetClick(this));

        //立即升级
        Button btn_continue = mView.findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(new VipContinueBuyClick(this));

        //恢复订阅
        TextView tv_restore = mView.findViewById(R.id.tv_restore);
        tv_restore.setOnClickListener(new VipRestoreClick(this));
    }

    //广播接收者
    public BroadcastReceiver mBroadcastRecv = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConstValue.ACTION_SUBSCRIBE_SUCCESS.equals(action)) {
                // vip 购买成功
                if (mIsNewFirst) {
                    if (mIsRestoreClicked)
                        FirebaseUtils.logEvent(mCtx, "NEWUSER_VIP_RESTOREOK");
                    else
                        FirebaseUtils.logEvent(mCtx, "NEWUSER_VIP_BUYOK");
                } else {
                    if (mIsRestoreClicked)
                        FirebaseUtils.logEvent(mCtx, "NONEWUSER_VIP_RESTOREOK");
                    else
                        FirebaseUtils.logEvent(mCtx, "NONEWUSER_VIP_BUYOK");
                }

                // Dismiss runs the dismiss listener, which unregisters this receiver and, for a
                // new user, opens MainActivity; the success toast follows.
                dismiss();
                Utility.toastMakeSuccess(mCtx, mCtx.getResources().getString(R.string.vip_subscript_success));
            }
        }
    };

}
