/*
 * Lets the user pick friends from their IM friend list and either add them to an existing
 * discussion or start a new one. onCreate fetches the friend list into mList and, when no "type"
 * extra is given, fetches the user's own name for the new discussion's title. List taps toggle
 * entries in the sel map, which the adapter also reads. The right button reads sel and
 * ConversationActivity.plists, appends each new friend to plists, and then calls RongIM, so it
 * relies on the friend list having loaded first.
 */
package com.bralabex.ui.chatmyui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.vo.FriendInfo;
import com.valvatec.mod.vo.ResposeFriendList;
import com.valvatec.mod.vo.ResposeGuideInfoVo;
import com.bralabex.adapter.FriendSelAdapter;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.ChatPeopleBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class GetDiscussionActivity extends Activity {
	@Bind(R.id.leftbt)
	LinearLayout leftbt;
	@Bind(R.id.rightbt)
	LinearLayout rightbt;
	@Bind(R.id.edit)
	EditText edit;
	@Bind(R.id.listview)
	ListView listview;
	/**
	 * Set on an accepted submit and reset when its RongIM call fails, so presses of the right
	 * button do nothing while a call is under way or after it succeeded.
	 */
	boolean is_click = false;
	/**
	 * Current user's display name, used only in the new discussion's title; it stays "" if the
	 * detail request has not returned or fails.
	 */
	String name = "";
	/**
	 * Non-empty means "add to the existing discussion ConversationActivity.gid"; empty means
	 * "create a new discussion".
	 */
	String type = "";
	String uid = "";
	List<FriendInfo> mList = new ArrayList<FriendInfo>();
	/**
	 * Selected friends keyed by their user id as a string; the adapter receives this same map, so
	 * toggling here changes what it draws.
	 */
	Map<String, FriendInfo> sel = new HashMap<String, FriendInfo>();
	FriendSelAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getdiscussion);
		ButterKnife.bind(this);
		uid = PrefInstance.getInstance(this).getString("userid", "");
		// A missing or empty extra leaves type as "", which selects the create-discussion path.
		if (getIntent().getStringExtra("type") != null
				&& !getIntent().getStringExtra("type").equals("")) {
			type = getIntent().getStringExtra("type");
		}
		ApiService.getHttpService().getIMFriendList(uid,
				new Callback<ResposeFriendList>() {
					@Override
					public void success(ResposeFriendList resposeFriendList,
							retrofit.client.Response response) {
						if (resposeFriendList != null && resposeFriendList.getDatas() != null
								&& resposeFriendList.getDatas().size() > 0) {
							// mList is replaced with the response list; the item click listener
							// indexes this list, so positions line up with the adapter's rows.
							mList = resposeFriendList.getDatas();
							adapter = new FriendSelAdapter(
									GetDiscussionActivity.this, mList, sel);
							listview.setAdapter(adapter);
						} else {
							Toast.makeText(GetDiscussionActivity.this,
									"没有好友！", Toast.LENGTH_SHORT).show();
						}
					}

					public void failure(RetrofitError error) {
						Toast.makeText(GetDiscussionActivity.this, "操作失败！",
								Toast.LENGTH_SHORT).show();
					}
				});
		// The name is needed only when creating a discussion, so the request is skipped when
		// adding to an existing one.
		if (type.equals("")) {
			ApiService.getHttpService().getGuiderDetail(uid, uid,
					new Callback<ResposeGuideInfoVo>() {
						@Override
						public void success(ResposeGuideInfoVo guider,
								retrofit.client.Response response) {
							if (guider != null && guider.getDatas() != null
									&& guider.getDatas().getUserName() != null) {
								name = guider.getDatas().getUserName();
							}
						}

						public void failure(RetrofitError error) {

						}
					});
		}
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Toggles the tapped friend: a second tap on a selected friend removes it, so a
				// friend is never stored twice.
				if (sel.containsKey("" + mList.get(position).getUserID())) {
					sel.remove("" + mList.get(position).getUserID());
				} else {
					sel.put("" + mList.get(position).getUserID(),
							mList.get(position));
				}
				// Redraws rows so the adapter picks up the changed contents of sel.
				adapter.notifyDataSetChanged();
			}
		});
	}

	@OnClick({ R.id.leftbt, R.id.rightbt })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftbt:
			finish();
			break;
		case R.id.rightbt:
			if (sel.size() == 0) {
				Toast.makeText(GetDiscussionActivity.this, "请选择好友！",
						Toast.LENGTH_SHORT).show();
			} else {
				// Both checks guard against double submission: is_click blocks repeats until a
				// call fails, and User.isFastDoubleClick filters rapid taps.
				if (!is_click) {
					if (!User.isFastDoubleClick()) {
						is_click = true;
						Set<Map.Entry<String, FriendInfo>> set = sel.entrySet();
						List<String> ids = new ArrayList<String>();
						List<String> newIds = new ArrayList<String>();
						final List<ChatPeopleBean> added = new ArrayList<ChatPeopleBean>();

						for (Iterator<Map.Entry<String, FriendInfo>> iter = set
								.iterator(); iter.hasNext();) {
							Map.Entry<String, FriendInfo> entry = iter.next();
							FriendInfo value = entry.getValue();
							boolean isin = false;
							// When adding, a linear scan of the open discussion's participant list;
							// a friend whose uid is already there is skipped.
							for (int j = 0; !type.equals("") && j < ConversationActivity.plists
									.size(); j++) {
								if (ConversationActivity.plists.get(j).getUid()
										.equals("" + value.getUserID())) {
									isin = true;
									break;
								}
							}
							if (!isin) {
								// For every newly added friend, the current user's id and then the
								// friend's id are appended, so with two new friends ids holds four
								// entries.
								ids.add(uid);
								ids.add("" + value.getUserID());
								String uid = value.getUserID() + "";
								String name = value.getUserName();
								String avaimg = value.getAvatarPicURL();
								ChatPeopleBean chatPeopleBean = new ChatPeopleBean();
								chatPeopleBean.setUid(uid);
								chatPeopleBean.setName(name);
								chatPeopleBean.setAvaimg(Config.imgUrl + avaimg);
								// Appending here updates ConversationActivity's shared list before
								// the RongIM call runs; a failed call takes these entries out again.
								ConversationActivity.plists.add(chatPeopleBean);
								added.add(chatPeopleBean);
								newIds.add(uid);
							}
						}
						if (!type.equals("")) {
							RongIM.getInstance().addMemberToDiscussion(
									ConversationActivity.gid, newIds,
									new RongIMClient.OperationCallback() {
										@Override
										public void onSuccess() {
											finish();
										}

										@Override
										public void onError(
												RongIMClient.ErrorCode errorCode) {
											ConversationActivity.plists.removeAll(added);
											is_click = false;
											Toast.makeText(GetDiscussionActivity.this, "操作失败！",
													Toast.LENGTH_SHORT).show();
										}
									});
						} else {
							RongIM.getInstance()
									.createDiscussionChat(this, ids,
											(name + "建立的群聊"),
											new RongIMClient.CreateDiscussionCallback() {
												@Override
												public void onSuccess(
														String discussionId) {
													// The screen closes only on success; on error it
													// stays open for another try.
													finish();
												}

												@Override
												public void onError(
														RongIMClient.ErrorCode errorCode) {
													ConversationActivity.plists.removeAll(added);
													is_click = false;
													Toast.makeText(GetDiscussionActivity.this, "操作失败！",
															Toast.LENGTH_SHORT).show();
												}
											});
						}
					}
				}
			}
			break;
		}
	}
}
