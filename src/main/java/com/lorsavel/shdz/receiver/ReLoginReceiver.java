/*
 * Handles the re-login broadcast by wiping the stored customer data and token. It then opens
 * VerificationLoginActivity in a fresh task, passing along the broadcast's message extra.
 */
package com.lorsavel.shdz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.bean.CustomerData;
import com.lorsavel.shdz.ui.activity.VerificationLoginActivity;
import com.lorsavel.shdz.utils.UserDataUtils;

public class ReLoginReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored.
        if (intent == null || !"com.fft.shdz.re_login".equals(intent.getAction())) {
            return;
        }
        // Stored customer data is replaced with an empty CustomerData before the token is cleared.
        UserDataUtils.setCustomerDataToSp(context, new CustomerData());
        SharedPreferencesUtil.putString(context, "token", "");
        Intent loginIntent = new Intent(context, VerificationLoginActivity.class);
        loginIntent.putExtra("message", intent.getStringExtra("message"));
        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TASK drops the
        // existing back stack, so Back does not return to earlier screens.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Log.d("ReLoginReceiver", "onReceive: startActivity to LoginActivity");
        context.startActivity(loginIntent);

    }
}
