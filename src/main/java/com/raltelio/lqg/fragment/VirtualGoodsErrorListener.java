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
    	// The list rows stay. The list leaves its loading state, and a failed load-more gives its
    	// page back, so the next one asks for it again.
    	fragment.stopProgressDialog();
    	fragment.onLoad();
    	if (fragment.m_currentPage > 1) {
    		fragment.m_currentPage--;
    	}
    }

     
}
