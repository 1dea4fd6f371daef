/*
 * Handles push broadcasts whose extras carry an int "action" code. For a message-arrival code, the
 * byte payload is parsed as JSON, and its "type" (or, for type 5, a nested "extra_info" object's
 * "type") decides which DetailActivity screen to open. The choice is passed as a "clickFlag"
 * extra, together with a goods id, search keywords or a page address. The client-id code only
 * copies the id into the shared static WkApplication.cid; the receiver keeps no state of its own.
 */
package com.raltelio.lqg.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		// Only codes 10001 and 10002 are handled; any other action value falls to default and does
		// nothing.
		switch (bundle.getInt("action")) {
		case 10001:
			byte[] payload = bundle.getByteArray("payload");

			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// A null payload skips all navigation; the bytes are decoded with the platform default
			// charset before JSON parsing.
			if (payload != null) {

				JSONObject jsonObject = JSONObject.parseObject(new String(
						payload));
				// getIntValue yields 0 when "type" is missing, and 0 matches no branch, so no
				// screen opens.
				int type = jsonObject.getIntValue("type");

				if (type == 1) {
					// 商品详情
					Intent detailIntent = new Intent(context,
							DetailActivity.class);
					// The context here comes from a receiver, not an Activity, so starting an
					// activity needs FLAG_ACTIVITY_NEW_TASK; without it the start call throws.
					detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle2 = new Bundle();
					bundle2.putInt("clickFlag", 0);
					// For example, a payload {"type":1,"goods_id":7} opens DetailActivity with
					// clickFlag 0 and id 7.
					bundle2.putInt("id", jsonObject.getIntValue("goods_id"));
					detailIntent.putExtras(bundle2);
					context.startActivity(detailIntent);

				} else if (type == 2) {
					Intent detailIntent = new Intent(context,

					DetailActivity.class);
					detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle2 = new Bundle();
					// Types 2, 3 and 4 build the same intent: clickFlag 46 and no other extra.
					bundle2.putInt("clickFlag", 46);
					detailIntent.putExtras(bundle2);
					context.startActivity(detailIntent);
				} else if (type == 3) {
					Intent detailIntent = new Intent(context,

					DetailActivity.class);
					detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle2 = new Bundle();
					bundle2.putInt("clickFlag", 46);
					detailIntent.putExtras(bundle2);
					context.startActivity(detailIntent);
				} else if (type == 4) {
					Intent detailIntent = new Intent(context,

					DetailActivity.class);
					detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle2 = new Bundle();
					bundle2.putInt("clickFlag", 46);
					detailIntent.putExtras(bundle2);
					context.startActivity(detailIntent);
				} else if (type == 5) {
					// Type 5 carries a second JSON object encoded as a string, which is parsed
					// separately; its own "type" selects the target.
					String extra_info = jsonObject.getString("extra_info");
					JSONObject extra_info_JsonObject = JSONObject
							.parseObject(extra_info);

					int extra_type = extra_info_JsonObject.getIntValue("type");

					switch (extra_type) {
					case 1:
						Intent intentTerminal = new Intent(context,

						DetailActivity.class);
						intentTerminal.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Bundle bundleTerminal = new Bundle();
						// clickFlag 38 opens the keyword view, with the keywords taken from
						// "tag_name".
						bundleTerminal.putInt("clickFlag", 38);
						bundleTerminal.putString("keywords",
								extra_info_JsonObject.getString("tag_name"));
						intentTerminal.putExtras(bundleTerminal);
						context.startActivity(intentTerminal);

						break;
					case 2:
						Intent detailIntent_h5 = new Intent(context,

						DetailActivity.class);
						detailIntent_h5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Bundle bundle2_h5 = new Bundle();
						bundle2_h5.putInt("clickFlag", 39);
						// "value" is the page's url. Cases 2 and 5 build the same intent.
						bundle2_h5.putString("urls",
								extra_info_JsonObject.getString("value"));
						detailIntent_h5.putExtras(bundle2_h5);
						context.startActivity(detailIntent_h5);
						break;
					case 3:
						Intent intentTerminal3 = new Intent(context,

						DetailActivity.class);
						intentTerminal3
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Bundle bundleTerminal3 = new Bundle();
						// This reuses the goods-detail form from type 1, but the id comes from
						// "value"; e.g. extra_info {"type":3,"value":12} gives id 12.
						bundleTerminal3.putInt("clickFlag", 0);
						bundleTerminal3.putInt("id",
								extra_info_JsonObject.getIntValue("value"));
						intentTerminal3.putExtras(bundleTerminal3);
						context.startActivity(intentTerminal3);
						break;
					case 5:
						Intent detailIntent_h5_5 = new Intent(context,

						DetailActivity.class);
						detailIntent_h5_5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Bundle bundle2_h5_5 = new Bundle();
						bundle2_h5_5.putInt("clickFlag", 39);
						bundle2_h5_5.putString("urls",
								extra_info_JsonObject.getString("value"));
						detailIntent_h5_5.putExtras(bundle2_h5_5);
						context.startActivity(detailIntent_h5_5);
						break;
					// Extra types 4, 0 (missing) and anything else open nothing.
					default:

						break;
					}
				} else if (type == 6) {
					Intent detailIntent = new Intent(context,

					DetailActivity.class);
					detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle2 = new Bundle();
					// Type 6 builds exactly the same intent as type 1.
					bundle2.putInt("clickFlag", 0);
					bundle2.putInt("id", jsonObject.getIntValue("goods_id"));
					detailIntent.putExtras(bundle2);
					context.startActivity(detailIntent);

				}

			}
			break;
		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			// This replaces the static client id each time a 10002 broadcast arrives. The app
			// sets it only here.
			WkApplication.cid = cid;
			break;
		default:
			break;
		}
	}
}
