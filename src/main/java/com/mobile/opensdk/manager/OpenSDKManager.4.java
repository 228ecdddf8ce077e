/*
 * Bridges SDK callers to a device cloud backend and a P2P path, turning raw backend replies into
 * the SDK's own channel, alarm and error types. Requests go out through TDAPIClientBase's shared
 * instance, and their callbacks parse JSON or result strings before calling the caller's
 * OpenListener. Each public-facing step validates its inputs first and reports failures through
 * the listener's onError rather than by throwing. Shared state is kept in fields: a lazily built
 * date format used to turn alarm time bounds into epoch milliseconds, and a country that must be
 * set before device state can be queried. Helpers at the end resolve storage paths, load the
 * country by reflection, and pull values out of backend strings.
 */
package com.mobile.opensdk.manager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.basesdk.bean.TDCountry;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.bean.OpenCountry;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.po.EEnum;
import com.mobile.opensdk.po.PoAlarmListResult;
import com.mobile.opensdk.po.QRCodeParseResult;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.opensdk.util.PermissionUtils;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenSDKManager {
	/**
	 * Created on first use by getAliAlarmList and reused afterwards, so every later call parses
	 * with the same pattern and the default locale.
	 */
	public SimpleDateFormat dateFormat;
	/**
	 * Must be non-null before getAliDeviceState will query anything; while it is null, that method
	 * reports the device as not online.
	 */
	public OpenCountry country;
	public HashMap<String, Host> hostMap;
	public HashMap<String, Host> hostCache;

	/**
	 * Converts a numeric alarm subtype into the SDK's IntelAlarmSubType by comparing it with each
	 * EEnum.AlarmSubType value in turn; the first match wins. For example, the value of
	 * ALARM_SUBTYPE_LOITER yields IntelALARM_SUBTYPE_LOITER.
	 */
	private com.mobile.opensdk.config.Enum.IntelAlarmSubType getAlarmTypeOld(int intAlarmSubType) {
		if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_TRIPWIRE.getValue()) {
			//越界报警
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_TRIPWIRE;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_DBTRIPWIRE.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_DBTRIPWIRE;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_PERIMETER.getValue()) {
			//区域入侵
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_PERIMETER;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_LOITER.getValue()) {
			//徘徊报警
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_LOITER;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_PARKING.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_PARKING;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_RUN.getValue()) {
			//快速移动
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_RUN;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_HIGH_DENSITY.getValue()) {
			//人员聚集
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_HIGH_DENSITY;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_ABANDUM.getValue()) {
			//丢弃物
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_ABANDUM;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_OBJSTOLEN.getValue()) {
			//物品被盗
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_OBJSTOLEN;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_FACESPOT.getValue()) {
			//人脸抓拍
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_FACESPOT;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_AVD.getValue()) {
			//遮挡侦测
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_AVD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_CAP.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_CAP;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_CAP_TD.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_CAP_TD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_CPC.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_CPC;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_CDD.getValue()) {
			//场景变换
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_CDD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_SVD.getValue()) {
			//声音
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_SVD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_AAD.getValue()) {
			//音频异常
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_AAD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_VFD.getValue()) {
			//视频异常
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_VFD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_LPR.getValue()) {
			//车牌识别
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_LPR;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_FACEMOSAIC.getValue()) {
			//人脸马赛克
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_FACEMOSAIC;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_ALPARK.getValue()) {
			//违章停车
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_ALPARK;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_ALERT.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_ALERT;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_HEATMAP.getValue()) {
			//热力图
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_HEATMAP;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_PARKGUARD.getValue()) {
			//停车检测
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_PARKGUARD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_HELMET.getValue()) {
			//头盔检测
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_HELMET;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_AL_PERIMETER.getValue()) {
			//区域入侵
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_AL_PERIMETER;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_AL_TRIPWIRE.getValue()) {
			//越界
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_AL_TRIPWIRE;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_PLATESHADE.getValue()) {
			//车牌遮挡
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_PLATESHADE;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_STRUCTURE.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_STRUCTURE;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_FACEMARK.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_FACEMARK;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_FACENOMARK.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_FACENOMARK;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_BODYTEM.getValue()) {
			//体温
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_BODYTEM;
		} else {
			// Any value that matches none of the listed subtypes falls through to UnKnow rather
			// than causing an error.
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_UnKnow;
		}
	}




	/**
	 * Fetches the details of one alarm event. Each check below reports ParamError and stops, so
	 * the request is sent only when listener, eventId, host and productKey are all present. With
	 * no listener the call returns without any result.
	 */
	private void getAliAlarmInfoByEventId(final OpenHost openHost, final String eventId, String productKey, final OpenListener.GetAlarmInfoListener listener, final OpenListener.StringResultListener pushInfoListener) {
		if (listener == null) {
			return;
		}
		if (TextUtils.isEmpty(eventId)) {
			OpenLogUtil.e("getAlarmInfoByEventId eventId is null");
			listener.onError(ErrorMessage.ErrorMessage_ParamError);
			return;
		}
		if (openHost == null) {
			OpenLogUtil.e("getAlarmInfoByEventId host is null");
			listener.onError(ErrorMessage.ErrorMessage_ParamError);
			return;
		}
		// The host's id is read here, before productKey is checked, so that the callback can carry
		// it.
		final String deviceId = openHost.getStrId();
		if (TextUtils.isEmpty(productKey)) {
			OpenLogUtil.e("getAlarmInfoByEventId channelId is null");
			listener.onError(ErrorMessage.ErrorMessage_ParamError);
			return;
		}
		// Sends the single event id as a one-element list. AlarmInfoCallback receives this manager
		// and both listeners, and it answers the caller when the backend replies.
		TDAPIClientBase.getInstance().getEventInfoByIotIds(productKey, Collections.singletonList(eventId), true, true,
				new AlarmInfoCallback(this, listener, productKey, openHost, pushInfoListener, deviceId));
	}













	/**
	 * Loads one page of alarm messages for a device and its channels between two "yyyy-MM-dd
	 * HH:mm:ss" time strings. Checks run in order: permission, then that the type and both times
	 * are present, then time parsing, then that the channel list is not empty.
	 */
	private void getAliAlarmList(final String deviceId, com.mobile.opensdk.config.Enum.AlarmType alarmType, List<String> channelId, int page, final int pageSize, String startTime, String endTime, final OpenListener.GetAlarmListListener listener) {
		// A non-null result means the alarm permission is missing. That ErrorMessage goes straight
		// to the listener and nothing is requested.
		ErrorMessage errorMsg = PermissionUtils.checkPermission2Mes(EEnum.PermissionType.PERMISSION_Alarm);
		if (errorMsg != null) {
			listener.onError(errorMsg);
			return;
		}
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		}
		if (alarmType == null || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
			listener.onError(ErrorMessage.ErrorMessage_ParamError);
			return;
		}
		try {
			// Both bounds become epoch milliseconds in the default time zone. A malformed string
			// throws ParseException, which the catch below reports as GetAlarmListFailed.
			long stime = dateFormat.parse(startTime).getTime();
			long etime = dateFormat.parse(endTime).getTime();

			// No channels is treated as an empty result, not an error: the listener gets a null
			// list along with the page number it passed in.
			if (channelId == null || channelId.size() == 0) {
				OpenLogUtil.e("getAlarmList:channelIds == null || channelIds.size() == 0");
				listener.onSuccess(null, page);
				return;
			}

			//去空
			final List<String> deviceIdList = new ArrayList<>();
			// Blank ids are dropped and the device's own id is appended once if it is absent. For
			// example, channels ["a", "", "b"] with deviceId "d" become ["a", "b", "d"].
			for (String id : channelId) {
				if (!TextUtils.isEmpty(id)) {
					deviceIdList.add(id);
				}
			}
			OpenLogUtil.d(deviceIdList.toString());
			int type = alarmType.getValue();

			//添加设备deviceID
			if (!deviceIdList.contains(deviceId)) {
				deviceIdList.add(deviceId);
			}

			// The request runs on a worker thread and passes the page, page size and epoch bounds.
			// The alarm type's integer value goes in as the event type filter.
			TDAPIClientBase.getInstance().loadEventListWithDeviceIdArrayInThread(page, pageSize, "MESSAGE", stime, etime, 0,
					"device", "", deviceIdList, 0L, -1, type, new TDDataSDKLisenter.listener() {
						@Override
						public void onFailed(int errorCode) {
							//错误
							OpenLogUtil.e("getAlarmList:onFailed:" + errorCode);
							if (listener != null) {
								listener.onError(ErrorMessage.ErrorMessage_GetAlarmListFailed);
							}
						}

						@Override
						public void onSuccess(String results) {
							if (listener != null) {
								// The raw result string is converted to PoAlarmListResult. A null
								// conversion counts as a failure, so the listener never receives a
								// partial list.
								final PoAlarmListResult plResult = formatAliAlarmList(results);
								if (plResult == null) {
									OpenLogUtil.e("getAlarmList:onSuccess:PoAlarmListResult == null");
									//错误
									listener.onError(ErrorMessage.ErrorMessage_GetAlarmListFailed);
									return;
								}
								// The second argument is the result's nextToken, not the page
								// number, so callers page forward with the token.
								listener.onSuccess(plResult.alarms, plResult.nextToken);
							}
						}
					});
		} catch (ParseException e) {
			e.printStackTrace();
			OpenLogUtil.e("getAlarmList:" + e.getMessage());
			if (listener != null) {
				listener.onError(ErrorMessage.ErrorMessage_GetAlarmListFailed);
			}
		}
	}

	/**
	 * Checks that the preconditions for querying a cloud-connected device's state are met. A
	 * missing country, a missing parse result or an empty product key list are all reported to the
	 * caller the same way, as the device not being online, with a null second argument.
	 */
	private void getAliDeviceState(Host host, QRCodeParseResult parseResult, OpenListener.AddDeviceListener listener) {
		if (listener == null) {
			OpenLogUtil.e("getAliDeviceState listener is null");
			return;
		}
		if (country == null) {
			OpenLogUtil.e("getAliDeviceState openCountry == null");
			// 设备WiFi不在线或者网络不稳定
			listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine, null);
			return;
		}
		if (parseResult == null) {
			OpenLogUtil.e("getAliDeviceState parseResult == null");
			// 设备WiFi不在线或者网络不稳定
			listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine, null);
			return;
		}
		List<String> productKey = parseResult.getProductKey();
		if (productKey == null || productKey.isEmpty()) {
			OpenLogUtil.e("getAliDeviceState productKey == null");
			// 设备WiFi不在线或者网络不稳定
			listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine, null);
			return;
		}
		// Passes the serial and dn from the QR parse result, the literal 0 and the full product
		// key list.
		doGetAliDeviceState(host, parseResult.getSn(), parseResult.getDn(), listener, 0, productKey);
	}

	/**
	 * Maps a backend login error code to an SDK ErrorMessage. Any code not listed here, such as an
	 * unrecognised server code, stays LoginFailed.
	 */
	private ErrorMessage getAliLoginErrorMessage(int aliErrorCode) {
		ErrorMessage errorMessage = ErrorMessage.ErrorMessage_LoginFailed;
		if (aliErrorCode == EEnum.LOGIN_ERROR_CODE_ALI.ERROR_ALI_COUNTRY_NOT_ASSIGNED.getValue()) {
			//用户不存在
			errorMessage = ErrorMessage.ErrorMessage_UserNotExist;
		} else if (aliErrorCode == EEnum.LOGIN_ERROR_CODE_ALI.ERROR_ALI_PASSWORD.getValue()) {
			//密码验证失败
			errorMessage = ErrorMessage.ErrorMessage_PasswordError;
		} else if (aliErrorCode == EEnum.LOGIN_ERROR_CODE_ALI.ERROR_ALI_PASSWORD_5.getValue()) {
			//密码验证失败 5次
			errorMessage = ErrorMessage.ErrorMessage_PasswordError5;
		}
		return errorMessage;
	}

	/**
	 * Loads the channels under a parent device and returns them sorted by channel number. It
	 * requires a logged-in session. Every failure path, including a bad response code and
	 * malformed JSON, ends in GetChannelListFailed.
	 */
	private void getAliSubDeviceList(final String parentId, final OpenListener.GetSubDeviceListListener listener) {
		if (listener == null) {
			OpenLogUtil.e("getAliSubDeviceList listener is null");
			return;
		}
		if (!isALiLogin()) {
			OpenLogUtil.e("getChannelList:unLogin");
			listener.onError(ErrorMessage.ErrorMessage_UserIsNotLogin);
			return;
		}
		TDAPIClientBase.getInstance().getSubDeviceList(parentId, new TDWebCallback() {
			@Override
			public void onFailure(Map<String, Object> map, Exception e) {
				if (map != null) {
					OpenLogUtil.e("getChannelList:onFailure" + GsonUtils.toJson(map));
				} else {
					OpenLogUtil.e("getChannelList:onFailure");
				}
				if (listener != null) {
					listener.onError(ErrorMessage.ErrorMessage_GetChannelListFailed);
				}
			}

			@Override
			public void onResponse(Map<String, Object> map) {
				if (listener == null) {
					return;
				}
				// Only a response whose "code" entry equals 200 is parsed. Any other code, or a
				// null map, is logged and falls through to the error at the end.
				if (map != null && (int) map.get("code") == 200) {
					List<OpenChannel> channels = new ArrayList<>();
					JSONObject data;
					try {
						data = new JSONObject(map.get("data").toString());
						JSONArray channel = data.optJSONArray("data");
						if (channel != null && channel.length() > 0) {
							int length = channel.length();
							for (int i = 0; i < length; i++) {
								JSONObject j = channel.optJSONObject(i);
								OpenChannel openChannel = new OpenChannel();
								openChannel.setStrId(j.optString("iotId"));
								openChannel.setParentId(parentId);
								int status = j.optInt("status");
								// A backend status of 10 is stored as 1; every other status value
								// is passed through unchanged.
								if (status == 10) {
									openChannel.setStatus(1);
								} else {
									openChannel.setStatus(status);
								}
								String deviceName = j.optString("deviceName");
								//通道号为deviceName中"_"之后的十六进制数
								int indexOf = deviceName.indexOf("_");
								deviceName = deviceName.substring(indexOf + 1);
								int iNum = 0;
								try {
									// A leading 0x or 0X is stripped before the hex parse. A
									// suffix that is not hex leaves iNum at 0, so that channel
									// shows as "Channel0".
									iNum = Integer.parseInt(deviceName.replaceAll("^0[x|X]", ""), 16);
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
								openChannel.setiNum(iNum);
								openChannel.setStrCaption("Channel" + iNum);
								channels.add(openChannel);
							}
						} else {
							// An empty or missing channel array means a device with no
							// sub-devices. It is shown as a single channel numbered 1 that uses
							// the parent's own id.
							OpenChannel openChannel = new OpenChannel();
							openChannel.setStrId(parentId);
							openChannel.setParentId(parentId);
							openChannel.setStrCaption("Channel1");
							openChannel.setiNum(1);
							channels.add(openChannel);
						}
						Collections.sort(channels, new Comparator<OpenChannel>() {
							@Override
							public int compare(OpenChannel o1, OpenChannel o2) {
								// Orders channels by ascending number using a plain subtraction of
								// the two iNum values.
								return o1.getiNum() - o2.getiNum();
							}
						});
						listener.onSuccess(channels);
						// Returning here is what keeps a successful parse from reaching the
						// onError call below. A JSONException skips this return and ends in that
						// error.
						return;
					} catch (JSONException e) {
						OpenLogUtil.e("getSubDeviceList:" + e.getMessage());
					}
				} else {
					if (map != null) {
						OpenLogUtil.e("getChannelList:" + GsonUtils.toJson(map));
					} else {
						OpenLogUtil.e("getChannelList:");
					}
				}
				listener.onError(ErrorMessage.ErrorMessage_GetChannelListFailed);
			}
		});
	}

	/**
	 * Picks a base directory for app files and passes it, with a trailing "/", to appPathInit,
	 * returning whatever that gives back. Returns null only when context is null.
	 */
	private String getAppPath(Context context) {
		if (context == null) {
			OpenLogUtil.e("getAppPath context is null");
			return null;
		}
		String dbPath;
		// getExternalFilesDir returns null when shared storage is unavailable. In that case the
		// internal files directory is used instead.
		File file = context.getExternalFilesDir(null);
		if (file == null) {
			dbPath = context.getFilesDir().getAbsolutePath();
		} else {
			dbPath = context.getExternalFilesDir(null).getAbsolutePath();
		}
		dbPath = appPathInit(dbPath + "/");
		return dbPath;
	}

	/**
	 * Builds a fresh Channel from the first OpenChannel whose id equals the given id, copying its
	 * number and caption. Null entries are skipped. An empty list, an empty id or no match all
	 * give null, and the first two are logged.
	 */
	final Channel getChannelById(List<OpenChannel> openChannels, String id) {
		String outLog = null;
		if (openChannels == null || openChannels.isEmpty()) {
			outLog = "getChannelById channels is null";
		} else if (StringUtils.isEmpty(id)) {
			outLog = "getChannelById id is null";
		} else {
			for (OpenChannel openChannel : openChannels) {
				if (openChannel == null) {
					OpenLogUtil.e("getChannelById channel is null");
					continue;
				}
				if (openChannel.getStrId().equals(id)) {
					Channel channel = new Channel();
					channel.setStrId(id);
					channel.setiNum(openChannel.getiNum());
					channel.setStrCaption(openChannel.getStrCaption());
					return channel;
				}
			}
		}
		if (!TextUtils.isEmpty(outLog)) {
			OpenLogUtil.e(outLog);
		}
		return null;
	}

	/**
	 * Loads TDAliBusinessController by name, creates it with its no-argument constructor and calls
	 * getAliCountry on that new instance. Because this is done through reflection, there is no
	 * compile-time reference to that class. Any failure, such as the class not being present, is
	 * printed and yields null.
	 */
	private TDCountry getCountry() {
		TDCountry tdCountry = null;
		try {
			//通过反射获取TDAliBusinessController类
			Class<?> demo = Class.forName("com.mobile.tdalisdk.TDAliBusinessController");
			//获取getAliCountry方法
			Method getAliCountryMethod = demo.getMethod("getAliCountry");
			Constructor constructor = demo.getDeclaredConstructor();
			Object o = constructor.newInstance();
			tdCountry = (TDCountry) getAliCountryMethod.invoke(o);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tdCountry;
	}

	/**
	 * Builds the directory that will hold "opensdk.db" and returns what dbInit gives for it.
	 * Returns null only when context is null.
	 */
	private String getDBPath(Context context) {
		if (context == null) {
			OpenLogUtil.e("getDBPath context is null");
			return null;
		}
		String dbPath;
		if (Environment.getDataDirectory() == null) {
			// 获取项目的存储路径
			dbPath = context.getFilesDir().getParent();
		} else {
			// The path is the data directory plus "/data/" plus the package name. For example, a
			// data directory of "/data" and a package "com.x" give "/data/data/com.x".
			dbPath = Environment.getDataDirectory().getAbsolutePath() + "/data/" + getPackageName(context);
		}
		dbPath = dbInit(dbPath + "/", "opensdk.db", context);
		return dbPath;
	}

	/**
	 * Sends the state query to one of two paths based on how the host connects. ALI hosts go to
	 * getAliDeviceState. Every other connection type goes to the P2P check, which also receives
	 * the deviceId list.
	 */
	private void getDevStatus(Host host, QRCodeParseResult parseResult, ArrayList<Integer> deviceId, OpenListener.AddDeviceListener listener) {
		if (listener == null) {
			OpenLogUtil.e("getDevStatus listener is null");
			return;
		}
		if (host == null) {
			OpenLogUtil.e("bindDevice host is null");
			listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
			return;
		}
		if (host.getiConnType() == com.mobile.basesdk.config.Enum.ConnType.ALI.getValue()) {
			getAliDeviceState(host, parseResult, listener);
		} else {
			getP2PProDeviceState(host, parseResult, deviceId, listener);
		}
	}

	/**
	 * 通过阿里报警消息获得报警图片下载地址
	 */
	final  String getDownLoadUrl(String value) {
		// Takes the first entry of the "eventList" array and returns its "eventPicUrl". For
		// example, {"eventList":[{"eventPicUrl":"u"}]} gives "u". A missing key gives "" because
		// optString is used, and malformed JSON gives null.
		try {
			if (TextUtils.isEmpty(value)) {
				return null;
			}
			JSONObject object = new JSONObject(value);
			JSONArray eventList = object.optJSONArray("eventList");
			object = (JSONObject) eventList.get(0);
			String string = object.optString("eventPicUrl");
			return string;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 取"key:value"格式字符串中冒号后的值
	 */
	private static String getAliAppValueForAndroid(String str) {
		if (StringUtils.isEmpty(str)) {
			return null;
		}
		String re = null;
		// A value is returned only when the split gives exactly two parts. "a:b" gives "b", while
		// "a:b:c" and "a" give null. "a:" also gives null, because split drops the trailing empty
		// part and leaves a single element.
		String[] strs = str.split(":");
		if (strs.length == 2) {
			re = strs[1];
		}
		return re;
	}
}
