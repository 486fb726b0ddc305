/*
 * Wraps each server request the app makes in a static method that builds the parameters, sends
 * them through a new OpenPlatformProvider, and copies the JSON reply field by field into a result
 * or model object. Replies come in two shapes. Endpoints on appUrl choose their operation from an
 * "action" parameter and nest their status in a "result" object holding "value" and "msg". Paths
 * appended to app_Test_Url put "code" and "msg" at the top level. Payloads sit under "data" in
 * both shapes, and every method returns null when no reply arrives or parsing throws.
 */
package com.taobao.tianxia.seller.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.taobao.tianxia.seller.ApplicationContext;
import com.taobao.tianxia.seller.base.BaseParam;
import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.data.CheckUpdateParam;
import com.taobao.tianxia.seller.data.CheckUpdateResult;
import com.taobao.tianxia.seller.data.CollectionParam;
import com.taobao.tianxia.seller.data.CommentsParam;
import com.taobao.tianxia.seller.data.CommitLiveReplyParam;
import com.taobao.tianxia.seller.data.CommitLiveReplyResult;
import com.taobao.tianxia.seller.data.CommitUserDataParam;
import com.taobao.tianxia.seller.data.DetailParam;
import com.taobao.tianxia.seller.data.DownUserParam;
import com.taobao.tianxia.seller.data.DryGoodsDetailTitle;
import com.taobao.tianxia.seller.data.GetBananaResult;
import com.taobao.tianxia.seller.data.GetCollectionResult;
import com.taobao.tianxia.seller.data.GetCommentsResult;
import com.taobao.tianxia.seller.data.GetDetailDataResult;
import com.taobao.tianxia.seller.data.GetDigitalMagazineResult;
import com.taobao.tianxia.seller.data.GetDryGoodsRefreshResult;
import com.taobao.tianxia.seller.data.GetDryGoodsResult;
import com.taobao.tianxia.seller.data.GetInterviewOnFooterResult;
import com.taobao.tianxia.seller.data.GetInterviewResult;
import com.taobao.tianxia.seller.data.GetLiveInterviewResult;
import com.taobao.tianxia.seller.data.GetPaperResult;
import com.taobao.tianxia.seller.data.GetRefreshMagazineResult;
import com.taobao.tianxia.seller.data.GetUserMessageResult;
import com.taobao.tianxia.seller.data.InterviewParam;
import com.taobao.tianxia.seller.data.LiveInterviewParam;
import com.taobao.tianxia.seller.data.LoginParam;
import com.taobao.tianxia.seller.data.MagazineDetailParam;
import com.taobao.tianxia.seller.data.MagazineDetailResult;
import com.taobao.tianxia.seller.data.MagazineItemResult;
import com.taobao.tianxia.seller.data.SaveUserResult;
import com.taobao.tianxia.seller.data.SignInterviewParam;
import com.taobao.tianxia.seller.data.TimeResult;
import com.taobao.tianxia.seller.data.UserResult;
import com.taobao.tianxia.seller.data.UserUpdateResult;
import com.taobao.tianxia.seller.model.ApkInfo;
import com.taobao.tianxia.seller.model.ArticleInfo;
import com.taobao.tianxia.seller.model.CommentsInfo;
import com.taobao.tianxia.seller.model.DetailWebInfo;
import com.taobao.tianxia.seller.model.Directory;
import com.taobao.tianxia.seller.model.DryGoodsDetailBody;
import com.taobao.tianxia.seller.model.Guestdata;
import com.taobao.tianxia.seller.model.Interview;
import com.taobao.tianxia.seller.model.Live;
import com.taobao.tianxia.seller.model.Magazine;
import com.taobao.tianxia.seller.model.MagazineWebInfo;
import com.taobao.tianxia.seller.model.Paper;
import com.taobao.tianxia.seller.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 该类负责请求服务器
 */
public class HttpServer {

	/**
	 * Endpoint for action-dispatched requests: the caller's param object supplies the "action"
	 * form field that selects the server operation, and these replies carry their status in a
	 * nested "result" object. The field is static and not final, so reassigning it changes every
	 * later request that reads it.
	 */
	private static String appUrl="http://service.seller-portal.example/app_v3.htm";

	/**
	 * Base that request methods extend with an API path ending in "?" before handing the whole
	 * string to OpenPlatformProvider. Replies from these paths carry "code" and "msg" at the top
	 * level rather than inside a "result" object.
	 */
	private static String app_Test_Url="http://www.seller-portal.example/xstb";

