/*
 * Checks the prize screen reached from the won-periods list, for a real and a virtual prize, and
 * the address and account books that change them. MeTest's helpers set up a user with two wins,
 * where row 0 is the virtual prize and row 1 the real one. Each flow fills in where the prize
 * goes, picks another entry from the book and confirms it, then checks the state panel the screen
 * shows. The last two tests check that a prize whose picture address nests a second address still
 * opens, and that the books always end a pull-to-refresh, emptying the list when the server
 * refuses the login.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.bean.IndianaInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** a won good's state (DeliveryStatusFragment, clickFlag 30), opened from the won periods */
public class DeliveryStatusFragmentTest extends MeTest {

	/** 查看奖品 of the i-th win (0 the virtual 手机话费, 1 the real 进口坚果礼盒) */
	private Activity prize(int i) throws ClassNotFoundException {
		// The won list is launched anew on each call, so a call made after a state change sees the
		// server's new state.
		Activity wins = detail(3, "");
		row((ListView) wins.findViewById(R.id.lv_result_list), i).findViewById(R.id.tv_detail)
				.performClick();
		return next(wins);
	}

	@Test
	public void aRealPrizeGetsAnAddressAddedOrChosenConfirmedAndReceived() throws Exception {
		// Zero ship delay lets the server ship as soon as the address is confirmed, so the
		// reopened prize already carries a courier.
		server.shipDelay = 0;
		winner("13800130031");
		Activity prize = prize(1);
		// With no address on the account, the no-address panel is the one shown.
		assertTrue(prize.findViewById(R.id.rl_noaddress).isShown());
		// 去完善: the address added comes back to the prize
		prize.findViewById(R.id.tv_wanshan).performClick();
		Activity add = next(prize);
		saveAddress(add, "张三", 1);
		// Saving finishes the add screen, and the prize screen shows the new name without being
		// reopened.
		assertTrue(add.isFinishing());
		assertEquals("张三", text(prize, R.id.tv_username));
		// 修改地址: another one added in the address book (ChangeAddressFragment) and chosen
		prize.findViewById(R.id.tv_updateaddress).performClick();
		Activity book = next(prize);
		book.findViewById(R.id.ll_bootom).performClick();
		saveAddress(next(book), "李四", 2);
		ListView list = (ListView) book.findViewById(R.id.customListView);
		// Both entries are listed: the one saved from the prize screen and the one just added from
		// the book.
		assertEquals(2, count(list));
		View second = row(list, 1);
		assertEquals("李四", text(second, R.id.tv_username));
		tap(second, R.id.rl_item);
		// Choosing a row closes the book and sends its address back to the prize screen.
		assertTrue(book.isFinishing());
		assertEquals("浙江省杭州市西湖区李四路1号", text(prize, R.id.tv_address));
		// 确认地址; it ships at once, then 确认收货
		tap(prize, R.id.tv_makesureaddre);
		// The confirmation dialog the tap opens is answered before the state is checked.
		sure();
		assertTrue(prize.findViewById(R.id.rl_daifahuo).isShown());
		// The prize is reopened through the list, so the courier shown comes from the server and
		// not from the screen's earlier state.
		prize = prize(1);
		assertEquals("快递公司：顺丰速运", text(prize, R.id.tv_company));
		tap(prize, R.id.tv_makesurerece);
		sure();
		// After receipt is confirmed, the share-order panel is shown.
		assertTrue(prize.findViewById(R.id.rl_sharedorder).isShown());
	}

