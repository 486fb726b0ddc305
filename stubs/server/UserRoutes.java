/*
 * Part of the stand-in content server (see ContentServer): signing in, members, collections and
 * comments. The shop's login page is a small page of its own that hands the account to the app's
 * "userlogin" bridge as the real page would; no account is checked. Users, members, collections
 * and new comments live in memory; the first comments come from content.json ("comments").
 */
package server;

import static server.ContentServer.isEmpty;
import static server.ContentServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserRoutes {

	/** Users by uid: uid, name, icon, mobile, email (the my module's user data reads and writes them). */
	public final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
	/** Members by member id: id, uid, username, faceImg, email, telephone. */
	public final Map<String, JsonObject> members = new LinkedHashMap<String, JsonObject>();
	/** Collected contents ids by member id, newest first. */
	public final Map<String, List<String>> collections = new HashMap<String, List<String>>();

	/** uid by account (user_type:user_id). */
	private final Map<String, String> accounts = new HashMap<String, String>();
	/** All comments, newest first; each carries its contentsId. */
	private final List<JsonObject> comments = new ArrayList<JsonObject>();

	public UserRoutes(final ContentServer server) {
		for (JsonElement e : server.list("comments")) {
			comments.add(e.getAsJsonObject().deepCopy());
		}
		server.path("/applogin.htm", r -> LOGIN_PAGE);
		server.action("login", this::login);
		server.path("/member_msg/save_or_update.do", this::saveMember);
		server.path("/collect/is_collect.do", r -> {
			List<String> list = collections.get(r.param("uid"));
			if (!members.containsKey(r.param("uid"))) {
				return ContentServer.obj("code", "500", "msg", "用户不存在", "data", false);
			}
			return ContentServer.obj("code", "200", "msg", "", "data", list != null && list.contains(r.param("contentsId")));
		});
		server.path("/collect/save.do", r -> {
			String member = r.param("uid");
			String contentsId = r.param("contentsId");
			if (!members.containsKey(member) || isEmpty(contentsId)) {
				return ContentServer.obj("code", "500", "msg", "用户不存在", "success", false);
			}
			List<String> list = collections.get(member);
			if (list == null) {
				list = new ArrayList<String>();
				collections.put(member, list);
			}
			list.remove(contentsId);
			list.add(0, contentsId);
			return ContentServer.obj("code", "200", "msg", "收藏成功", "success", true);
		});
		server.path("/collect/del.do", r -> {
			String member = r.param("uid");
			if (!members.containsKey(member)) {
				return ContentServer.obj("code", "500", "msg", "用户不存在", "success", false);
			}
			List<String> list = collections.get(member);
			boolean removed = list != null && list.remove(r.param("contentsId"));
			return ContentServer.obj("code", "200", "msg", removed ? "取消成功" : "未收藏", "success", removed);
		});
		server.path("/comment/list.do", r -> {
			JsonArray all = new JsonArray();
			for (JsonObject e : comments) {
				if (e.get("contentsId").getAsString().equals(r.param("contentsId"))) {
					all.add(e);
				}
			}
			return ContentServer.pageAnswer(all, r, "");
		});
		server.path("/comment/save.do", r -> {
			JsonObject member = members.get(r.param("personid"));
			if (member == null || isEmpty(r.param("contentid"))) {
				return ContentServer.obj("code", "500", "msg", "请先登录", "success", false);
			}
			if (isEmpty(r.param("content"))) {
				return ContentServer.obj("code", "200", "msg", "评论内容为空", "success", false);
			}
			comments.add(0, ContentServer.obj("contentsId", r.param("contentid"),
					"commentaryperson", member.get("username").getAsString(),
					"faceImg", member.get("faceImg").getAsString(),
					"content", r.param("content"),
					"commentarytimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
			return ContentServer.obj("code", "200", "msg", "评论成功", "success", true);
		});
	}

	/** app_v3 login: the account (user_type, user_id) gets a uid, the same one each time. */
	private JsonObject login(ContentServer.Request r) {
		String userId = r.param("user_id");
		if (isEmpty(userId)) {
			return result("1", "账号信息为空", new JsonObject());
		}
		String account = r.param("user_type") + ":" + userId;
		String uid = accounts.get(account);
		if (uid == null) {
			uid = String.valueOf(10001 + accounts.size());
			accounts.put(account, uid);
			users.put(uid, ContentServer.obj("uid", uid, "name", nonNull(r.param("nick")),
					"icon", nonNull(r.param("icon")), "mobile", "", "email", ""));
		}
		return result("0", "登录成功", users.get(uid));
	}

	/** member_msg/save_or_update.do: the user (thirdLogin_uid) gets a member id, the same one each time. */
	private JsonObject saveMember(ContentServer.Request r) {
		String uid = r.param("thirdLogin_uid");
		if (isEmpty(uid) || !users.containsKey(uid)) {
			return ContentServer.obj("code", "500", "msg", "用户不存在", "data", new JsonObject());
		}
		JsonObject member = null;
		for (JsonObject m : members.values()) {
			if (m.get("uid").getAsString().equals(uid)) {
				member = m;
			}
		}
		if (member == null) {
			member = ContentServer.obj("id", String.valueOf(501 + members.size()), "uid", uid);
			members.put(member.get("id").getAsString(), member);
		}
		member.addProperty("username", nonNull(r.param("username")));
		member.addProperty("faceImg", nonNull(r.param("faceImg")));
		member.addProperty("email", nonNull(r.param("email")));
		member.addProperty("telephone", nonNull(r.param("telephone")));
		return ContentServer.obj("code", "200", "msg", "", "data", ContentServer.obj("id", member.get("id").getAsString()));
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	/** The shop's login page: the account name typed in is handed to the app's bridge. */
	private static final String LOGIN_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
			+ "<meta name=\"viewport\" content=\"width=device-width\"><title>登录</title></head><body>"
			+ "<p>账号 <input id=\"nick\"></p><button onclick=\"login()\">登录</button>"
			+ "<script>function login(){var n=document.getElementById('nick').value;"
			+ "var r=n?{result:{value:'0',msg:''},data:{userId:'tb_'+encodeURIComponent(n),userNick:n,"
			+ "icon:'http://img.seller-portal.example/face/'+encodeURIComponent(n)+'.png'}}"
			+ ":{result:{value:'1',msg:'请输入账号'},data:{}};"
			+ "window.userlogin.closeClick(JSON.stringify(r));}</script></body></html>";
}