	/**
	 *  获取服务器当前时间戳
	 */
	public static TimeResult getTimestamp(){
		// Uses its own endpoint rather than either shared field, and posts an empty parameter map,
		// so the request carries no form fields at all.
		String api = "http://www.seller-portal.example/interface/ssyDateJson.htm";
		OpenPlatformProvider provider = new OpenPlatformProvider(api);
		Map<String, String> map = new HashMap<String, String>();
		 String result = provider.doPost(map);
		 // A null reply from doPost skips parsing and falls through to return null. A body that is
		 // not valid JSON produces the same null.
		 if(result!=null){
			 try {
				JSONObject jsonObj = new JSONObject(result);
				TimeResult  mTime = new TimeResult();
				// Each field is copied only when the key exists, is not JSON null and its string
				// form is non-empty; otherwise the setter is never called and TimeResult keeps its
				// default. getString coerces non-string values, so a numeric 42 arrives as "42".
				if(!jsonObj.isNull("result")){
					if(!jsonObj.getString("result").equals("")){
						mTime.setResult(jsonObj.getString("result"));
					}
				}
				if(!jsonObj.isNull("code")){
					if(!jsonObj.getString("code").equals("")){
						mTime.setCode(jsonObj.getString("code"));
					}
				}
				if(!jsonObj.isNull("msg")){
					if(!jsonObj.getString("msg").equals("")){
						mTime.setMsg(jsonObj.getString("msg"));
					}
				}
				return  mTime;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		 }
		return null;
	}
	
	/**
	 *  检查更新
	 */

	public static CheckUpdateResult checkUpdate(CheckUpdateParam mParam) {

		// Only "action" and "type" are sent. A null from either getter is still put into the map,
		// because HashMap accepts null values.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", mParam.getAction());
		map.put("type", mParam.getType());
		String result = provider.doPost(map);

		if (result != null) {
			try {
				JSONObject resultObj = new JSONObject(result);
				// getJSONObject throws when "result" is missing or is not an object. The catch
				// then makes the whole call return null rather than a partly filled result.
				JSONObject jsonObj = resultObj.getJSONObject("result");
				CheckUpdateResult mUpdateResult = new CheckUpdateResult();

				if (!jsonObj.isNull("value")) {
					if (!jsonObj.getString("value").equals("")) {
						mUpdateResult
								.setValue(jsonObj.getString("value"));
					}
				}

				if (!jsonObj.isNull("msg")) {
					if (!jsonObj.getString("msg").equals("")) {
						mUpdateResult.setMsg(jsonObj.getString("msg"));
					}
				}

				// APK details are read from the top-level "data" object, which sits beside
				// "result" rather than inside it. If "data" is absent, the exception discards the
				// status already parsed and the method returns null.
				JSONObject jsonObject = resultObj.getJSONObject("data");
				ApkInfo apkInfo = new ApkInfo();

				if (!jsonObject.isNull("summary")) {
					if (!jsonObject.getString("summary").equals("")) {
						apkInfo.setSummary(jsonObject
								.getString("summary"));
					}
				}
				if (!jsonObject.isNull("packSize")) {
					if (!jsonObject.getString("packSize").equals("")) {
						apkInfo.setPackSize(jsonObject
								.getString("packSize"));
					}
				}
				if (!jsonObject.isNull("date")) {
					if (!jsonObject.getString("date").equals("")) {
						apkInfo.setDate(jsonObject.getString("date"));
					}
				}
				if (!jsonObject.isNull("url")) {
					if (!jsonObject.getString("url").equals("")) {
						apkInfo.setUrl(jsonObject.getString("url"));
					}
				}
				if (!jsonObject.isNull("version")) {
					if (!jsonObject.getString("version").equals("")) {
						apkInfo.setVersion(jsonObject
								.getString("version"));
					}
				}
				// ApkInfo is attached even when every field was skipped, so a non-null result
				// always has a non-null info whose fields may be unset.
				mUpdateResult.setInfo(apkInfo);

				return mUpdateResult;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 *  获取注册id
	 */
	public static SaveUserResult getUserId() {

		// No-argument provider: the target address is passed to JSONPOST on each call instead of
		// at construction.
		OpenPlatformProvider provider = new OpenPlatformProvider();

		// The body is built with Gson's JsonObject and sent as a JSON string, not as the form map
		// used by most other methods; addProperty stores a null value as JSON null.
		// ApplicationContext.mUserInfo must already be set, because these reads sit outside the
		// try and a missing user throws straight to the caller.
		JsonObject oJsonObject = new JsonObject();
		oJsonObject.addProperty("username", ApplicationContext.mUserInfo.getName());
		oJsonObject.addProperty("thirdLogin_uid", ApplicationContext.mUserInfo.getUid());
		oJsonObject.addProperty("faceImg", ApplicationContext.mUserInfo.getIcon());
		oJsonObject.addProperty("email", ApplicationContext.mUserInfo.getEmail());
		oJsonObject.addProperty("telephone", ApplicationContext.mUserInfo.getMobile());
		String result = provider.JSONPOST(oJsonObject.toString(),
				app_Test_Url + "/api/member_msg/save_or_update.do?");
		Log.e("", "result --->"+result);

		if (result != null) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				SaveUserResult mSaveUserResult = new SaveUserResult();

				if (!jsonObj.isNull("msg")) {
					if (!jsonObj.getString("msg").equals("")) {
						mSaveUserResult.setMsg(jsonObj.getString("msg"));
					}
				}
				if (!jsonObj.isNull("code")) {
					if (!jsonObj.getString("code").equals("")) {
						mSaveUserResult.setCode(jsonObj.getString("code"));
					}
				}
				// The registration id lives at data.id. A missing "data" object throws after code
				// and msg were read, and the whole call still returns null.
				JSONObject obj = jsonObj.getJSONObject("data");
				if (obj.toString() != null) {
					if (!obj.isNull("id")) {
						if (!obj.getString("id").equals("")) {
							mSaveUserResult.setId(obj.getString("id"));
						}
					}
				}
				return mSaveUserResult;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 *  获取干货列表
	 */
	public static GetDryGoodsRefreshResult getDryGoods(BaseParam mParam) {
		// Sends pageSize, currentPage (taken from getP) and the author filter as a JSON body.
		// addProperty(String, String) keeps them as JSON strings, so the server receives "10"
		// rather than the number 10.
		OpenPlatformProvider provider = new OpenPlatformProvider();
		JsonObject oJsonObject = new JsonObject();
		oJsonObject.addProperty("pageSize", mParam.getPageSize());
		oJsonObject.addProperty("currentPage", mParam.getP());
		oJsonObject.addProperty("author", mParam.getAuthor());
		String result = provider.JSONPOST(oJsonObject.toString(), app_Test_Url
				+ "/api/contents/index.do?");
		// Here the try wraps the null check, so a null reply and a parse failure both reach the
		// final return null.
		try {
			if (result != null) {
				JSONObject jsonobj = new JSONObject(result);
				GetDryGoodsRefreshResult refreshDryGoodsList = new GetDryGoodsRefreshResult();
				if (!jsonobj.isNull("msg")) {
					if (!jsonobj.getString("msg").equals("")) {
						refreshDryGoodsList.setMsg(jsonobj.getString("msg"));
					}
				}
				if (!jsonobj.isNull("code")) {
					if (!jsonobj.getString("code").equals("")) {
						refreshDryGoodsList
								.setCode(jsonobj.getString("code"));
					}
				}
				// getJSONArray throws when "data" is missing or is not an array, which ends the
				// call with null. An empty array gives a result holding an empty, non-null list.
				JSONArray jsonArr = jsonobj.getJSONArray("data");
				List<ArticleInfo> articleInfoLists = new ArrayList<ArticleInfo>();
				if (jsonArr != null) {
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject jsonObj = jsonArr.getJSONObject(i);
						ArticleInfo articleInfo = new ArticleInfo();
						if (!jsonObj.isNull("title")) {
							if (!jsonObj.getString("title").equals("")) {
								articleInfo.setTitle(jsonObj
										.getString("title"));
							}
						}
						if (!jsonObj.isNull("url")) {
							if (!jsonObj.getString("url").equals("")) {
								articleInfo.setUrl(jsonObj.getString("url"));
							}
						}
						if (!jsonObj.isNull("thumb")) {
							if (!jsonObj.getString("thumb").equals("")) {

								if (jsonObj.getString("thumb").startsWith(
										"http://")
										|| jsonObj.getString("thumb")
												.startsWith("https://")) {
									articleInfo.setThumb(jsonObj
											.getString("thumb"));
								} else {
									articleInfo
											.setThumb("http://www.seller-portal.example"
													+ jsonObj.getString("thumb"));
								}
							}
						}
						if (!jsonObj.isNull("published")) {
							if (!jsonObj.getString("published").equals("")) {
								articleInfo.setPublished(jsonObj
										.getString("published"));
							}
						}
						if (!jsonObj.isNull("author")) {
							if (!jsonObj.getString("author").equals("")) {
								articleInfo.setAuthor(jsonObj
										.getString("author"));
							}
						}
						if (!jsonObj.isNull("id")) {
							if (!jsonObj.getString("id").equals("")) {
								articleInfo.setId(jsonObj.getString("id"));
							}
						}
						if (!jsonObj.isNull("digest")) {
							if (!jsonObj.getString("digest").equals("")) {
								articleInfo.setDigest(jsonObj
										.getString("digest"));
							}
						}
						// Every array element yields one ArticleInfo, even when all its fields
						// were skipped. The list length therefore equals the array length, and
						// positions follow the server's order.
						articleInfoLists.add(articleInfo);
					}
				}
				refreshDryGoodsList.setGoodsList(articleInfoLists);
				return refreshDryGoodsList;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 *  获取香蕉君晒单 列表
	 */
	public static GetBananaResult getBananaResult(BaseParam baseParam) {
		// Form-posts to a list path with a fixed category id and an empty author, so every call
		// lists the same category and only the paging values come from the caller.
		OpenPlatformProvider provider = new OpenPlatformProvider(app_Test_Url
				+ "/api/contents/list.do?");
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageSize", baseParam.getPageSize());
		map.put("currentPage", baseParam.getP());
		map.put("author", "");
		map.put("catid", "8ac0c8db54eb8b330154ec12a96d0018");
		String result = provider.doPost(map);

		try {
			if (result != null) {
				JSONObject jsonObj = new JSONObject(result);
				GetBananaResult bananaResult = new GetBananaResult();
				if (!jsonObj.isNull("msg")) {
					if (!jsonObj.getString("msg").equals("")) {
						bananaResult.setMsg(jsonObj.getString("msg"));
					}
				}
				if (!jsonObj.isNull("code")) {
					if (!jsonObj.getString("code").equals("")) {
						bananaResult.setCode(jsonObj.getString("code"));
					}
				}

				// Items here read only url, thumb, title, published and author. id and digest are
				// never set, unlike the other article lists, so consumers of these entries get
				// those fields at their defaults.
				JSONArray jsonArr = jsonObj.getJSONArray("data");
				List<ArticleInfo> infosData = new ArrayList<ArticleInfo>();
				if (jsonArr != null) {
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject obj = jsonArr.getJSONObject(i);
						ArticleInfo inf = new ArticleInfo();
						if (!obj.isNull("url")) {
							if (!obj.getString("url").equals("")) {
								inf.setUrl(obj.getString("url"));
							}
						}
						// Same thumbnail rule as getDryGoods: absolute http or https values pass
						// through, and anything else gets the site origin prepended.
						if (!obj.isNull("thumb")) {
							if (!obj.getString("thumb").equals("")) {
								if (obj.getString("thumb").startsWith(
										"http://")
										|| obj.getString("thumb").startsWith(
												"https://")) {
									inf.setThumb(obj.getString("thumb"));
								} else {
									inf.setThumb("http://www.seller-portal.example"
											+ obj.getString("thumb"));
								}

							}
						}
						if (!obj.isNull("title")) {
							if (!obj.getString("title").equals("")) {
								inf.setTitle(obj.getString("title"));
							}
						}
						if (!obj.isNull("published")) {
							if (!obj.getString("published").equals("")) {
								inf.setPublished(obj.getString("published"));
							}
						}

						if (!obj.isNull("author")) {
							if (!obj.getString("author").equals("")) {
								inf.setAuthor(obj.getString("author"));
							}
						}

						infosData.add(inf);

					}
				}

				bananaResult.setInfosList(infosData);
				return bananaResult;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 点击详情，访问量递增
	 */
	public static BaseResult clickDetail(String contentsId) {
		// The path ends in "&" after a fixed token, and contentId is the only form field sent.
		OpenPlatformProvider provider = new OpenPlatformProvider(app_Test_Url
				+ "/front/authorArticleController.do?addPv&");
		Map<String, String> map = new HashMap<String, String>();
		map.put("contentId", contentsId);
		Log.e("", "contentid --- >"+contentsId);
		// The reply is only logged. The method always returns null, so callers get no signal of
		// success or failure.
		String result = provider.doPost(map);
		Log.e("", "resultssss --- >"+result);
		// 返回内容不做解析
		TextUtils.isEmpty(result);
		return null;
	}
	
	/**
	 *  获取干货详情
	 */
	public static GetDetailDataResult getDryGoodsDetailList(
			DetailParam detailParam) {
		// Posts only the article id as a form field.
		OpenPlatformProvider provider = new OpenPlatformProvider(app_Test_Url + "/api/contents/artice.do?");

		Map<String, String> map = new HashMap<String, String>();
		map.put("id", detailParam.getId());
		String result = provider.doPost(map);
		if (result != null) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				GetDetailDataResult interviewDetail = new GetDetailDataResult();
				if (!jsonObj.isNull("msg")) {
					if (!jsonObj.getString("msg").equals("")) {
						interviewDetail.setMsg(jsonObj.getString("msg"));
					}
				}
				if (!jsonObj.isNull("code")) {
					if (!jsonObj.getString("code").equals("")) {
						interviewDetail.setCode(jsonObj.getString("code"));
					}
				}
				// The reply nests two levels. data.author sits on the outer data object, while
				// contentid, content and id come from data.article. A missing "article" throws and
				// yields null even though author was already read.
				JSONObject obj = jsonObj.getJSONObject("data");
				if (obj.toString() != null) {
					if (!obj.isNull("author")) {
						if (!obj.getString("author").equals("")) {
							interviewDetail.setAuthor(obj.getString("author"));
						}
					}
					JSONObject inObj = obj.getJSONObject("article");
					if (!inObj.isNull("contentid")) {
						if (!inObj.getString("contentid").equals("")) {
							interviewDetail.setContentid(inObj
									.getString("contentid"));
						}
					}
					if (!inObj.isNull("content")) {
						if (!inObj.getString("content").equals("")) {
							interviewDetail.setContent(inObj
									.getString("content"));
						}
					}
					if (!inObj.isNull("id")) {
						if (!inObj.getString("id").equals("")) {
							interviewDetail.setId(inObj.getString("id"));
						}
					}
					return interviewDetail;
				}
				return null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 *  上拉刷新获取干货列表
	 */
	public static GetDryGoodsResult getOnFooterRefreshDryGoods(
			BaseParam baseParam) {
		// Unlike getDryGoods, this loads further pages through the action endpoint. It sends the
		// param's action and page number p, not pageSize and author.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", baseParam.getAction());
		map.put("p", baseParam.getP());

		String result = provider.doPost(map);
		// The result and list are created before the reply is checked, but they are returned only
		// when parsing succeeds. On a null reply or an exception the method returns null.
		GetDryGoodsResult getDryGoodsResult = new GetDryGoodsResult();
		List<ArticleInfo> list = new ArrayList<ArticleInfo>();

		if (result != null) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				// Both the "result" object and the "data" array are fetched before any field is
				// copied. A reply missing either one fails as a whole instead of returning a
				// status with no list.
				JSONObject obj = jsonObj.getJSONObject("result");
				JSONArray jsonArray = jsonObj.getJSONArray("data");
				if (!obj.isNull("value")) {
					if (!obj.getString("value").equals("")) {
						getDryGoodsResult.setValue(obj.getString("value"));
					}
				}
				if (!obj.isNull("msg")) {
					if (!obj.getString("msg").equals("")) {
						getDryGoodsResult.setMsg(obj.getString("msg"));
					}
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					ArticleInfo info = new ArticleInfo();
					if (!item.isNull("id") && !item.getString("id").equals("")) {
						info.setId(item.getString("id"));
					}
					if (!item.isNull("title") && !item.getString("title").equals("")) {
						info.setTitle(item.getString("title"));
					}
					if (!item.isNull("url") && !item.getString("url").equals("")) {
						info.setUrl(item.getString("url"));
					}
					// Same absolute-or-prefixed thumbnail rule as the other article lists, written
					// as one conditional expression: "/a.jpg" gains the origin, while an http or
					// https value is kept unchanged.
					if (!item.isNull("thumb") && !item.getString("thumb").equals("")) {
						String thumb = item.getString("thumb");
						info.setThumb(thumb.startsWith("http://") || thumb.startsWith("https://") ? thumb
								: "http://www.seller-portal.example" + thumb);
					}
					if (!item.isNull("published") && !item.getString("published").equals("")) {
						info.setPublished(item.getString("published"));
					}
					if (!item.isNull("author") && !item.getString("author").equals("")) {
						info.setAuthor(item.getString("author"));
					}
					if (!item.isNull("digest") && !item.getString("digest").equals("")) {
						info.setDigest(item.getString("digest"));
					}
					list.add(info);
				}
				getDryGoodsResult.setGoodsList(list);
				return getDryGoodsResult;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 *  判断指定内容 是否已经被此用户收藏
	 */
	public static BaseResult isCollection(String uid, String contentsId) {
		// Form-posts uid and contentsId; either may be null, since HashMap accepts null values.
		OpenPlatformProvider provider = new OpenPlatformProvider(app_Test_Url + "/api/collect/is_collect.do?");

		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("contentsId", contentsId);

		String result = provider.doPost(map);
		Log.e("result -->", "" + result);
		if (result != null) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				BaseResult baseResult = new BaseResult();

				if (!jsonObj.isNull("code")) {
					if (!jsonObj.getString("code").equals("")) {
						baseResult.setCode(jsonObj.getString("code"));
					}
				}
				if (!jsonObj.isNull("msg")) {
					if (!jsonObj.getString("msg").equals("")) {
						baseResult.setMsg(jsonObj.getString("msg"));
					}
				}

				// The collected flag is the boolean "data" field itself. getBoolean also accepts
				// the strings "true" and "false" in any case. A missing key or any other value
				// throws, so the caller gets null rather than a false flag.
				baseResult.setSuccess(jsonObj.getBoolean("data"));

				return baseResult;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 用户登录
	 */
	public static UserResult login(LoginParam param) {

		// Sends user_id, user_type, nick and icon through the action endpoint. Null getters become
		// null map values.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", param.getAction());
		map.put("user_id", param.getUser_id());
		map.put("user_type", param.getUser_type());
		map.put("nick", param.getNick());
		map.put("icon", param.getIcon());

		String result = provider.doPost(map);
		if (result != null) {
			try {
				JSONObject resultObj = new JSONObject(result);
				JSONObject jsonObj = resultObj.getJSONObject("result");
				UserResult userResult = new UserResult();

				if (!jsonObj.isNull("msg")) {
					if (!jsonObj.getString("msg").equals("")) {
						userResult.setMsg(jsonObj.getString("msg"));
					}
				}
				if (!jsonObj.isNull("value")) {
					if (!jsonObj.getString("value").equals("")) {
						userResult.setValue(jsonObj.getString("value"));
					}
				}

				// The profile is written straight into UserInfo's public fields rather than
				// through setters. Fields that are absent or empty in "data" keep their defaults,
				// and a missing "data" object discards the whole reply.
				JSONObject jsonObject = resultObj.getJSONObject("data");
				UserInfo userInfo = new UserInfo();
				if (!jsonObject.isNull("uid")) {
					if (!jsonObject.getString("uid").equals("")) {
						userInfo.uid = jsonObject.getString("uid");
					}
				}
				if (!jsonObject.isNull("name")) {
					if (!jsonObject.getString("name").equals("")) {
						userInfo.name = jsonObject.getString("name");
					}
				}
				if (!jsonObject.isNull("icon")) {
					if (!jsonObject.getString("icon").equals("")) {
						userInfo.icon = jsonObject.getString("icon");
					}
				}
				if (!jsonObject.isNull("mobile")) {
					if (!jsonObject.getString("mobile").equals("")) {
						userInfo.mobile = jsonObject.getString("mobile");
					}
				}
				if (!jsonObject.isNull("email")) {
					if (!jsonObject.getString("email").equals("")) {
						userInfo.email = jsonObject.getString("email");
					}
				}
				// userInfo is attached even when empty, so a non-null UserResult always carries a
				// UserInfo.
				userResult.setUserInfo(userInfo);

				return userResult;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取收藏列表
	 */
	public static GetCollectionResult getCollection(CollectionParam collectionParam) {
		// Pages the saved articles of uid. currentPage comes from getP, and pageSize sets the page
		// size.
		OpenPlatformProvider provider = new OpenPlatformProvider(app_Test_Url + "/api/collect/list.do?");

		Map<String, String> map = new HashMap<String, String>();
		map.put("pageSize", collectionParam.getPageSize());
		map.put("uid", collectionParam.getUid());
		map.put("currentPage", collectionParam.getP());

		String result = provider.doPost(map);

		try {
			if (result != null) {
				JSONObject jsonObj = new JSONObject(result);
				GetCollectionResult refreshGetCollectionList = new GetCollectionResult();
				if (!jsonObj.isNull("msg")) {
					if (!jsonObj.getString("msg").equals("")) {
						refreshGetCollectionList.setMsg(jsonObj
								.getString("msg"));
					}
				}
				if (!jsonObj.isNull("code")) {
					if (!jsonObj.getString("code").equals("")) {
						refreshGetCollectionList.setCode(jsonObj
								.getString("code"));
					}
				}
				// Collection items are parsed exactly like getDryGoods entries, thumbnail prefix
				// rule included, so both lists produce ArticleInfo objects with the same fields
				// filled.
				JSONArray jsonArr = jsonObj.getJSONArray("data");
				List<ArticleInfo> articleInfoLists = new ArrayList<ArticleInfo>();
				if (jsonArr != null) {
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject jsonO = jsonArr.getJSONObject(i);
						ArticleInfo articleInfo = new ArticleInfo();
						if (!jsonO.isNull("title")) {
							if (!jsonO.getString("title").equals("")) {
								articleInfo.setTitle(jsonO
										.getString("title"));
							}
						}
						if (!jsonO.isNull("url")) {
							if (!jsonO.getString("url").equals("")) {
								articleInfo.setUrl(jsonO.getString("url"));
							}
						}
						if (!jsonO.isNull("thumb")) {
							if (!jsonO.getString("thumb").equals("")) {

								if (jsonO.getString("thumb").startsWith(
										"http://")
										|| jsonO.getString("thumb")
												.startsWith("https://")) {
									articleInfo.setThumb(jsonO
											.getString("thumb"));
								} else {
									articleInfo
											.setThumb("http://www.seller-portal.example"
													+ jsonO.getString("thumb"));
								}
							}
						}
						if (!jsonO.isNull("published")) {
							if (!jsonO.getString("published").equals("")) {
								articleInfo.setPublished(jsonO
										.getString("published"));
							}
						}
						if (!jsonO.isNull("author")) {
							if (!jsonO.getString("author").equals("")) {
								articleInfo.setAuthor(jsonO
										.getString("author"));
							}
						}
						if (!jsonO.isNull("id")) {
							if (!jsonO.getString("id").equals("")) {
								articleInfo.setId(jsonO.getString("id"));
							}
						}
						if (!jsonO.isNull("digest")) {
							if (!jsonO.getString("digest").equals("")) {
								articleInfo.setDigest(jsonO
										.getString("digest"));
							}
						}
						articleInfoLists.add(articleInfo);
					}
				}
				refreshGetCollectionList.setCollectionList(articleInfoLists);
				return refreshGetCollectionList;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 *  获取用户信息
	 */
	public static GetUserMessageResult getUserMessage(DownUserParam downUserParam) {
		// Looks up a profile by uid through the action endpoint.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", downUserParam.getAction());
		map.put("uid", downUserParam.getUid());

		String result = provider.doPost(map);
		if (result != null) {
			try {
				JSONObject resultObj = new JSONObject(result);
				JSONObject jsonObj = resultObj.getJSONObject("result");
				GetUserMessageResult userResult = new GetUserMessageResult();

				if (!jsonObj.isNull("msg")) {
					if (!jsonObj.getString("msg").equals("")) {
						userResult.setMsg(jsonObj.getString("msg"));
					}
				}
				if (!jsonObj.isNull("value")) {
					if (!jsonObj.getString("value").equals("")) {
						userResult.setValue(jsonObj.getString("value"));
					}
				}

				// Unlike login, the profile fields from "data" are written onto the result object
				// itself, next to the status value and msg. A missing "data" object still throws
				// and returns null.
				JSONObject jsonObject = resultObj.getJSONObject("data");

				if (!jsonObject.isNull("name")) {
					if (!jsonObject.getString("name").equals("")) {
						userResult.setName(jsonObject.getString("name"));
					}
				}
				if (!jsonObject.isNull("icon")) {
					if (!jsonObject.getString("icon").equals("")) {
						userResult.setIcon(jsonObject.getString("icon"));
					}
				}
				if (!jsonObject.isNull("mobile")) {
					if (!jsonObject.getString("mobile").equals("")) {
						userResult.setMobile(jsonObject.getString("mobile"));
					}
				}
				if (!jsonObject.isNull("email")) {
					if (!jsonObject.getString("email").equals("")) {
						userResult.setEmail(jsonObject.getString("email"));
					}
				}

				return userResult;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取面对面约见的列表
	 */
	public static GetInterviewResult getInterviewList(BaseParam mBaseParam) {
		// Loads the first page of meetings. Its "data" array mixes header cells and list cells,
		// told apart by celltype.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", mBaseParam.getAction());
		map.put("p", mBaseParam.getP());
		String result = provider.doPost(map);

		if (result != null) {
			GetInterviewResult mInterviewResult = new GetInterviewResult();
			try {
				JSONObject jsonObj = new JSONObject(result);
				JSONObject jsonObject = jsonObj.getJSONObject("result");
				if (!jsonObject.isNull("value")) {
					if (!jsonObject.getString("value").equals("")) {
						mInterviewResult.setValue(jsonObject
								.getString("value"));
					}
				}
				if (!jsonObject.isNull("msg")) {
					if (!jsonObject.getString("msg").equals("")) {
						mInterviewResult.setMsg(jsonObject.getString("msg"));
					}
				}

				JSONArray jsonArray = jsonObj.getJSONArray("data");
				// celltype is declared outside the loop, so an element whose celltype is missing
				// or empty is handled with the previous element's value. Elements whose celltype
				// is neither "0" nor "1" are skipped without error.
				String celltype = null;
				List<Guestdata> mGuestdata = new ArrayList<Guestdata>();
				List<Interview> infos = new ArrayList<Interview>();
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject obj = jsonArray.getJSONObject(i);
					if (!obj.isNull("celltype")) {
						if (!obj.getString("celltype").equals("")) {
							celltype = obj.getString("celltype");
						}
					}

					// Celltype "0" is a header record whose img, id, title and date are written
					// onto the result object itself. If several headers appear, later non-empty
					// values overwrite earlier ones.
					if (celltype.equals("0")) {
						mInterviewResult.setCelltype(celltype);
						if (!obj.isNull("img")) {
							if (!obj.getString("img").equals("")) {
								mInterviewResult.setImg(obj.getString("img"));
							}
						}
						if (!obj.isNull("id")) {
							if (!obj.getString("id").equals("")) {
								mInterviewResult.setId(obj.getString("id"));
							}
						}

						if (!obj.isNull("title")) {
							if (!obj.getString("title").equals("")) {
								mInterviewResult.setTitle(obj
										.getString("title"));
							}
						}

						if (!obj.isNull("date")) {
							if (!obj.getString("date").equals("")) {
								mInterviewResult.setDate(obj.getString("date"));
							}
						}

						// Guests from every header cell collect in the single mGuestdata list,
						// which is set on the result again after each header. A header without a
						// "guestdata" array throws, and the call returns null.
						JSONArray guestArray = obj.getJSONArray("guestdata");
						for (int j = 0; j < guestArray.length(); j++) {

							Guestdata mData = new Guestdata();
							JSONObject guestObj = guestArray.getJSONObject(j);

							if (!guestObj.isNull("guest_name")) {
								if (!guestObj.getString("guest_name").equals("")) {
									mData.setGuest_name(guestObj
											.getString("guest_name"));
								}
							}
							if (!guestObj.isNull("guest_duty")) {
								if (!guestObj.getString("guest_duty").equals("")) {
									mData.setGuest_duty(guestObj
											.getString("guest_duty"));
								}
							}
							if (!guestObj.isNull("guest_icon")) {
								if (!guestObj.getString("guest_icon").equals("")) {
									mData.setGuest_icon(guestObj
											.getString("guest_icon"));
								}
							}
							mGuestdata.add(mData);
						}
						mInterviewResult.setGuestdata(mGuestdata);

					} else if (celltype.equals("1")) {

						// Celltype "1" is a list entry: it becomes one Interview tagged with that
						// celltype and is appended in server order.
						Interview mDatas = new Interview();
						mDatas.setCelltype(celltype);

						if (!obj.isNull("summary")) {
							if (!obj.getString("summary").equals("")) {
								mDatas.setSummary(obj.getString("summary"));
							}
						}

						if (!obj.isNull("id")) {
							if (!obj.getString("id").equals("")) {
								mDatas.setId(obj.getString("id"));
							}
						}

						if (!obj.isNull("title")) {
							if (!obj.getString("title").equals("")) {
								mDatas.setTitle(obj.getString("title"));

							}
						}

						if (!obj.isNull("img")) {
							if (!obj.getString("img").equals("")) {
								mDatas.setImg(obj.getString("img"));
							}
						}
						if (!obj.isNull("date")) {
							if (!obj.getString("date").equals("")) {
								mDatas.setDate(obj.getString("date"));
							}
						}
						if (!obj.isNull("url")) {
							if (!obj.getString("url").equals("")) {
								mDatas.setUrl(obj.getString("url"));
							}
						}
						if (!obj.isNull("shortTitle")) {
							if (!obj.getString("shortTitle").equals("")) {
								mDatas.setShortTitle(obj.getString("shortTitle"));
							}
						}
						infos.add(mDatas);
					}
				}

				// The interview list is always set, and is empty when the page holds only header
				// cells.
				mInterviewResult.setInterviewList(infos);
				return mInterviewResult;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 面对面约见上拉刷新
	 */
	public static GetInterviewOnFooterResult getInterviewonFooterRefresh(
			BaseParam baseParam) {
		// Loads later pages of meetings. No header cells are handled here: every element becomes
		// an Interview, and its own celltype is copied when present.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", baseParam.getAction());
		map.put("p", baseParam.getP());
		String result = provider.doPost(map);
		if (result != null) {
			GetInterviewOnFooterResult  result2 = new GetInterviewOnFooterResult();
			List<Interview> list = new ArrayList<Interview>();
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject object = jsonObject.getJSONObject("result");
				
				if(!object.isNull("value")){
					if(!object.getString("value").equals("")){
						result2.setValue(object.getString("value"));
					}
				}
				if(!object.isNull("msg")){
					if(!object.getString("msg").equals("")){
						result2.setMsg(object.getString("msg"));
					}
				}	
				// Items are parsed only when the status value is exactly "200"; any other value
				// returns a result whose list was never set. getString throws when "value" is
				// absent, so such replies return null. The paper and magazine footer methods test
				// for "0" instead.
				if(object.getString("value").equals("200")){
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					for(int i=0 ; i<jsonArray.length() ; i++){
						JSONObject jsonObje = jsonArray.getJSONObject(i);
						Interview data = new Interview();
						if(!jsonObje.isNull("summary")){
							if(!jsonObje.getString("summary").equals("")){
								data.setSummary(jsonObje.getString("summary"));
							}
						}
						if(!jsonObje.isNull("id")){
							if(!jsonObje.getString("id").equals("")){
								data.setId(jsonObje.getString("id"));
							}
						}
						if(!jsonObje.isNull("title")){
							if(!jsonObje.getString("title").equals("")){
								data.setTitle(jsonObje.getString("title"));
							}
						}
						if(!jsonObje.isNull("img")){
							if(!jsonObje.getString("img").equals("")){
								data.setImg(jsonObje.getString("img"));
							}
						}
						if(!jsonObje.isNull("date")){
							if(!jsonObje.getString("date").equals("")){
								data.setDate(jsonObje.getString("date"));
							}
						}
						if(!jsonObje.isNull("url")){
							if(!jsonObje.getString("url").equals("")){
								data.setUrl(jsonObje.getString("url"));
							}
						}
						if(!jsonObje.isNull("shortTitle")){
							if(!jsonObje.getString("shortTitle").equals("")){
								data.setShortTitle(jsonObje.getString("shortTitle"));
							}
						}
						if(!jsonObje.isNull("celltype")){
							if(!jsonObje.getString("celltype").equals("")){
								data.setCelltype(jsonObje.getString("celltype"));
							}
						}
						// Each element is added even when every field was skipped, so list
						// positions match the server array.
						list.add(data);

					}
					result2.setList(list);
				}
				return result2;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return null;
		
	}
	
	/**
	 * 获取纸质订阅列表
	 */
	public static GetPaperResult getPrintSubscriptions(BaseParam mBaseParam) {

		// Loads a page of print subscriptions. Unlike OnFooterRefreshGetPapers, it parses "data"
		// whatever the status value is, so a reply without that array fails the whole call.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", mBaseParam.getAction());
		map.put("p", mBaseParam.getP());
		String result = provider.doPost(map);

		try {
			if (result != null) {
				JSONObject jsonObj = new JSONObject(result);
				JSONObject jsonObject = jsonObj.getJSONObject("result");
				GetPaperResult getPaperResult = new GetPaperResult();
				if (!jsonObject.isNull("msg")) {
					if (!jsonObject.getString("msg").equals("")) {
						getPaperResult.setMsg(jsonObject.getString("msg"));
					}
				}
				if (!jsonObject.isNull("value")) {
					if (!jsonObject.getString("value").equals("")) {
						getPaperResult.setValue(jsonObject.getString("value"));
					}
				}
				JSONArray jsonArray = jsonObj.getJSONArray("data");

				List<Paper> listInfos = new ArrayList<Paper>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					Paper paper = new Paper();
					if (!obj.isNull("title")) {
						if (!obj.getString("title").equals("")) {
							paper.setTitle(obj.getString("title"));
						}
					}
					if (!obj.isNull("img")) {
						if (!obj.getString("img").equals("")) {
							paper.setImg(obj.getString("img"));
						}
					}
					if (!obj.isNull("url")) {
						if (!obj.getString("url").equals("")) {
							paper.setUrl(obj.getString("url"));
						}
					}
					// price stays the server's string; getString coerces a numeric 12.5 into
					// "12.5".
					if (!obj.isNull("price")) {
						if (!obj.getString("price").equals("")) {
							paper.setPrice(obj.getString("price"));
						}
					}

					// One Paper per array element, even when all four fields were skipped.
					listInfos.add(paper);

				}
				getPaperResult.setPaperList(listInfos);
				return getPaperResult;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 底下刷新报纸列表
	 */
	public static GetPaperResult OnFooterRefreshGetPapers(BaseParam baseParam) {
		// Same request as getPrintSubscriptions; only the handling of the reply status differs.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", baseParam.getAction());
		map.put("p", baseParam.getP());

		String result = provider.doPost(map);
		try {
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject largeObje = jsonObject.getJSONObject("result");
				GetPaperResult getPapersResult = new GetPaperResult();
				if (!largeObje.isNull("msg")) {
					if (!largeObje.getString("msg").equals("")) {
						getPapersResult.setMsg(largeObje.getString("msg"));
					}
				}
				if (!largeObje.isNull("value")) {
					if (!largeObje.getString("value").equals("")) {
						getPapersResult.setValue(largeObje.getString("value"));
					}
				}
				// Paper items are read only when the status value equals "0". For any other value
				// the result is returned with status and msg but with no paper list set, and a
				// missing "value" throws and returns null.
				if (largeObje.getString("value").equals("0")) {

					JSONArray jsonArray = jsonObject.getJSONArray("data");

					List<Paper> papersLists = new ArrayList<Paper>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObje = jsonArray.getJSONObject(i);
						Paper paper = new Paper();
						if (!jsonObje.isNull("title")) {
							if (!jsonObje.getString("title").equals("")) {
								paper.setTitle(jsonObje.getString("title"));
							}
						}
						if (!jsonObje.isNull("img")) {
							if (!jsonObje.getString("img").equals("")) {
								paper.setImg(jsonObje.getString("img"));
							}
						}
						if (!jsonObje.isNull("url")) {
							if (!jsonObje.getString("url").equals("")) {
								paper.setUrl(jsonObje.getString("url"));
							}
						}
						if (!jsonObje.isNull("price")) {
							if (!jsonObje.getString("price").equals("")) {
								paper.setPrice(jsonObje.getString("price"));
							}
						}

						papersLists.add(paper);
					}
					getPapersResult.setPaperList(papersLists);

				}

				return getPapersResult;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取电子杂志列表
	 */
	public static GetDigitalMagazineResult getDigitalMagazineList(
			BaseParam magazineParam) {

		// First page of digital magazines. "data" mixes carousel cells (celltype "0") with
		// magazine cells (celltype "1").
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", magazineParam.getAction());
		map.put("p", magazineParam.getP());
		String result = provider.doPost(map);
		Log.e("", "resultresult ---->" + result);
		try {

			if (result != null) {
				JSONObject jsonobj = new JSONObject(result);
				// Status is read from the nested "result" object; if it is missing, the method
				// throws before any cell is read and returns null.
				JSONObject object = jsonobj.getJSONObject("result");
				GetDigitalMagazineResult magazineResult = new GetDigitalMagazineResult();
				if (!object.isNull("value")) {
					if (!object.getString("value").equals("")) {
						magazineResult.setValue(object.getString("value"));
					}
				}
				if (!object.isNull("msg")) {
					if (!object.getString("msg").equals("")) {
						magazineResult.setMsg(object.getString("msg"));
					}
				}

				JSONArray jArray = jsonobj.getJSONArray("data");

				List<Magazine> listMagazine = new ArrayList<Magazine>();
				List<MagazineWebInfo> magWebInf = new ArrayList<MagazineWebInfo>();
				for (int i = 0; i < jArray.length(); i++) {

					JSONObject jsonObject = jArray.getJSONObject(i);
					// Unlike getInterviewList, celltype is reset for each element here, so an
					// element's kind never carries over from its predecessor.
					String celltype = null;
					if (!jsonObject.isNull("celltype")) {
						if (!jsonObject.getString("celltype").equals("")) {
							celltype = jsonObject.getString("celltype");
						}
					}
					if (celltype.equals("0")) {
						// A carousel cell without "swipedata" is ignored. Otherwise its entries go
						// into magWebInf, which is shared by all carousel cells and set on the
						// result again each time, so several carousel cells merge into one list of
						// id and img pairs.
						if (!jsonObject.isNull("swipedata")) {

							JSONArray dataJSON = jsonObject
									.getJSONArray("swipedata");
							for (int j = 0; j < dataJSON.length(); j++) {
								JSONObject mobj = dataJSON.getJSONObject(j);
								MagazineWebInfo inf = new MagazineWebInfo();
								if (!mobj.isNull("id")) {
									if (!mobj.getString("id").equals("")) {
										inf.setId(mobj.getString("id"));
									}
								}
								if (!mobj.isNull("img")) {
									if (!mobj.getString("img").equals("")) {
										inf.setImg(mobj.getString("img"));
									}
								}
								magWebInf.add(inf);
							}
							magazineResult.setMagazineWebInfos(magWebInf);

						}

					} else if (celltype.equals("1")) {

						// Magazine cells store their celltype and copy only summary, id, title and
						// img. Cells of any other type are dropped.
						Magazine magazine = new Magazine();
						magazine.setCelltype(celltype);
						if (!jsonObject.isNull("summary")) {
							if (!jsonObject.getString("summary").equals("")) {
								magazine.setSummary(jsonObject
										.getString("summary"));
							}
						}
						if (!jsonObject.isNull("id")) {
							if (!jsonObject.getString("id").equals("")) {
								magazine.setId(jsonObject.getString("id"));
							}
						}
						if (!jsonObject.isNull("title")) {
							if (!jsonObject.getString("title").equals("")) {
								magazine.setTitle(jsonObject.getString("title"));
							}
						}
						if (!jsonObject.isNull("img")) {
							if (!jsonObject.getString("img").equals("")) {
								magazine.setImg(jsonObject.getString("img"));
							}
						}
						listMagazine.add(magazine);
					}

				}
				// The magazine list is always set. setMagazineWebInfos is called only when a
				// carousel cell with "swipedata" was seen; otherwise the result keeps its default.
				magazineResult.setMagazineList(listMagazine);
				return magazineResult;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 电子杂志列表上拉刷新
	 */
	public static GetRefreshMagazineResult getOnFooterRefreshList(
			BaseParam baseParam) {
		// Later magazine pages are parsed without carousel handling: every element maps to a
		// Magazine, and its own celltype is copied when present.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", baseParam.getAction());
		map.put("p", baseParam.getP());
		String result = provider.doPost(map);

		try {
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject object = jsonObject.getJSONObject("result");
				GetRefreshMagazineResult magazineResult = new GetRefreshMagazineResult();
				if (!object.isNull("value")) {
					if (!object.getString("value").equals("")) {
						magazineResult.setValue(object.getString("value"));
					}
				}
				if (!object.isNull("msg")) {
					if (!object.getString("msg").equals("")) {
						magazineResult.setMsg(object.getString("msg"));
					}
				}

				// "data" is parsed only when value is "0". Otherwise the returned result has
				// status and msg, but its list was never set.
				if (object.getString("value").equals("0")) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					List<Magazine> listMagazine = new ArrayList<Magazine>();
					for (int i = 0; i < jsonArray.length(); i++) {

						Magazine magazine = new Magazine();
						JSONObject obj = jsonArray.getJSONObject(i);
						if (!obj.isNull("summary")) {
							if (!obj.getString("summary").equals("")) {
								magazine.setSummary(obj.getString("summary"));
							}
						}
						if (!obj.isNull("id")) {
							if (!obj.getString("id").equals("")) {
								magazine.setId(obj.getString("id"));
							}
						}
						if (!obj.isNull("title")) {
							if (!obj.getString("title").equals("")) {
								magazine.setTitle(obj.getString("title"));
							}
						}
						if (!obj.isNull("img")) {
							if (!obj.getString("img").equals("")) {
								magazine.setImg(obj.getString("img"));
							}
						}
						if (!obj.isNull("celltype")) {
							if (!obj.getString("celltype").equals("")) {
								magazine.setCelltype(obj.getString("celltype"));
							}
						}
						listMagazine.add(magazine);

					}
					magazineResult.setList(listMagazine);

				}

				return magazineResult;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 添加收藏
	 */
	public static BaseResult collections(String uid, String contentsId) {
		// Saves contentsId for uid by form post; the reply keeps code and msg at the top level.
		OpenPlatformProvider provider = new OpenPlatformProvider(app_Test_Url
				+ "/api/collect/save.do?");
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("contentsId", contentsId);

		String result = provider.doPost(map);
		if (result != null) {
			try {
				BaseResult mResult = new BaseResult();
				JSONObject jsonObj = new JSONObject(result);
				if (!jsonObj.isNull("code")) {
					if (!jsonObj.getString("code").equals("")) {
						mResult.setCode(jsonObj.getString("code"));
					}
				}
				if (!jsonObj.isNull("msg")) {
					if (!jsonObj.getString("msg").equals("")) {
						mResult.setMsg(jsonObj.getString("msg"));
					}
				}
				// The outcome flag is read from a top-level "success" field, whereas isCollection
				// reads "data". A missing or non-boolean value throws, and the method returns
				// null.
				mResult.setSuccess(jsonObj.getBoolean("success"));

				return mResult;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 取消收藏
	 */
	public static BaseResult cancleCollections(String uid, String contentsId) {
		// Same two form fields and reply shape as collections, sent to the delete path.
		OpenPlatformProvider provider = new OpenPlatformProvider(app_Test_Url
				+ "/api/collect/del.do?");

		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("contentsId", contentsId);

		String result = provider.doPost(map);
		Log.e("", " result --> " + result + "  ---  "+map);
		if (result != null) {
			try {
				BaseResult mResult = new BaseResult();
				JSONObject jsonObj = new JSONObject(result);

				if (!jsonObj.isNull("code")) {
					if (!jsonObj.getString("code").equals("")) {
						mResult.setCode(jsonObj.getString("code"));
					}
				}
				if (!jsonObj.isNull("msg")) {
					if (!jsonObj.getString("msg").equals("")) {
						mResult.setMsg(jsonObj.getString("msg"));
					}
				}
				// Same "success" flag handling as collections: a missing key yields null rather
				// than false.
				mResult.setSuccess(jsonObj.getBoolean("success"));

				return mResult;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/*
	 *  获取评论列表
	 */
	public static GetCommentsResult getCommentsList(CommentsParam comParam) {
		// Comments are paged per article: contentsId comes from comParam.getId, currentPage from
		// getP and pageSize from getPageSize.
		OpenPlatformProvider provider = new OpenPlatformProvider(app_Test_Url
				+ "/api/comment/list.do?");

		Map<String, String> map = new HashMap<String, String>();
		map.put("contentsId", comParam.getId());
		map.put("currentPage", comParam.getP());
		map.put("pageSize", comParam.getPageSize());

		String result = provider.doPost(map);

		try {
			if (result != null) {
				JSONObject jsonObj = new JSONObject(result);
				GetCommentsResult commentsResult = new GetCommentsResult();
				if (!jsonObj.isNull("code")) {
					if (!jsonObj.getString("code").equals("")) {
						commentsResult.setCode(jsonObj.getString("code"));
					}
				}
				if (!jsonObj.isNull("msg")) {
					if (!jsonObj.getString("msg").equals("")) {
						commentsResult.setMsg(jsonObj.getString("msg"));
					}
				}
				// A missing "data" array throws and returns null, while an empty one yields a
				// result with an empty comments list. Each element becomes one CommentsInfo in
				// server order, even when all four of its fields were skipped.
				JSONArray jsonArray = jsonObj.getJSONArray("data");

				List<CommentsInfo> commentsList = new ArrayList<CommentsInfo>();
				if (jsonArray.toString() != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.getJSONObject(i);
						CommentsInfo mInfo = new CommentsInfo();
						if (!obj.isNull("commentarytimeStr")) {
							if (!obj.getString("commentarytimeStr").equals("")) {
								mInfo.setCommentarytimeStr(obj.getString("commentarytimeStr"));
							}
						}
						if (!obj.isNull("commentaryperson")) {
							if (!obj.getString("commentaryperson").equals("")) {
								mInfo.setCommentaryperson(obj.getString("commentaryperson"));
							}
						}
						if (!obj.isNull("faceImg")) {
							if (!obj.getString("faceImg").equals("")) {
								mInfo.setFaceImg(obj.getString("faceImg"));
							}
						}
						if (!obj.isNull("content")) {
							if (!obj.getString("content").equals("")) {
								mInfo.setContent(obj.getString("content"));
							}
						}
						commentsList.add(mInfo);
					}
					commentsResult.setCommentsList(commentsList);

				}
				return commentsResult;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 评论发表
	 */
	public static BaseResult commitComments(String contentid, String content,
			String personid) {
		// Sends the comment as a JSON body through JSONPOST, with contentid, content and personid
		// as string properties. Null arguments become JSON null in the body.
		OpenPlatformProvider provider = new OpenPlatformProvider();

		JsonObject oJsonObject = new JsonObject();
		oJsonObject.addProperty("contentid", contentid);
		oJsonObject.addProperty("content", content);
		oJsonObject.addProperty("personid", personid);
		String result = provider.JSONPOST(oJsonObject.toString(), app_Test_Url
				+ "/api/comment/save.do?");

		if (result != null) {
			try {
				BaseResult mResult = new BaseResult();
				JSONObject jsonObj = new JSONObject(result);

				if (!jsonObj.isNull("code")) {
					if (!jsonObj.getString("code").equals("")) {
						mResult.setCode(jsonObj.getString("code"));
					}
				}
				if (!jsonObj.isNull("msg")) {
					if (!jsonObj.getString("msg").equals("")) {
						mResult.setMsg(jsonObj.getString("msg"));
					}
				}
				// Same "success" flag handling as collections: a missing or non-boolean value
				// makes the call return null.
				mResult.setSuccess(jsonObj.getBoolean("success"));

				return mResult;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 点击约见按钮 获取跳转link
	 */
	public static BaseResult getInterview(InterviewParam interviewParam) {

		// Posts action, uid and id. Only value and msg from the "result" object are copied into
		// BaseResult; anything under "data" is not read.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", interviewParam.getAction());
		map.put("uid", interviewParam.getUid());
		map.put("id", interviewParam.getId());
		String result = provider.doPost(map);
		if (result != null) {
			try {
				BaseResult result2 = new BaseResult();
				JSONObject jsonObject = new JSONObject(result);
				JSONObject object = jsonObject.getJSONObject("result");
				if (!object.isNull("value")) {
					if (!object.getString("value").equals("")) {
						result2.setValue(object.getString("value"));
					}
				}
				if (!object.isNull("msg")) {
					if (!object.getString("msg").equals("")) {
						result2.setMsg(object.getString("msg"));
					}
				}
				return result2;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 *  修改用户信息
	 */
	public static UserUpdateResult commitUserData(
			CommitUserDataParam userDataParam) throws Exception {

		// Both branches below send these same form fields, and null getters are kept as null map
		// values.
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", userDataParam.getAction());
		map.put("uid", userDataParam.getUid());
		map.put("name", userDataParam.getName());
		map.put("mobile", userDataParam.getMobile());
		map.put("email", userDataParam.getEmail());

		String result;
		// 判空执行不同的操作
		if (userDataParam.getFile() != null) {
			// A non-null file switches to provider.upload, which receives the form map plus a
			// second map whose single key "file" holds the value from getFile.
			OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);

			Map<String, String> fileMap = new HashMap<String, String>();
			// 上传的文件
			fileMap.put("file", userDataParam.getFile());

			// Exceptions from upload or doPost are outside the try, so they propagate through the
			// declared throws Exception. Only JSON parsing failures are turned into null.
			result = provider.upload(map, fileMap);

		} else {
			OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);
			result = provider.doPost(map);
		}
		if (result != null) {
			try {
				JSONObject resultObj = new JSONObject(result);
				JSONObject obj = resultObj.getJSONObject("result");
				UserUpdateResult userUpdate = new UserUpdateResult();

				if (!obj.isNull("value")) {
					if (!obj.getString("value").equals("")) {
						userUpdate.setValue(obj.getString("value"));
					}
				}
				if (!obj.isNull("msg")) {
					if (!obj.getString("msg").equals("")) {
						userUpdate.setMsg(obj.getString("msg"));
					}
				}
				// Only icon and name are read back from "data"; the mobile and email that were
				// sent are not copied into the result.
				JSONObject jsonObject = resultObj.getJSONObject("data");
				if (!jsonObject.isNull("icon")) {
					if (!jsonObject.getString("icon").equals("")) {
						userUpdate.setIcon(jsonObject.getString("icon"));
					}
				}
				if (!jsonObject.isNull("name")) {
					if (!jsonObject.getString("name").equals("")) {
						userUpdate.setName(jsonObject.getString("name"));
					}
				}

				return userUpdate;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 提交报名资料
	 */
	public static BaseResult signUpInterview(SignInterviewParam signInterviewParam) {

		// Posts uid and the meeting id together with name, phone and mail as form fields.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", signInterviewParam.getAction());
		map.put("uid", signInterviewParam.getUid());
		map.put("id", signInterviewParam.getId());
		map.put("name", signInterviewParam.getName());
		map.put("phone", signInterviewParam.getPhone());
		map.put("mail", signInterviewParam.getMail());

		String result = provider.doPost(map);

		if (result != null) {
			try {
				BaseResult result2 = new BaseResult();
				JSONObject jsonObject = new JSONObject(result);
				JSONObject object = jsonObject.getJSONObject("result");
				if (!object.isNull("value")) {
					if (!object.getString("value").equals("")) {
						result2.setValue(object.getString("value"));
					}
				}
				if (!object.isNull("msg")) {
					if (!object.getString("msg").equals("")) {
						result2.setMsg(object.getString("msg"));
					}
				}

				// Returns only value and msg from the status object; any "data" payload is not
				// read.
				return result2;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 电子杂志详情列表页，根据id 查询报纸杂志详情
	 */
	public static MagazineDetailResult getMagazineDetailList(
			MagazineDetailParam magazineDetailParam) {
		// Requests one magazine's detail by id for uid through the action endpoint.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", magazineDetailParam.getAction());
		map.put("uid", magazineDetailParam.getUid());
		map.put("id", magazineDetailParam.getId());
		String result = provider.doPost(map);

		try {
			if (result != null) {
				JSONObject jsonObj = new JSONObject(result);
				MagazineDetailResult detailResult = new MagazineDetailResult();
				JSONObject object = jsonObj.getJSONObject("result");
				if (!object.isNull("value")) {
					if (!object.getString("value").equals("")) {
						detailResult.setValue(object.getString("value"));
					}
				}
				if (!object.isNull("msg")) {
					if (!object.getString("msg").equals("")) {
						detailResult.setMsg(object.getString("msg"));
					}
				}

				// The detail payload is a single "data" object holding id, favorites and two
				// arrays. "directorydata" must be present, or the call returns null.
				JSONObject obj = jsonObj.getJSONObject("data");
				if (!obj.isNull("id")) {
					if (!obj.getString("id").equals("")) {
						detailResult.setId(obj.getString("id"));
					}
				}
				if (!obj.isNull("favorites")) {
					if (!obj.getString("favorites").equals("")) {
						detailResult.setFavorites(obj.getString("favorites"));
					}
				}

				// Every directory entry becomes one Directory in server order, with id, celltype,
				// text and click_no copied as strings when non-empty.
				JSONArray jsonArray = obj.getJSONArray("directorydata");
				List<Directory> directoriesList = new ArrayList<Directory>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jObj = jsonArray.getJSONObject(i);
					Directory directory = new Directory();
					if (!jObj.isNull("id")) {
						if (!jObj.getString("id").equals("")) {
							directory.setId(jObj.getString("id"));
						}
					}
					if (!jObj.isNull("celltype")) {
						if (!jObj.getString("celltype").equals("")) {
							directory.setCelltype(jObj.getString("celltype"));
						}
					}
					if (!jObj.isNull("text")) {
						if (!jObj.getString("text").equals("")) {
							directory.setText(jObj.getString("text"));
						}
					}
					if (!jObj.isNull("click_no")) {
						if (!jObj.getString("click_no").equals("")) {
							directory.setClick_no(jObj.getString("click_no"));
						}
					}
					directoriesList.add(directory);
				}
				detailResult.setDirectoriesList(directoriesList);

				// celltype spans the whole "magazinedata" loop, so an element without one is
				// handled as the previous element's kind. Celltype "0" elements become image-only
				// DetailWebInfo pages, "1" elements become MagazineItemResult articles, and other
				// values are skipped.
				String celltype = null;
				JSONArray array = obj.getJSONArray("magazinedata");
				List<DetailWebInfo> webInfos = new ArrayList<DetailWebInfo>();
				List<MagazineItemResult> itemListResult = new ArrayList<MagazineItemResult>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject jObject = array.getJSONObject(i);
					if (!jObject.isNull("celltype")) {
						if (!jObject.getString("celltype").equals("")) {
							celltype = jObject.getString("celltype");
						}
					}

					if (celltype.equals("0")) {
						DetailWebInfo info = new DetailWebInfo();
						info.setCelltype(celltype);
						if (!jObject.isNull("img")) {
							if (!jObject.getString("img").equals("")) {
								info.setImg(jObject.getString("img"));
							}
						}
						webInfos.add(info);
					} else if (celltype.equals("1")) {
						MagazineItemResult itemResult = new MagazineItemResult();
						itemResult.setCelltype(celltype);
						if (!jObject.isNull("id")) {
							if (!jObject.getString("id").equals("")) {
								itemResult.setId(jObject.getString("id"));
							}
						}
						// Each article must have a "bodydata" array, or the whole call fails.
						// celltype2 is reset for each article but carries across that article's
						// body elements. A "0" element sets the article's title block, with the
						// last one winning, and each "1" element appends a body block.
						JSONArray jobArray = jObject.getJSONArray("bodydata");
						String celltype2 = null;
						List<DryGoodsDetailBody> listBody = new ArrayList<DryGoodsDetailBody>();
						for (int j = 0; j < jobArray.length(); j++) {

							JSONObject jsObj = jobArray.getJSONObject(j);
							if (!jsObj.isNull("celltype")) {
								if (!jsObj.getString("celltype").equals("")) {
									celltype2 = jsObj.getString("celltype");
								}
							}

							if (celltype2.equals("0")) {
								DryGoodsDetailTitle title = new DryGoodsDetailTitle();
								title.setCelltype(celltype2);
								if (!jsObj.isNull("author")) {
									if (!jsObj.getString("author").equals("")) {
										title.setAuthor(jsObj
												.getString("author"));
									}
								}
								if (!jsObj.isNull("title")) {
									if (!jsObj.getString("title").equals("")) {
										title.setTitle(jsObj.getString("title"));
									}
								}
								if (!jsObj.isNull("source")) {
									if (!jsObj.getString("source").equals("")) {
										title.setSource(jsObj
												.getString("source"));
									}
								}
								if (!jsObj.isNull("releasedate")) {
									if (!jsObj.getString("releasedate").equals(
											"")) {
										title.setReleasedate(jsObj
												.getString("releasedate"));
									}
								}

								itemResult.setMagazineTitle(title);
							} else if (celltype2.equals("1")) {

								DryGoodsDetailBody body = new DryGoodsDetailBody();
								body.setCelltype(celltype2);
								if (!jsObj.isNull("content")) {
									if (!jsObj.getString("content").equals("")) {
										body.setContent(jsObj
												.getString("content"));
									}
								}
								// height and width stay strings as sent; a numeric 480 becomes
								// "480", and nothing here parses them as numbers.
								if (!jsObj.isNull("height")) {
									if (!jsObj.getString("height").equals("")) {
										body.setHeight(jsObj
												.getString("height"));
									}
								}
								if (!jsObj.isNull("width")) {
									if (!jsObj.getString("width").equals("")) {
										body.setWidth(jsObj.getString("width"));
									}
								}
								if (!jsObj.isNull("img")) {
									if (!jsObj.getString("img").equals("")) {
										body.setImg(jsObj.getString("img"));
									}
								}
								listBody.add(body);
							}

							// The body list is set again on every body element, so the final state
							// is one list holding all "1" blocks. An article with an empty
							// bodydata never gets a body list set.
							itemResult.setMagazineBodyList(listBody);

						}
						itemListResult.add(itemResult);

					}

				}

				// Both lists are set even when empty, so a non-null result always has non-null
				// item and web info lists.
				detailResult.setItemListResult(itemListResult);
				detailResult.setDetailWebInfos(webInfos);
				return detailResult;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	/**
	 * 提交面对面约见评论
	 */
	public static CommitLiveReplyResult commitLiveInterviewReply(CommitLiveReplyParam param){
		// Posts uid, the meeting id, the content and reply_id as form fields. reply_id is passed
		// through from the param unchanged, null included.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);
		Map<String, String> map = new HashMap<String, String>();
		  map.put("action", param.getAction());
		  map.put("uid", param.getUid());
		  map.put("id", param.getId());
		  map.put("content", param.getContent());
		  map.put("reply_id", param.getReply_id());

		String result = provider.doPost(map);
	
		if(result!=null){
			try {
				JSONObject jsonObj = new JSONObject(result);
				CommitLiveReplyResult result2 = new CommitLiveReplyResult();
				JSONObject jsonObject = jsonObj.getJSONObject("result");
				if(!jsonObject.isNull("value")){
					if(!jsonObject.getString("value").equals("")){
						result2.setValue(jsonObject.getString("value"));
					}
				}
				if(!jsonObject.isNull("msg")){
					if(!jsonObject.getString("msg").equals("")){
						result2.setMsg(jsonObject.getString("msg"));
					}
				}
				
				// talk_id is copied from "data". A missing "data" object discards the status
				// already parsed and returns null.
				JSONObject obj = jsonObj.getJSONObject("data");
				if(!obj.isNull("talk_id")){
					if(!obj.getString("talk_id").equals("")){
						result2.setTalk_id(obj.getString("talk_id"));
					}
				}
				
				return result2;
			}catch(Exception e ){
				e.printStackTrace();
			}
		}
		return null;
	}
	
	
	/**
	 *  获取面对面约见列表
	 */
	public static GetLiveInterviewResult getLiveInterviewList(LiveInterviewParam param){
		
		// talk_id, direction, first_talk_id and last_talk_id are forwarded unchanged from the
		// param, and null values stay as null map entries.
		OpenPlatformProvider provider = new OpenPlatformProvider(appUrl);
		Map<String, String> map = new HashMap<String, String>();
		  map.put("action", param.getAction());
		  map.put("uid", param.getUid());
		  map.put("id", param.getId());
		  map.put("talk_id", param.getTalk_Id());
		  map.put("direction", param.getDirection());
		  map.put("first_talk_id", param.getFirst_talk_id());
		  map.put("last_talk_id", param.getLast_talk_id());
			
		String result = provider.doPost(map);
		
		try{
			
			if(result!=null){
				JSONObject jsonObj = new JSONObject(result);
				GetLiveInterviewResult liveResult = new GetLiveInterviewResult();
				JSONObject jsonObject = jsonObj.getJSONObject("result");
				if(!jsonObject.isNull("value")){
					if(!jsonObject.getString("value").equals("")){
						liveResult.setValue(jsonObject.getString("value"));
					}
				}if(!jsonObject.isNull("msg")){
					if(!jsonObject.getString("msg").equals("")){
						liveResult.setMsg(jsonObject.getString("msg"));
					}
				}
				
				JSONArray jsonArray = jsonObj.getJSONArray("data");
				List<Live> liveList = new ArrayList<Live>();
				// celltype is shared across loop iterations, so an element without one takes the
				// previous element's type.
				String celltype = null;
				for(int i=0 ; i<jsonArray.length() ; i++){
					JSONObject jObj = jsonArray.getJSONObject(i);
					Live live = new Live();
					if(!jObj.isNull("celltype")){
						if(!jObj.getString("celltype").equals("")){
							celltype = jObj.getString("celltype");
						}
					}
					// Celltypes "0" and "1" read the same eight fields: talk_id, date,
					// reply_talk_id, reply_nick, name, icon, content and reply_content. The two
					// kinds differ only in the celltype stored on Live.
					if(celltype.equals("0")){
						live.setCelltype(celltype);
						if(!jObj.isNull("talk_id")){
							if(!jObj.getString("talk_id").equals("")){
								live.setTalk_Id(jObj.getString("talk_id"));
							}
						}
						if(!jObj.isNull("date")){
							if(!jObj.getString("date").equals("")){
								live.setDate(jObj.getString("date"));
							}
						}
						if(!jObj.isNull("reply_talk_id")){
							if(!jObj.getString("reply_talk_id").equals("")){
								live.setReply_talk_id(jObj.getString("reply_talk_id"));
							}
						}
						if(!jObj.isNull("reply_nick")){
							if(!jObj.getString("reply_nick").equals("")){
								live.setReply_nick(jObj.getString("reply_nick"));
							}
						}
						
						if(!jObj.isNull("name")){
							if(!jObj.getString("name").equals("")){
								live.setName(jObj.getString("name"));
							}
						}
						
						if(!jObj.isNull("icon")){
							if(!jObj.getString("icon").equals("")){
								live.setIcon(jObj.getString("icon"));
							}
						}
						
						if(!jObj.isNull("content")){
							if(!jObj.getString("content").equals("")){
								live.setContent(jObj.getString("content"));
							}
						}
						if(!jObj.isNull("reply_content")){
							if(!jObj.getString("reply_content").equals("")){
								live.setReply_content(jObj.getString("reply_content"));
							}
						}	
					}else if(celltype.equals("1")){
						live.setCelltype(celltype);
						if(!jObj.isNull("talk_id")){
							if(!jObj.getString("talk_id").equals("")){
								live.setTalk_Id(jObj.getString("talk_id"));
							}
						}
						if(!jObj.isNull("date")){
							if(!jObj.getString("date").equals("")){
								live.setDate(jObj.getString("date"));
							}
						}
						if(!jObj.isNull("reply_talk_id")){
							if(!jObj.getString("reply_talk_id").equals("")){
								live.setReply_talk_id(jObj.getString("reply_talk_id"));
							}
						}
						if(!jObj.isNull("reply_nick")){
							if(!jObj.getString("reply_nick").equals("")){
								live.setReply_nick(jObj.getString("reply_nick"));
							}
						}
						if(!jObj.isNull("name")){
							if(!jObj.getString("name").equals("")){
								live.setName(jObj.getString("name"));
							}
						}
						
						if(!jObj.isNull("icon")){
							if(!jObj.getString("icon").equals("")){
								live.setIcon(jObj.getString("icon"));
							}
						}
						if(!jObj.isNull("content")){
							if(!jObj.getString("content").equals("")){
								live.setContent(jObj.getString("content"));
							}
						}
						if(!jObj.isNull("reply_content")){
							if(!jObj.getString("reply_content").equals("")){
								live.setReply_content(jObj.getString("reply_content"));
							}
						}	
					}else if(celltype.equals("2")){
						// Celltype "2" reads img and small_img instead of content, and keeps the
						// other shared fields.
						live.setCelltype(celltype);
						if(!jObj.isNull("reply_talk_id")){
							if(!jObj.getString("reply_talk_id").equals("")){
								live.setReply_talk_id(jObj.getString("reply_talk_id"));		
							}
						}
						if(!jObj.isNull("talk_id")){
							if(!jObj.getString("talk_id").equals("")){
								live.setTalk_Id(jObj.getString("talk_id"));
							}
						}
						if(!jObj.isNull("reply_nick")){
							if(!jObj.getString("reply_nick").equals("")){
								live.setReply_nick(jObj.getString("reply_nick"));
							}
						}
						if(!jObj.isNull("name")){
							if(!jObj.getString("name").equals("")){
								live.setName(jObj.getString("name"));
							}
						}
						if(!jObj.isNull("icon")){
							if(!jObj.getString("icon").equals("")){
								live.setIcon(jObj.getString("icon"));
							}
						}
						if(!jObj.isNull("reply_content")){
							if(!jObj.getString("reply_content").equals("")){
								live.setReply_content(jObj.getString("reply_content"));
							}
						}
						if(!jObj.isNull("date")){
							if(!jObj.getString("date").equals("")){
								live.setDate(jObj.getString("date"));
							}
						}
						if(!jObj.isNull("img")){
							if(!jObj.getString("img").equals("")){
								live.setImg(jObj.getString("img"));
							}
						}
						if(!jObj.isNull("small_img")){
							if(!jObj.getString("small_img").equals("")){
								live.setSmall_img(jObj.getString("small_img"));
							}
						}
						
					}
					// A Live is added for every element, including celltypes outside "0" to "2",
					// which arrive with no fields set, so list positions match the server array.
					liveList.add(live);
				}
				// An empty "data" array returns a result with an empty list; a missing one throws
				// and yields null.
				liveResult.setLiveList(liveList);
				return liveResult;
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

}