	@Test
	public void aVirtualPrizeGetsAnAccountOfAChosenTypeConfirmed() throws Exception {
		winner("13800130032");
		Activity prize = prize(0);
		assertTrue(prize.findViewById(R.id.rl_qqbi).isShown());
		// 去完善: the account's type from AccountTypeFragment (getviraddr_type), then the account
		prize.findViewById(R.id.tv_wanshanquick).performClick();
		Activity add = next(prize);
		add.findViewById(R.id.rl_type).performClick();
		Activity types = next(add);
		ListView list = (ListView) types.findViewById(R.id.listView);
		// Three account types are offered; row 0 is the phone-number type checked below.
		assertEquals(3, count(list));
		tap(row(list, 0), R.id.tv_accountname);
		assertTrue(types.isFinishing());
		// The add screen is resumed by hand so it reads the type chosen when the type list
		// finished.
		resume(add);
		assertEquals("手机号", text(add, R.id.tv_type));
		type(add, R.id.et_viracount, "13900000001");
		tap(add, R.id.tv_virsubmit);
		assertEquals("13900000001", text(prize, R.id.tv_typevalue));
		// 修改账号: another one added in ChangeVirAddressFragment, still edited as an account, and chosen
		prize.findViewById(R.id.tv_updateaccount).performClick();
		Activity accounts = next(prize);
		accounts.findViewById(R.id.ll_bottom).performClick();
		add = next(accounts);
		type(add, R.id.et_viracount, "13900000002");
		tap(add, R.id.tv_virsubmit);
		list = (ListView) accounts.findViewById(R.id.customListView);
		// tv_update opens that row's account for editing on the same screen, filling et_viraddre;
		// the action bar's left button then returns to the list.
		tap(row(list, 0), R.id.tv_update);
		assertEquals("13900000002", text(accounts, R.id.et_viraddre));
		tap(accounts, R.id.iv_actionbar_left);
		list = (ListView) accounts.findViewById(R.id.customListView);
		assertEquals(2, count(list));
		// Row 0 holds the account added last, so the newest account is listed first.
		tap(row(list, 0), R.id.rl_item);
		assertTrue(accounts.isFinishing());
		assertEquals("13900000002", text(prize, R.id.tv_typevalue));
		tap(prize, R.id.tv_makesureaccount);
		sure();
		assertTrue(prize.findViewById(R.id.rl_daifahuo).isShown());
	}

	/** a prize whose picture address holds the upload folder once, before a full address, opens */
	@Test
	public void aPrizePictureOfAnotherAddressShows() {
		IndianaInfo prize = new IndianaInfo();
		prize.setTitle("进口坚果礼盒");
		// The thumb repeats the upload folder ahead of a full address; the screen must still open
		// and show the title.
		prize.setThumb("http://img.shop.example/statics/uploads/http://img.shop.example/goods/4.png");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("clickFlag", 30);
		intent.putExtra("indianaInfo", prize);
		assertEquals("进口坚果礼盒", text(launch(DetailActivity.class, intent), R.id.tv_name));
	}

	/** the books a prize's address and account are changed from (33, 34): a pull puts its header back, also
	 * when it fails; a refusal empties the list and tells it so */
	@Test
	public void theAddressBooksEndTheirPull() {
		String uid = login("13800130033");
		// One address is saved first, so the address book opened below has exactly one row.
		saveAddress(detail(5, "0"), "张三", 1);
		ListView accounts = (ListView) detail(34, "").findViewById(R.id.customListView);
		// The account book is pulled with no accounts saved, and its header must still come back.
		pull(accounts);
		assertEquals("下拉刷新", header(accounts));

		DetailActivity book = detail(33, "");
		ListView list = (ListView) book.findViewById(R.id.customListView);
		assertEquals(1, count(list));
		// A pull without network fails, and the header is still reset.
		offline(() -> pull(list));
		assertEquals("下拉刷新", header(list));
		// Expiring the login makes the server refuse the next pull.
		server.expireLogins(uid);
		// changes records the list's change notifications, so a positive count shows that the
		// emptying reached the list view and not only the data.
		int[] changed = changes(list);
		pull(list);
		assertEquals("下拉刷新", header(list));
		assertEquals(0, count(list));
		assertTrue(changed[0] > 0);
	}
}
