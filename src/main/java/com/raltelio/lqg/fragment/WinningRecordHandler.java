/*
 * Hands every message to the base Handler, which does nothing with it, so any message sent here
 * has no effect.
 */
package com.raltelio.lqg.fragment;

import android.os.Handler;
import android.os.Message;

class WinningRecordHandler extends Handler {
    final WinningRecordFragment fragment;

    WinningRecordHandler(WinningRecordFragment winningrecordfragment) {
        super();
        fragment = winningrecordfragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }

   
}
