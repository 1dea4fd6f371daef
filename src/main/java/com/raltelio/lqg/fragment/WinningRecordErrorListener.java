package com.raltelio.lqg.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WinningRecordErrorListener  implements Response.ErrorListener { 
	final WinningRecordFragment fragment;

	WinningRecordErrorListener(WinningRecordFragment winningrecordfragment) {
        super();
        fragment = winningrecordfragment;
    }
	
    @Override
    public void onErrorResponse(VolleyError volleyerror) {
    	// Only the progress dialog is closed. The list rows and the page counter keep their
    	// current values.
    	fragment.stopProgressDialog();
    }

     
}
