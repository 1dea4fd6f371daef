package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;

import org.junit.Test;

/** the signature (28), from the profile (1) */
public class SignFragmentTest extends AccountTest {

	@Test
	public void signatureChangesProfile() throws Exception {
		login("13800000041");
		DetailActivity profile = detail(1, "");
		tap(profile, R.id.re_sign);
		Activity a = next(profile);
		type(a, R.id.et_content, " ");
		tap(a, R.id.tv_submit);
		assertEquals("请输入个性签名", toast());
		type(a, R.id.et_content, "天天开心");
		assertEquals("4/200", text(a, R.id.tv_count));
		tap(a, R.id.tv_submit);
		assertEquals("天天开心", session().sign);
		assertEquals("天天开心", text(profile, R.id.tv_sign));
		assertTrue(a.isFinishing());
	}
}
