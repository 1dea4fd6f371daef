package com.raltelio.lqg.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VirtualGoodsErrorListener  implements Response.ErrorListener { 
	final VirtualGoodsFragment fragment;

	VirtualGoodsErrorListener(VirtualGoodsFragment virtualgoodsfragment) {
        super();
        fragment = virtualgoodsfragment;
    }
	
    @Override
    public void onErrorResponse(VolleyError volleyerror) {
    	// Only the progress dialog is closed here. The list rows and the page counter keep their
    	// current values.
    	fragment.stopProgressDialog();
    }

     
}
