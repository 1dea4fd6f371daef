/*
 * Shows every image found in the media store buckets plus the files in the discussion folder,
 * newest first, and lets the user pick images into the static list Bimp.tempSelectBitmap. onCreate
 * binds the views and then starts a background thread. That thread asks the media scanner to
 * rescan storage, builds dataList and posts SET_ADAPTER to the main-thread handler, which creates
 * the grid adapter and ties its count callback to the send button. A PHOTO message on the same
 * handler starts the camera with a new output file. Results come back through onActivityResult,
 * and the button state is refreshed whenever the selection may have changed.
 */
package com.raltelio.lqg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.AlbumGridViewAdapter;
import com.raltelio.lqg.bean.ImageItem;
import com.raltelio.lqg.util.AlbumHelper;
import com.raltelio.lqg.util.Bimp;
import com.raltelio.lqg.util.Constant;
import com.raltelio.lqg.util.FileUtils;
import com.raltelio.lqg.util.ImageBucket;
import com.raltelio.lqg.util.SDcardUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumActivity extends Activity {
	// 显示手机里的所有图片的列表控件
	GridView gridView;
	// 当手机里没有图片时，提示用户没有图片的控件
	private TextView tv;
	
	ArrayList<ImageItem> dataList;
	/**
	 * Static, and replaced wholesale by initData on the background thread each time the screen is
	 * opened.
	 */
	public static List<ImageBucket> contentList = new ArrayList<ImageBucket>();
	AlbumGridViewAdapter gridImageAdapter;
	// 完成按钮
	Button okButton;
	// 预览按钮
	private Button preview;
	Intent intent;
	// 返回按钮
	private TextView back;
	Context mContext;
	private AlbumHelper helper;
	private SharedPreferences preferences;
	public static final int PHOTO = 1;// 拍照
	private static final int SET_ADAPTER = 2;// 设置适配器
	/**
	 * Passed unchanged to the adapter; nothing in this class changes it from 1.
	 */
	int type = 1;
	/**
	 * Set when PHOTO is handled and read back when the camera returns with request code 3.
	 */
	protected File photographFile;
	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there and
	 * may touch views posted from the loader thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PHOTO:
				// Drops bitmaps cached in memory by the image loader before another app takes the
				// foreground.
				ImageLoader.getInstance().clearMemoryCache();
				photographFile = SDcardUtils
						.saveDiscussImageFile(Constant.DISCORIGIMAGEPATH);
				// If no file could be created, the camera is simply not opened and nothing is
				// shown to the user.
				if (photographFile != null) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(photographFile));// 用户点击了从照相机获取
					startActivityForResult(intent, 3);// 采用ForResult打开
				}
				break;
			case SET_ADAPTER:
				// Created only here, after initData has filled dataList, so gridImageAdapter stays
				// null until loading ends.
				gridImageAdapter = new AlbumGridViewAdapter(mContext, dataList,
						Bimp.tempSelectBitmap, type, handler, ImageLoader.getInstance());
				gridView.setAdapter(gridImageAdapter);
				gridImageAdapter
						.setTextCallback(new AlbumGridViewAdapter.TextCallback() {
							@Override
							public void onListen(int count) {
								// The count comes from the shared list, not the callback argument;
								// e.g. with 3 selected and Constant.num of 9 the label reads the
								// photo_send text plus "(3/9)".
								okButton.setText(getResources().getString(R.string.photo_send)
										+ "(" + Bimp.tempSelectBitmap.size() + "/"+Constant.num+")");
								// 当所选图片的张数改变时，判断完成按钮是否显示
								isShowOkBt();
							}
						});
				break;
			}
		};
	};

	// 当进入“图片选择”界面时执行此线程
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// 低于4.4时用广播通知扫描，4.4及以上使用MediaScannerConnection扫描
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				// 通知手机扫描系统生成的文件夹
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
						.parse("file://"
								+ Environment.getExternalStorageDirectory())));
				// 通知手机扫描我们自定义的目录
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
						.parse("file://" + Environment.getExternalStorageDirectory()
								+ "/img")));
			} else {
				MediaScannerConnection.scanFile(mContext,
						new String[] { "file://"
								+ Environment.getExternalStorageDirectory() },
						null, null);
				MediaScannerConnection.scanFile(mContext,
						new String[] { "file://"
								+ Environment.getExternalStorageDirectory()+ "/img" },
						null, null);
			}
			// Runs off the main thread; the handler message sent next is what hands the finished
			// dataList to the UI thread.
			initData();
			// 传递消息到SET_ADAPTER中
			handler.sendEmptyMessage(SET_ADAPTER);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		mContext=this;
		MainActivity.getInstance().addActivity(this);
		setContentView(R.layout.activity_image_list);
		helper = new AlbumHelper(this);

		init();

		// Started after init so gridView and okButton already exist when SET_ADAPTER arrives; the
		// listener and button state are set while loading continues.
		new Thread(runnable).start();

		initListener();

		// 根据已选图片数量设置按钮状态
		isShowOkBt();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2) {
			overridePendingTransition(R.anim.activity_translate_in,
					R.anim.activity_translate_out);
			intent.setClass(mContext, DetailActivity.class);
			intent.putExtras(getIntent().getExtras());
			setResult(1);
			finish();
		}else if(requestCode==1&&resultCode==PHOTO){//从预览页面返回
			// 表格还没装好时不必刷新：SET_ADAPTER 建它时就读当前的已选图片
			if(gridImageAdapter!=null)
				gridImageAdapter.notifyDataSetChanged();
		}else if(resultCode==RESULT_OK&&requestCode==3){//从相机返回照片
			// The taken photo is returned to the caller as the "photoFile" extra with result code
			// 5, skipping the grid.
			if(photographFile!=null){
				Intent intent2=new Intent();
				intent2.putExtra("photoFile",photographFile);
				setResult(5,intent2);
				finish();
			}else{
				Toast.makeText(mContext, getResources().getString(R.string.error_of_photograph), Toast.LENGTH_SHORT).show();
			}
		}
		// Reached after every branch, including request codes this method does not handle.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		back = (TextView) findViewById(R.id.activity_image_album_back);
		back.setOnClickListener(new BackListener(this));
		
		preview = (Button) findViewById(R.id.activity_image_album_preview);
		preview.setOnClickListener(new PreviewListener(this));
		
		// Kept as a field because PreviewListener adds extras to this same intent and launches the
		// gallery with it.
		intent = getIntent();
		gridView = (GridView) findViewById(R.id.activity_image_album_gridview);
		tv = (TextView) findViewById(R.id.activity_image_album_empty_text);
		// 当手机内容为空的话，将显示tv的提示信息
		gridView.setEmptyView(tv);
		okButton = (Button) findViewById(R.id.activity_image_album_send_button);
		okButton.setText(getResources().getString(R.string.photo_send) + "("
				+ Bimp.tempSelectBitmap.size() +"/"+Constant.num+")");
	}


	/**
	 * 初始化界面数据
	 */
	final void initData() {
		// 从工具类中获得相册数据
		contentList = helper.getImagesBucketList(true);
		// Flattens every bucket's images into one list; bucket order is lost once the sort below
		// runs.
		int size = contentList.size();
		dataList = new ArrayList<ImageItem>();
		// 把相册数据放到自己定义的list中，便于管理
		for (int i = 0; i < size; i++) {
			ImageBucket bucket = contentList.get(i);
			dataList.addAll(bucket.imageList);
		}

		// Files from the discussion folder are added alongside the media store images before
		// sorting.
		File file = new File(Constant.DISCUSSIONPATH);
		List<ImageItem> adminData = getImages(FileUtils.getFiles(file));
		dataList.addAll(adminData);
		// Newest first; Collections.sort is stable, so images with equal times keep the order in
		// which they were added.
		Collections.sort(dataList, new DateTimeComparator(this));
		// Done after the list is complete, so previously selected paths are matched against every
		// item.
		setReplace();
	}

	/**
	 * 获取该路径下的所有图片
	 * 
	 * @param files
	 * @return
	 */
	private List<ImageItem> getImages(File[] files) {
		List<ImageItem> list = new ArrayList<ImageItem>();
		ImageItem entry;
		// Every file becomes an entry with its path and modified time; this method does no
		// filtering by file type.
		for (int i = 0; i < files.length; i++) {
			entry = new ImageItem();
			entry.setImagePath(files[i].getPath());
			entry.setTime(files[i].lastModified());
			list.add(entry);
		}
		return list;
	}

	/*
	 * 将已选图片替换为列表中路径相同的项，并标记为选中
	 */
	private void setReplace() {
		// Each matching selected entry is replaced in place by the grid's own item, so both lists
		// share one object and the selection order is kept. Example: selection [a, b] with b at
		// grid index 5 makes tempSelectBitmap[1] the same object as dataList[5], marked selected.
		// If two grid items share a path, both are marked and the later one ends up in the
		// selection.
		for (int i = 0; i < dataList.size(); i++) {
			for (int j = 0; j < Bimp.tempSelectBitmap.size(); j++) {
				if (dataList.get(i).getImagePath()
						.equals(Bimp.tempSelectBitmap.get(j).getImagePath())) {
					dataList.get(i).setSelected(true);
					Bimp.tempSelectBitmap.remove(j);
					Bimp.tempSelectBitmap.add(j, dataList.get(i));
				}
			}
		}
	}

	private void initListener() {
		okButton.setOnClickListener(new AlbumSendListener(this));
	}

	/**
	 * 检查是否显示底部的“完成”和“预览”按钮
	 */
	public void isShowOkBt() {
		// A non-empty selection enables both buttons with white text; an empty one greys them out
		// and makes them unclickable.
		if (Bimp.tempSelectBitmap.size() > 0) {
			okButton.setText(getResources().getString(R.string.photo_send) + "("
					+ Bimp.tempSelectBitmap.size() + "/"+Constant.num+")");
			preview.setPressed(false);
			okButton.setPressed(false);
			preview.setClickable(true);
			okButton.setClickable(true);
			okButton.setTextColor(Color.WHITE);
			preview.setTextColor(Color.WHITE);
			okButton.setBackgroundResource(R.drawable.button_background);
			preview.setBackgroundResource(R.drawable.button_background);
		} else {
			okButton.setText(getResources().getString(R.string.photo_send) + "("
					+ Bimp.tempSelectBitmap.size() + "/"+Constant.num+")");
			preview.setPressed(true);
			preview.setClickable(false);
			okButton.setPressed(true);
			okButton.setClickable(false);
			okButton.setTextColor(Color.parseColor("#E1E0DE"));
			preview.setTextColor(Color.parseColor("#E1E0DE"));
			okButton.setBackgroundResource(R.drawable.button_back_bg);
			preview.setBackgroundResource(R.drawable.button_back_bg);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with result 1, the same as the on-screen back control.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1);
			finish();
		}
		return false;
	}
	
	@Override
	protected void onRestart() {
		// The selection may have been changed by the preview screen while this one was stopped.
		isShowOkBt();
		super.onRestart();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
