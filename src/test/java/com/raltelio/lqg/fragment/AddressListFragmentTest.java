/*
 * Drives the address book, opened as DetailActivity with clickFlag 29, through the shared helpers
 * of MeTest and ShopTest. Each test logs in with its own number, so each book starts empty. Real
 * addresses and virtual accounts (the ll_vir_address tab) share the list_view list and the
 * rl_address_bottom add button, but each has its own form and submit button. Each test taps
 * through a form, submits it and reads the rows back, so the row order after a save is part of
 * what is checked.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;

import com.raltelio.lqg.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** the address book (AddressListFragment, clickFlag 29): add (AddAddressFragment), edit (UpdateAddFragment), delete */
public class AddressListFragmentTest extends MeTest {

	/**
	 * The same ListView id holds either real addresses or accounts, whichever tab is showing.
	 */
	private static ListView list(Activity book) {
		return (ListView) book.findViewById(R.id.list_view);
	}

	/** picks the i-th account type in AccountTypeFragment, opened from the form in book */
	private void accountType(Activity book, int formRow, int i) throws ClassNotFoundException {
		// The type row opens AccountTypeFragment as a new activity. After the pick, resume brings
		// the form's activity back so that it shows the chosen type.
		book.findViewById(formRow).performClick();
		Activity types = next(book);
		tap(row((ListView) types.findViewById(R.id.listView), i), R.id.tv_accountname);
		resume(book);
	}

	@Test
	public void realAddressesAreAddedEditedAndDeleted() {
		login("13800130061");
		Activity book = detail(29, "");
		for (String name : new String[] { "张三", "李四" }) {
			tap(book, R.id.rl_address_bottom);
			saveAddress(book, name, 1);
		}
		assertEquals(2, count(list(book)));
		// The first address saved is the default and is listed first, with the [默认] mark before
		// province, city, district and street.
		assertEquals("[默认]北京市北京市东城区张三路1号", text(row(list(book), 0), R.id.tv_address));
		// 编辑: the form holds the address; 王五, and 设为默认 switched to 否
		tap(row(list(book), 1), R.id.tv_update);
		assertEquals("李四路1号", text(book, R.id.et_address));
		type(book, R.id.et_name, "王五");
		tap(book, R.id.tb_selectaddre);
		tap(book, R.id.login);
		assertEquals("张三", text(row(list(book), 0), R.id.tv_username));
		assertEquals("王五", text(row(list(book), 1), R.id.tv_username));
		assertEquals("北京市北京市东城区李四路1号", text(row(list(book), 1), R.id.tv_address));
		// Deleting the first row leaves only the edited address, now at the top.
		tap(row(list(book), 0), R.id.tv_delete);
		assertEquals(1, count(list(book)));
		assertEquals("王五", text(row(list(book), 0), R.id.tv_username));
	}

	/** 编辑 offers the districts of the saved city, wherever its province and city stand in the place table */
	@Test
	public void editedAddressMovesToAnotherDistrictOfItsCity() {
		login("13800130064");
		Activity book = detail(29, "");
		tap(book, R.id.rl_address_bottom);
		saveAddress(book, "张三", 1); // 北京市, the first province
		tap(book, R.id.rl_address_bottom);
		saveAddress(book, "李四", 3); // 广东省广州市, not the province's last city
		// Each pass reopens a row and moves its district to the spinner's last entry. The spinner
		// holds the saved city's districts, so the choice stays inside that city.
		for (int i = 0; i < 2; i++) {
			tap(row(list(book), i), R.id.tv_update);
			Spinner districts = (Spinner) book.findViewById(R.id.spinnerdistrict);
			districts.setSelection(districts.getCount() - 1);
			// settle() runs before saving, so the new selection is in place when the form is
			// submitted.
			settle();
			tap(book, R.id.login);
		}
		// The checks use contains rather than an index, since row order after the edits is not
		// under test. On failure the message prints the whole list.
		List<String> addresses = titles(list(book), R.id.tv_address);
		assertTrue(addresses.toString(), addresses.contains("北京市北京市海淀区张三路1号"));
		assertTrue(addresses.toString(), addresses.contains("[默认]广东省广州市天河区李四路1号"));
	}

	@Test
	public void editLeftOnItsWayIsSaved() {
		login("13800130065");
		Activity book = detail(29, "");
		tap(book, R.id.rl_address_bottom);
		saveAddress(book, "张三", 1);
		tap(row(list(book), 0), R.id.tv_update);
		type(book, R.id.et_name, "王五");
		// The click is not settled before back is pressed, so the save already under way must
		// still reach the list.
		book.findViewById(R.id.login).performClick();
		book.onBackPressed();
		settle();
		assertEquals("王五", text(row(list(book), 0), R.id.tv_username));
	}

