/*
 * Checks the search history: a repeated word is kept once, and the delete button clears all of
 * them. history opens a new search page each time, so it reads what was stored, and it sorts the
 * words so the page's order does not matter.
 */
package com.raltelio.lqg.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** the search history of SearchFragment (clickFlag 15) */
public class SearchServiceTest extends ShopTest {

	/** the history a new search page shows */
	private List<String> history() {
		Activity activity = detail(15, "");
		List<String> words = new ArrayList<String>();
		// A hidden history section counts as an empty history.
		if (activity.findViewById(R.id.ll_searchlist).getVisibility() == View.VISIBLE) {
			ListAdapter adapter = ((ListView) activity.findViewById(R.id.lv_searchlist)).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++)
				words.add((String) adapter.getItem(i));
		}
		Collections.sort(words);
		return words;
	}

	@Test
	public void historyKeepsEachWordOnceUntilCleared() {
		Activity activity = detail(15, "");
		search(activity, "苹果");
		search(activity, "苹果");
		search(activity, "it's");
		// Sorted by UTF-16 code, so the Latin word comes before the Chinese one.
		assertEquals("[it's, 苹果]", history().toString());

		detail(15, "").findViewById(R.id.iv_delete).performClick();
		assertEquals("[]", history().toString());
	}
}
