/*
 * Part of the stand-in content server (see ContentServer): the interview module's answers, the
 * app_v3.htm actions fangtan (page p of the interviews, the first page led by the current
 * interview's header cell "0" with its guests), fangtan_dingyue_status and fangtan_dingyue (signing
 * up for the current interview; "200" once it has started, "1" before), fangtan_comment (a message
 * into the live talk) and fangtan_zhibo (rows of the live talk by direction). Success value is
 * "200"; a page past the last answers "1" with msg 数据为空. Content keys: interview_current
 * (its "start" in milliseconds), interviews (dates in milliseconds; contentid, author and content
 * are the interview article's, for its detail), interview_talk.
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
import java.util.List;
import java.util.Map;

final class InterviewRoutes {

	static final int PAGE_SIZE = 10;

	/** Rows a talk answers at most at once (the latest on opening, the earlier ones on paging). */
	static final int TALK_PAGE = 10;

	private final ContentServer server;

	/** Sign-ups to the current interview by uid: name, phone, mail. */
	private final Map<String, JsonObject> signUps = new HashMap<String, JsonObject>();

	/** The current interview's talk, oldest first; each row has talk_id and uid. */
	private final List<JsonObject> talk = new ArrayList<JsonObject>();

	InterviewRoutes(ContentServer server) {
		this.server = server;
		for (JsonElement e : server.list("interview_talk")) {
			talk.add(e.getAsJsonObject().deepCopy());
		}
		server.action("fangtan", this::interviews);
		server.action("fangtan_dingyue_status", this::status);
		server.action("fangtan_dingyue", this::signUp);
		server.action("fangtan_comment", this::comment);
		server.action("fangtan_zhibo", this::rows);
	}

	private JsonObject current() {
		return server.content.getAsJsonObject("interview_current");
	}

	private boolean isCurrent(ContentServer.Request r) {
		return current().get("id").getAsString().equals(r.param("id"));
	}

	private boolean started() {
		return System.currentTimeMillis() >= current().get("start").getAsLong();
	}

	private JsonObject interviews(ContentServer.Request r) {
		int p = r.intParam("p", 1);
		JsonArray page = ContentServer.page(server.list("interviews"), p, PAGE_SIZE);
		if (page.size() == 0 && p > 1) {
			return result("1", "数据为空", page);
		}
		JsonArray data = new JsonArray();
		if (p == 1) {
			JsonObject head = current().deepCopy();
			head.remove("start");
			data.add(head);
		}
		for (JsonElement e : page) {
			JsonObject item = e.getAsJsonObject().deepCopy();
			// the article's own fields are the detail's (contents/artice.do)
			item.remove("contentid");
			item.remove("author");
			item.remove("content");
			data.add(item);
		}
		return result("200", "", data);
	}

	/** "200" signed up and started, "1" signed up and not started yet, "2" not signed up. */
	private JsonObject status(ContentServer.Request r) {
		if (!isCurrent(r)) {
			return result("3", "访谈不存在", new JsonObject());
		}
		if (!signUps.containsKey(r.param("uid"))) {
			return result("2", "未报名", new JsonObject());
		}
		return started() ? result("200", "", new JsonObject()) : result("1", "访谈尚未开始", new JsonObject());
	}

	private JsonObject signUp(ContentServer.Request r) {
		if (!isCurrent(r)) {
			return result("3", "访谈不存在", new JsonObject());
		}
		if (isEmpty(r.param("uid"))) {
			return result("2", "请先登录", new JsonObject());
		}
		if (isEmpty(r.param("name")) || isEmpty(r.param("phone")) || isEmpty(r.param("mail"))) {
			return result("2", "报名信息不完整", new JsonObject());
		}
		signUps.put(r.param("uid"), ContentServer.obj("name", r.param("name"), "phone", r.param("phone"),
				"mail", r.param("mail")));
		return started() ? result("200", "报名成功", new JsonObject()) : result("1", "报名成功", new JsonObject());
	}

	/** Stores the message as a row of the talk; data.talk_id is its id. */
	private JsonObject comment(ContentServer.Request r) {
		String uid = r.param("uid");
		if (!isCurrent(r)) {
			return result("3", "访谈不存在", new JsonObject());
		}
		if (isEmpty(uid)) {
			return result("2", "请先登录", new JsonObject());
		}
		if (isEmpty(r.param("content"))) {
			return result("2", "内容不能为空", new JsonObject());
		}
		String talkId = String.valueOf(lastId() + 1);
		// the signed-in user's nick and face, as the login stored them
		JsonObject user = server.users.users.get(uid);
		String name = user != null && user.get("name").getAsString().length() > 0 ? user.get("name").getAsString() : "网友" + uid;
		String icon = user != null && user.get("icon").getAsString().length() > 0 ? user.get("icon").getAsString()
				: "http://img.seller-portal.example/face/" + uid + ".png";
		JsonObject row = ContentServer.obj("talk_id", talkId, "uid", uid, "name", name, "icon", icon,
				"content", r.param("content"), "date", new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
		talk.add(row);
		return result("200", "发送成功", ContentServer.obj("talk_id", talkId));
	}

	private int lastId() {
		return talk.isEmpty() ? 0 : id(talk.get(talk.size() - 1));
	}

	private static int id(JsonObject row) {
		return row.get("talk_id").getAsInt();
	}

	private static int intOf(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Direction "1": the latest rows; "0": the rows before talk_id; "2": the rows after talk_id;
	 * "3": the rows after first_talk_id up to last_talk_id (the one just sent).
	 */
	private JsonObject rows(ContentServer.Request r) {
		if (!isCurrent(r)) {
			return result("3", "访谈不存在", new JsonArray());
		}
		List<JsonObject> out = new ArrayList<JsonObject>();
		String direction = String.valueOf(r.param("direction"));
		if (direction.equals("1")) {
			out.addAll(talk.subList(Math.max(0, talk.size() - TALK_PAGE), talk.size()));
		} else if (direction.equals("0")) {
			int before = intOf(r.param("talk_id"));
			List<JsonObject> earlier = new ArrayList<JsonObject>();
			for (JsonObject row : talk) {
				if (id(row) < before) {
					earlier.add(row);
				}
			}
			out.addAll(earlier.subList(Math.max(0, earlier.size() - TALK_PAGE), earlier.size()));
		} else if (direction.equals("2") || direction.equals("3")) {
			int after = intOf(r.param(direction.equals("2") ? "talk_id" : "first_talk_id"));
			int upTo = direction.equals("2") ? Integer.MAX_VALUE : intOf(r.param("last_talk_id"));
			for (JsonObject row : talk) {
				if (after >= 0 ? id(row) > after && id(row) <= upTo : id(row) == upTo) {
					out.add(row);
				}
			}
		} else {
			return result("2", "参数错误", new JsonArray());
		}
		JsonArray data = new JsonArray();
		for (JsonObject row : out) {
			JsonObject cell = row.deepCopy();
			cell.remove("uid");
			cell.addProperty("celltype", row.has("img") ? "2"
					: row.get("uid").getAsString().equals(r.param("uid")) ? "1" : "0");
			data.add(cell);
		}
		return result("200", "", data);
	}
}
