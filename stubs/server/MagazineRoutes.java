/*
 * Part of the stand-in content server (see ContentServer): the magazine module's answers, the
 * app_v3.htm actions zazhi_shuzi (digital magazines by page p, the first page led by the banner
 * cell), zazhi_shuzi_detail (one magazine by id: its directory, picture pages and articles) and
 * zazhi_zhizhi (print subscriptions by page p). Success value is "0"; a page past the last answers
 * "1" with msg 数据为空. Content keys: magazine_banners, magazines, magazine_articles, papers.
 * A detail's favorites is always "0" (the app has no way to collect a magazine), whatever the uid.
 */
package server;

import static server.ContentServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MagazineRoutes {

	static final int PAGE_SIZE = 10;

	private final ContentServer server;

	MagazineRoutes(ContentServer server) {
		this.server = server;
		server.action("zazhi_shuzi", this::magazines);
		server.action("zazhi_shuzi_detail", this::detail);
		server.action("zazhi_zhizhi", r -> listPage(ContentServer.page(server.list("papers"), r.intParam("p", 1), PAGE_SIZE)));
	}

	private static JsonObject listPage(JsonArray data) {
		return data.size() == 0 ? result("1", "数据为空", data) : result("0", "", data);
	}

	private Object magazines(ContentServer.Request r) {
		int p = r.intParam("p", 1);
		JsonArray data = new JsonArray();
		if (p == 1) {
			data.add(ContentServer.obj("celltype", "0", "swipedata", server.list("magazine_banners")));
		}
		JsonArray page = ContentServer.page(server.list("magazines"), p, PAGE_SIZE);
		for (JsonElement e : page) {
			JsonObject m = e.getAsJsonObject();
			data.add(ContentServer.obj("celltype", "1", "id", m.get("id"), "title", m.get("title"),
					"summary", m.get("summary"), "img", m.get("img")));
		}
		return page.size() == 0 ? listPage(page) : result("0", "", data);
	}

	private Object detail(ContentServer.Request r) {
		String id = r.param("id");
		JsonObject magazine = find("magazines", id);
		JsonArray directory = new JsonArray();
		JsonArray cells = new JsonArray();
		if (magazine == null) {
			return result("1", "杂志不存在", ContentServer.obj("id", id, "favorites", "0",
					"directorydata", directory, "magazinedata", cells));
		}
		for (JsonElement img : magazine.getAsJsonArray("pages")) {
			cells.add(ContentServer.obj("celltype", "0", "img", img));
		}
		for (JsonElement articleId : magazine.getAsJsonArray("articles")) {
			JsonObject article = find("magazine_articles", articleId.getAsString());
			JsonArray body = new JsonArray();
			body.add(ContentServer.obj("celltype", "0", "title", article.get("title"), "author", article.get("author"),
					"source", article.get("source"), "releasedate", article.get("releasedate")));
			for (JsonElement item : article.getAsJsonArray("body")) {
				JsonObject cell = item.getAsJsonObject().deepCopy();
				cell.addProperty("celltype", "1");
				body.add(cell);
			}
			// the pager shows the picture pages first, then one page per article
			directory.add(ContentServer.obj("celltype", "1", "id", article.get("id"), "text", article.get("title"),
					"click_no", String.valueOf(cells.size())));
			cells.add(ContentServer.obj("celltype", "1", "id", article.get("id"), "bodydata", body));
		}
		return result("0", "", ContentServer.obj("id", id, "favorites", "0",
				"directorydata", directory, "magazinedata", cells));
	}

	private JsonObject find(String key, String id) {
		for (JsonElement e : server.list(key)) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