	@Test
	public void accountsAreAddedEditedAndDeleted() throws Exception {
		login("13800130062");
		Activity book = detail(29, "");
		tap(book, R.id.ll_vir_address);
		for (String account : new String[] { "10001", "10002" }) {
			tap(book, R.id.rl_address_bottom);
			// Only the first account picks a type (index 1, QQ号). The second form must then show
			// QQ号 without a pick.
			if (account.equals("10001"))
				accountType(book, R.id.rl_type, 1);
			assertEquals("QQ号", text(book, R.id.tv_type));
			type(book, R.id.et_viracount, account);
			tap(book, R.id.tv_virsubmit);
		}
		assertEquals(2, count(list(book)));
		// The newer account, 10002, is listed first.
		assertEquals("10002", text(row(list(book), 0), R.id.tv_virqq));
		// 编辑: another type and number
		tap(row(list(book), 0), R.id.tv_virupdate);
		// The edit form has its own type row, rl_viraddre; index 0 gives 手机号, as the check below
		// shows.
		accountType(book, R.id.rl_viraddre, 0);
		type(book, R.id.et_viraddre, "13900000003");
		tap(book, R.id.tv_viraddresssubmit);
		assertEquals("手机号", text(row(list(book), 0), R.id.tv_virmobile));
		assertEquals("13900000003", text(row(list(book), 0), R.id.tv_virqq));
		tap(row(list(book), 1), R.id.tv_virdelete);
		assertEquals(1, count(list(book)));
	}

	@Test
	public void aFormWithAnEmptyFieldIsRefused() {
		login("13800130063");
		Activity book = detail(29, "");
		tap(book, R.id.rl_address_bottom);
		// The empty name is refused with a toast and leaves the form open, so the name can be
		// typed into the same form and resubmitted.
		saveAddress(book, "", 1);
		assertEquals("请填写完整的地址信息", toast());
		type(book, R.id.et_username, "张三");
		tap(book, R.id.tv_submit);
		tap(row(list(book), 0), R.id.tv_update);
		type(book, R.id.et_phone, "");
		// The toast is reset so that the check reads this submission's toast, not the earlier one.
		ShadowToast.reset();
		tap(book, R.id.login);
		assertEquals("请填写完整的地址信息", toast());
		// The refused edit keeps its form on screen.
		assertTrue(book.findViewById(R.id.login).isShown());

		// Leaving the edit form without saving keeps the single address. The empty account form
		// that follows likewise adds nothing.
		tap(book, R.id.iv_actionbar_left);
		assertEquals(1, count(list(book)));
		tap(book, R.id.ll_vir_address);
		tap(book, R.id.rl_address_bottom);
		ShadowToast.reset();
		tap(book, R.id.tv_virsubmit);
		assertEquals("请填写完整的地址信息", toast());
		tap(book, R.id.iv_back);
		assertEquals(0, count(list(book)));
	}

	@Test
	public void aFormLeftOnThePlacePromptsIsRefused() {
		login("13800130074");
		Activity book = detail(29, "");
		// Name, phone and street are filled, but the province, city and district are left on their
		// prompts, which counts as incomplete.
		tap(book, R.id.rl_address_bottom);
		type(book, R.id.et_username, "张三");
		type(book, R.id.et_phone, "13900000000");
		type(book, R.id.et_address, "张三路1号");
		tap(book, R.id.tv_submit);
		assertEquals("请填写完整的地址信息", toast());
		tap(book, R.id.iv_back);
		assertEquals(0, count(list(book)));
	}

	/** 设为默认 switched to 是 makes the account the default, listed first */
	@Test
	public void anAccountSetAsDefaultComesFirst() {
		login("13800130075");
		Activity book = detail(29, "");
		tap(book, R.id.ll_vir_address);
		for (String account : new String[] { "10001", "10002" }) {
			tap(book, R.id.rl_address_bottom);
			type(book, R.id.et_viracount, account);
			if (account.equals("10001"))
				tap(book, R.id.tb_virdefault);
			tap(book, R.id.tv_virsubmit);
		}
		assertEquals(2, count(list(book)));
		assertEquals("10001", text(row(list(book), 0), R.id.tv_virqq));
	}
}
