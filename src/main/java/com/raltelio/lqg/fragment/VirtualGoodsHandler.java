/*
 * Acts on messages for the goods fragment. A message with what 4 sends a broadcast with action
 * shopcart_main_num_add through the fragment's context, and any other value is ignored.
 */
package com.raltelio.lqg.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class VirtualGoodsHandler extends Handler {
    final VirtualGoodsFragment fragment;

    VirtualGoodsHandler(VirtualGoodsFragment virtualgoodsfragment) {
        super();
        fragment = virtualgoodsfragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
	          case 4: 
	        	  Intent shopCartIntent = new Intent("shopcart_main_num_add");
	  				fragment.mContext.sendBroadcast(shopCartIntent); 			
	  				break;
	  			}
    }

       
}
