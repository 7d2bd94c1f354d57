/*
 * Builds the title bar's two popup menus and the rename and transfer prompts for the bathroom list
 * held in MyApplication.scanResultList. setupTitleBar wires the two title icons, and a tap opens
 * showAddPopup or showMorePopup. Each menu row either starts an activity directly or posts a
 * MainTitleBarMessage on the default EventBus for a subscriber to act on. The more menu works on
 * the bathroom at app.selectedIndex, and getSuiteDevice and isOwner decide which of its rows are
 * shown and how tall the popup is. Rename and transfer open a PromptDialog and post the entered
 * text as a message.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.PanelNameEditActivity;
import com.elvenia.axentbathbleconnect.activity.WifiNetworkActivity;
import com.elvenia.axentbathbleconnect.ble.BleActivity2;
import com.elvenia.axentbathbleconnect.data.BathroomInfoBean;
import com.elvenia.axentbathbleconnect.data.MainTitleBarMessage;

import dialog.ConfirmDialog;
import dialog.PromptDialog;
import app.util.DisplayUtil;
import app.util.SpHelper;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BathroomMenus {
	/**
	 * show three-dot menu
	 */
	public static void showMoreMenu(Activity context, View anchor) {
		showMorePopup(context, anchor);
	}

	/**
	 * show add-related menu
	 */
	public static void showAddMenu(Activity context, View anchor) {
		showAddPopup(context, anchor);
	}

	/**
	 * rename bathroom prompt
	 */
	public static void startRename(Context context, int position, long roomId, String currentName) {
		renameBathroom(context, position, roomId, currentName);
	}

	/**
	 * transfer bathroom prompt
	 */
	public static void startTransfer(Context context) {
		transferBathroom(context);
	}

	/**
	 * set top title and its menu buttons
	 * @param app application instance
	 * @param context context
	 * @param titleRes title text resource
	 * @param isLogin whether the menu buttons are shown
	 */
	public static void setupTitleBar(MyApplication app, Activity context, int titleRes, boolean isLogin) {
		// Views are looked up by id in the activity's current layout, so the activity must already
		// have set a content view that contains the title bar; otherwise findViewById returns null
		// and the calls below throw.
		TextView title = context.findViewById(R.id.r8);
		title.setText(titleRes);
		title.setTextColor(context.getColor(R.color.d0));
		ImageView moreMenu = context.findViewById(R.id.t0);
		moreMenu.setColorFilter(context.getColor(R.color.d0));
		// isLogin drives both icons the same way, and GONE removes a hidden icon from the layout
		// instead of leaving an empty gap.
		moreMenu.setVisibility(isLogin ? View.VISIBLE : View.GONE);
		moreMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The more menu stays closed when there are no bathrooms, because showMorePopup
				// reads scanResultList at app.selectedIndex.
				if (app.scanResultList == null || app.scanResultList.size() == 0)
					return;
				showMoreMenu(context, moreMenu);
			}
		});

		ImageView addMenu = context.findViewById(R.id.r0);
		addMenu.setColorFilter(context.getColor(R.color.d0));
		addMenu.setVisibility(isLogin ? View.VISIBLE : View.GONE);
		// Unlike the more icon, the add icon opens its popup even when the bathroom list is empty,
		// since that popup never reads the list.
		addMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddMenu(context, addMenu);
			}
		});
	}

	/**
	 * get the suite device of a bathroom
	 * @param roomIndex bathroom index
	 * @return null if there is none
	 */
	public static BathroomInfoBean.DataBean.SuiteListBean getSuiteDevice(int roomIndex) {
		MyApplication app = MyApplication.getInstance();
		// The size check turns an index past the end into null instead of an exception; e.g.
		// roomIndex 2 with a list of size 2 fails 2 < 3 and returns null.
		if (app.scanResultList == null || app.scanResultList.size() == 0 || app.scanResultList.size() < roomIndex + 1)
			return null;
		BathroomInfoBean.DataBean dataBean = app.scanResultList.get(roomIndex);
		if (dataBean == null || dataBean.getSuitDevice() == null)
			return null;
		BathroomInfoBean.DataBean.SuiteListBean suiteList = dataBean.getSuitDevice();
		// Only a suite whose device type is 0 counts; any other type is reported as no suite
		// device, which changes which rows showMorePopup shows.
		if (suiteList.getDeviceType() != 0)
			return null;
		return suiteList;
	}

	/**
	 * check if current user is owner of the bathroom
	 * @param roomIndex bathroom index
	 * @return true if owner
	 */
	public static boolean isOwner(int roomIndex) {
		MyApplication app = MyApplication.getInstance();
		// Ownership is a plain comparison between the saved "user_id" preference and the
		// bathroom's owner id; an out-of-range index or a null entry counts as not owner.
		int myUserId = (int) SpHelper.getInstance().getValue("user_id", 0);
		if (app.scanResultList == null || app.scanResultList.size() == 0 || app.scanResultList.size() < roomIndex + 1)
			return false;
		BathroomInfoBean.DataBean dataBean = app.scanResultList.get(roomIndex);
		if (dataBean == null)
			return false;
		int ownerId = dataBean.getOwnerId();
		return (ownerId == myUserId);
	}

	/**
	 * set visibility of top ‘...’ menu
	 */
	public static void setMoreButtonVisible(Activity context, boolean visible) {
		ImageView moreMenu = context.findViewById(R.id.t0);
		moreMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * set title text
	 */
	public static void setTitleText(Activity context, int textRes) {
		TextView title = context.findViewById(R.id.r8);
		title.setText(textRes);
	}

	/**
	 * set visibility of two top elements menu + and more ...
	 */
	public static void setButtonsVisible(Activity context, boolean visible) {
		ImageView moreMenu = context.findViewById(R.id.t0);
		moreMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
		ImageView addMenu = context.findViewById(R.id.r0);
		addMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static void showAddPopup(Activity context, View anchorView) {
		MyApplication app = MyApplication.getInstance();
		// Each call inflates a fresh view and creates a new window; nothing is reused between
		// calls.
		View popupView = LayoutInflater.from(context).inflate(R.layout.I1, null);
		PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch outside the popup arrives as ACTION_OUTSIDE and closes it; any other
				// event returns false and is left to the normal handling.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		LinearLayout newBathroom = popupView.findViewById(R.id.n);
		newBathroom.setOnClickListener(new View.OnClickListener() {//add panel
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// An active GATT link is closed before the add-panel screen starts, so that screen
				// begins without the current device connection.
				if (app.bleConnection != null && app.bleConnection.isGattConnected())
					app.bleConnection.disconnect();

				Intent addPanelIntent = new Intent(context, PanelNameEditActivity.class);
				// The started activity reads the "addPanel" flag; the add-panel row in
				// showMorePopup sends the same key and value to BleActivity2.
				addPanelIntent.putExtra("activityFlag", "addPanel");
				context.startActivity(addPanelIntent);
			}
		});

		LinearLayout searchBle = popupView.findViewById(R.id.P6);
		searchBle.setOnClickListener(new View.OnClickListener() {//scan
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The popup only posts the scan message; the scan itself is left to whichever
				// subscriber handles it.
				EventBus.getDefault().post(new MainTitleBarMessage("popwindow_message_bathroom_scan"));
			}
		});

		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		DisplayUtil displayUtil = new DisplayUtil(context);
		// The popup gets a fixed 160 by 100 dp size for its two rows; the offsets -20 and 20 are
		// pixels, placing it slightly left of and below the anchor.
		popupWindow.setWidth(displayUtil.dp2px(160));
		popupWindow.setHeight(displayUtil.dp2px(100));
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.showAsDropDown(anchorView, -20, 20);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}

	public static void showMorePopup(Activity context, View anchorView) {
		MyApplication app = MyApplication.getInstance();
		// The index is captured once, when the menu opens, and every row listener below uses this
		// value even if app.selectedIndex changes while the popup is shown.
		int roomIndex = app.selectedIndex;
		View popupView = LayoutInflater.from(context).inflate(R.layout.K1, null);
		PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		// The ownership result is stored in app.scanning, and every visibility check below reads
		// that field rather than the local.
		boolean isOwner = isOwner(roomIndex);
		// viewCount is the number of visible 50 dp rows and sets the popup height at the end. It
		// is reset to 7 for an owner or 6 otherwise, and then loses one for each row hidden below.
		int viewCount = 7;
		app.scanning = isOwner;
		RelativeLayout deleteRoom = popupView.findViewById(R.id.O1);
		TextView deleteRoomTip = popupView.findViewById(R.id.P1);
		// The delete row's label switches between two texts depending on ownership, but the action
		// it posts is the same either way.
		deleteRoomTip.setText(app.scanning ? "删除浴室" : "移除浴室");
		deleteRoom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				ConfirmDialog confirmDialog = new ConfirmDialog(context, context.getString(R.string.s), context.getString(R.string.M0));
				confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
					@Override
					public void onConfirm() {
						confirmDialog.dismiss();
						// The delete message carries the list index captured when the menu opened,
						// not the bathroom's id.
						EventBus.getDefault().post(new MainTitleBarMessage("popwindow_message_bathroom_delete", roomIndex));
					}
				});
				confirmDialog.show();
			}
		});

		RelativeLayout rename = popupView.findViewById(R.id.A6);
		// Only owners get the rename row. The count is set here, before any other row is
		// subtracted.
		if (app.scanning) {//owner
			viewCount = 7;
			rename.setVisibility(View.VISIBLE);
		} else {
			rename.setVisibility(View.GONE);
			viewCount = 6;
		}

		rename.setOnClickListener(new View.OnClickListener() {//rename
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The id and current name are read at tap time from the list entry at the captured
				// index.
				long roomId = app.scanResultList.get(roomIndex).getRoomId();
				String oldName = app.scanResultList.get(roomIndex).getName();
				startRename(context, roomIndex, roomId, oldName);
			}
		});

		BathroomInfoBean.DataBean.SuiteListBean suiteListBean = getSuiteDevice(roomIndex);
		RelativeLayout addPanelSn = popupView.findViewById(R.id.Y);
		// The add-panel row appears only for bathrooms without a type-0 suite device.
		if (suiteListBean != null) {
			addPanelSn.setVisibility(View.GONE);
			--viewCount;
		}

		addPanelSn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The room id goes into app.connectRetryCount before BleActivity2 starts; the
				// intent itself carries no room id.
				app.connectRetryCount = app.scanResultList.get(roomIndex).getRoomId();
				Intent it = new Intent(context, BleActivity2.class);
				it.putExtra("activityFlag", "addPanel");
				// REORDER_TO_FRONT brings an existing instance of the activity forward instead of
				// creating another.
				it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(it);
			}
		});

		RelativeLayout showQr = popupView.findViewById(R.id.o6);
		// The QR row needs both a suite device and ownership.
		if (suiteListBean == null || !app.scanning) {
			showQr.setVisibility(View.GONE);
			--viewCount;
		}

		showQr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				EventBus.getDefault().post(new MainTitleBarMessage("popwindow_message_bathroom_qrcode", roomIndex));
			}
		});

		RelativeLayout changeNet = popupView.findViewById(R.id.la);
		// Changing the network needs only a suite device, so non-owners see this row too.
		if (suiteListBean == null) {
			changeNet.setVisibility(View.GONE);
			--viewCount;
		}

		changeNet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The suite device's BLE name, MAC address and device name reach
				// WifiNetworkActivity through app fields, while the intent carries only the
				// changeNet flag. suiteListBean cannot be null here, because without it the row is
				// hidden and cannot be tapped.
				app.deviceName = suiteListBean.getBleName();
				app.bleAddress = suiteListBean.getMacAddress();
				app.pendingName = suiteListBean.getDeviceName();
				Intent it = new Intent(context, WifiNetworkActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				it.putExtra("changeNet", true);
				context.startActivity(it);
			}
		});

		RelativeLayout transfer = popupView.findViewById(R.id.H8);
		if (suiteListBean == null || !app.scanning) {
			transfer.setVisibility(View.GONE);
			--viewCount;
		}

		transfer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// Transfer opens the phone-number prompt, and the message it later posts carries
				// no room index.
				startTransfer(context);
			}
		});

		RelativeLayout addDevice = popupView.findViewById(R.id.S1);
		// The add-device row also depends on the app-wide addDeviceEnabled switch.
		if (suiteListBean == null || !app.addDeviceEnabled || !app.scanning) {
			addDevice.setVisibility(View.GONE);
			--viewCount;
		}

		addDevice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				EventBus.getDefault().post(new MainTitleBarMessage("popwindow_message_bathroom_add_device"));
			}
		});

		View divier1 = popupView.findViewById(R.id.k2);
		View divier2 = popupView.findViewById(R.id.m2);
		View divier3 = popupView.findViewById(R.id.n2);
		View divier4 = popupView.findViewById(R.id.l2);

		// The dividers follow the row groups: 2 and 3 go with the owner-only suite rows, 1 and 4
		// are hidden for a non-owner who has a suite device, and 4 is also hidden whenever adding
		// devices is disabled.
		if (suiteListBean == null || !app.scanning) {
			divier2.setVisibility(View.GONE);
			divier3.setVisibility(View.GONE);
		}

		if (suiteListBean != null && !app.scanning) {
			divier1.setVisibility(View.GONE);
			divier4.setVisibility(View.GONE);
		}

		if (!app.addDeviceEnabled)
			divier4.setVisibility(View.GONE);

		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		DisplayUtil displayUtil = new DisplayUtil(context);
		int width = displayUtil.dp2px(160);
		popupWindow.setWidth(width);
		// Example: an owner with a suite device and add-device enabled starts at 7 and hides only
		// the add-panel row, giving 6 rows and 300 dp. A non-owner without a suite device starts
		// at 6 and hides QR, network, transfer and add-device, leaving delete and add-panel: 2
		// rows and 100 dp.
		popupWindow.setHeight(displayUtil.dp2px(50) * viewCount);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// The x offset shifts the popup left by two thirds of its width; at 3 px per dp the width
		// is 480 px, so the shift is -480 * 2 / 3 = -320 px.
		popupWindow.showAsDropDown(anchorView, -width * 2 / 3, 20);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}

	public static void renameBathroom(Context context, int roomIndex, long roomId, String oldName) {
		// The cast requires an Activity context. On confirm the entered text is posted as a rename
		// message; unlike transferBathroom, empty text is not checked here.
		PromptDialog promptDialog = new PromptDialog((Activity) context, "重命名浴室", oldName);
		promptDialog.setListener(new PromptDialog.OnPromptConfirmListener() {
			@Override
			public void onConfirm(String s) {
				EventBus.getDefault().post(new MainTitleBarMessage("popwindow_message_bathroom_rename", s));
			}
		});
		promptDialog.show();
	}

	public static void transferBathroom(Context context) {
		PromptDialog promptDialog = new PromptDialog((Activity) context, "转让浴室", "请输入手机号码");
		promptDialog.setListener(new PromptDialog.OnPromptConfirmListener() {
			@Override
			public void onConfirm(String s) {
				// Empty input only shows a toast and posts nothing.
				if (TextUtils.isEmpty(s)) {
					ToastUtil.showToast(context, "手机号码不能为空");
					return;
				}
				EventBus.getDefault().post(new MainTitleBarMessage("popwindow_message_bathroom_transfer", s));
			}
		});
		promptDialog.show();
	}
}
