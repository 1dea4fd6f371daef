/*
 * Exercises publishing a share order for a won good: from my share orders (clickFlag 4) the share
 * button opens the publish screen, where text is typed and photos are picked from the album or the
 * camera before submitting. Setup and navigation come from ShareOrderTest: photo() seeds album
 * pictures, winner() and wins() give wins, album() and pick() drive the album, publish() does a
 * whole publish. Bimp.tempSelectBitmap is a static selection list shared by the album, the gallery
 * preview and the publish screen, so the test compares it directly. After a publish both my list
 * and the share tab show the order.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.bean.ImageItem;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.util.Bimp;

import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** publishing a share order of a won good (16, from my share orders 4): text and photos */
public class PublishFragmentTest extends ShareOrderTest {

	/**
	 * The publish screen's grid of picked photos; its adapter count is the number picked.
	 */
	static GridView photos(Activity publish) {
		return (GridView) publish.findViewById(R.id.noScrollgridview);
	}

	@Test
	public void aWinnersShareOrderShowsInBothLists() throws Exception {
		// Photos are seeded before any screen opens so the album lists them.
		photo("a");
		photo("b");
		winner("13800140001");
		Activity mine = detail(4, "");
		// The second row of my share orders is the won good whose share button is used.
		View won = row(list(mine), 1);
		tap(won, R.id.tv_share);
		Activity publish = next(mine);
		assertEquals("进口坚果礼盒", text(publish, R.id.tv_name));
		// The period number is carried from my list into the publish screen unchanged.
		assertEquals(text(won, R.id.tv_datenum), text(publish, R.id.tv_datenum));
		type(publish, R.id.et_content, "坚果收到了，很好吃");
		// Album positions 1 and 2 are picked; position 0 is the camera tile.
		pick(publish, album(publish, R.id.tv_add), 1, 2);
		assertEquals(2, photos(publish).getAdapter().getCount());
		tap(publish, R.id.tv_submit);
		assertEquals("晒单成功", toast());
		assertTrue(publish.isFinishing());
		// my share orders turn to 已晒单
		assertEquals(1, count(list(mine)));
		assertEquals("坚果收到了，很好吃", text(row(list(mine), 0), R.id.shareorder_item_tv_content));
		ListView all = (ListView) shareTab().findViewById(R.id.listView);
		assertEquals("138****0001", text(row(all, 0), R.id.shareorder_item_tv_username));
		assertEquals("坚果收到了，很好吃", text(row(all, 0), R.id.shareorder_item_tv_content));
		GridView shown = (GridView) row(all, 0).findViewById(R.id.shareorder_item_noScrollgridview);
		assertEquals(2, shown.getAdapter().getCount());
		// each photo is served from the address shown, as the image loader fetches it
		for (int i = 0; i < 2; i++)
			assertEquals(40, ImageIO.read(new URL((String) shown.getAdapter().getItem(i))).getWidth());
	}

	@Test
	public void onlyWithTextAndOnceForAGoodTheUserWon() throws Exception {
		String uid = login("13800140002");
		wins(uid, 1);
		Activity mine = detail(4, "");
		tap(row(list(mine), 0), R.id.tv_share);
		// The intent is kept rather than followed, so the same won good can be opened again below.
		Intent won = shadowOf(mine).getNextStartedActivity();
		Activity publish = launch(DetailActivity.class, won);
		// Submitting with no text is refused with a toast.
		tap(publish, R.id.tv_submit);
		assertEquals("请填写晒单内容", toast());
		publish(mine, "第一次");
		// the same good again, and a good of the shop's that nobody won
		Activity again = launch(DetailActivity.class, won);
		type(again, R.id.et_content, "第二次");
		tap(again, R.id.tv_submit);
		assertEquals("该商品已经晒过单了", toast());
		// The shareorder extra carries the good as an IndianaInfo; setting shopid 1001 makes it a
		// good this user never won, so the server refuses and the screen stays open.
		IndianaInfo open = (IndianaInfo) won.getSerializableExtra("shareorder");
		open.setShopid(1001);
		Activity other = launch(DetailActivity.class, new Intent(won).putExtra("shareorder", open));
		type(other, R.id.et_content, "不是我的");
		tap(other, R.id.tv_submit);
		assertEquals("只能为自己获得的商品晒单", toast());
		assertFalse(other.isFinishing());
	}

	@Test
	public void upToThreePhotosFromTheAlbumOrTheCamera() throws Exception {
		// Four photos, one more than the limit of three.
		for (int i = 0; i < 4; i++)
			photo("p" + i);
		String uid = login("13800140003");
		wins(uid, 1);
		Activity mine = detail(4, "");
		tap(row(list(mine), 0), R.id.tv_share);
		Activity publish = next(mine);
		Activity album = album(publish, R.id.tv_add);
		GridView grid = (GridView) album.findViewById(R.id.activity_image_album_gridview);
		for (int i = 1; i <= 3; i++) // after the camera tile, the newest photos
			grid.getAdapter().getView(i, null, grid).performClick();
		// Position 4 is the fourth photo after the camera tile; it is refused and the counter
		// stays at 3 of 3.
		grid.getAdapter().getView(4, null, grid).performClick();
		assertEquals("已达到可选图片的数量上限", toast());
		assertEquals("发送(3/3)", text(album, R.id.activity_image_album_send_button));
		pick(publish, album);
		assertEquals(3, photos(publish).getAdapter().getCount());

		// the preview drops the one shown
		List<ImageItem> kept = new ArrayList<ImageItem>(Bimp.tempSelectBitmap);
		kept.remove(1);
		// Opening position 1 shows the preview on the second photo; its delete drops that one from
		// the shared list, leaving 2 of 3.
		photos(publish).performItemClick(null, 1, 1);
		Activity gallery = next(publish);
		tap(gallery, R.id.gallery_del);
		assertEquals("完成(2/3)", text(gallery, R.id.send_button));
		assertEquals(kept, Bimp.tempSelectBitmap);
		tap(gallery, R.id.send_button);
		// The gallery's close is handed back to the publish screen by hand with result code 1.
		shadowOf(publish).receiveResult(gallery.getIntent(), 1, null);
		settle();
		assertEquals(2, photos(publish).getAdapter().getCount());

		// the album's camera tile: the camera writes the file it was given
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		album = album(publish, R.id.tv_add);
		grid = (GridView) album.findViewById(R.id.activity_image_album_gridview);
		grid.getAdapter().getView(0, null, grid).performClick();
		settle();
		Intent camera = shadowOf(album).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera intent names an output file; the test writes a 30x40 JPEG there, then returns
		// RESULT_OK to the album as the camera does.
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream file = new FileOutputStream(out.getPath())) {
			Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
		}
		shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
		settle();
		// The album's own result is passed on to the publish screen, which then shows three photos
		// again.
		shadowOf(publish).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		settle();
		assertEquals(3, photos(publish).getAdapter().getCount());

		type(publish, R.id.et_content, "三张图");
		tap(publish, R.id.tv_submit);
		// The published order in my list shows all three photos.
		GridView shown = (GridView) row(list(mine), 0).findViewById(R.id.shareorder_item_noScrollgridview);
		assertEquals(3, shown.getAdapter().getCount());
	}
}
