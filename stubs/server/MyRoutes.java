/*
 * Part of the stand-in content server (see ContentServer): the my module's answers. The user data
 * (download_myinfo, update_myinfo) reads and writes the users that signing in made (UserRoutes.users);
 * the collection list reads the member's collected contents ids (UserRoutes.collections) and answers
 * the drygoods articles they name, each with the contents id as its id (delete sends it back).
 * An uploaded icon is kept in memory and served at a new URL of its own.
 */
package server;

import static server.ContentServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class MyRoutes {

	/** The members of an article that the collection list sends. */
	private static final String[] LIST_FIELDS = { "title", "url", "thumb", "published", "author", "digest" };

	private int mUploads;

	MyRoutes(final ContentServer server) {
		// The user's data (form: uid).
		server.action("download_myinfo", r -> {
			JsonObject user = server.users.users.get(r.param("uid"));
			if (user == null) {
				return result("1", "用户不存在", new JsonObject());
			}
			return result("0", "", user);
		});
		// Changes the user's data (form, or multipart with the new icon as "file": uid, name, mobile, email).
		server.action("update_myinfo", r -> {
			JsonObject user = server.users.users.get(r.param("uid"));
			if (user == null) {
				return result("1", "用户不存在", new JsonObject());
			}
			for (String f : new String[] { "name", "mobile", "email" }) {
				if (r.param(f) != null) {
					user.addProperty(f, r.param(f));
				}
			}
			final byte[] icon = r.files.get("file");
			if (icon != null && icon.length > 0) {
				String path = "/upload/face/" + user.get("uid").getAsString() + "-" + (++mUploads);
				server.path(path, q -> icon);
				user.addProperty("icon", "http://img.seller-portal.example" + path);
			}
			return result("0", "修改成功", user);
		});
		// The member's collected articles, newest first (form: uid = member id, pageSize, currentPage).
		server.path("/api/collect/list.do", r -> {
			JsonArray all = new JsonArray();
			if (!server.users.members.containsKey(r.param("uid"))) {
				return ContentServer.obj("code", "500", "msg", "用户不存在", "data", all);
			}
			List<String> ids = server.users.collections.get(r.param("uid"));
			if (ids != null) {
				for (String id : ids) {
					for (JsonElement e : server.list("drygoods_articles")) {
						JsonObject a = e.getAsJsonObject();
						if (id.equals(a.get("contentid").getAsString())) {
							JsonObject item = ContentServer.obj("id", id);
							for (String f : LIST_FIELDS) {
								item.add(f, a.get(f));
							}
							all.add(item);
						}
					}
				}
			}
			return ContentServer.pageAnswer(all, r, "");
		});
	}
}
