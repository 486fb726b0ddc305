/*
 * Part of the stand-in content server (see ContentServer): the drygoods module's answers.
 * Content keys: "drygoods_articles" (id, contentid, title, url, thumb, published in ms, author, digest,
 * content in the app's [=|...|=] markup) and "drygoods_banners" (title, url, thumb, published, author).
 * Collections and comments name an article by its contentid. Views counted by addPv are kept as
 * "hits" on the article in the loaded content, so a reset forgets them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DrygoodsRoutes {

	/** The members of an article that the lists send. */
	private static final String[] LIST_FIELDS = { "id", "title", "url", "thumb", "published", "author", "digest" };

	DrygoodsRoutes(final ContentServer server) {
		// Articles page by page (JSON body: pageSize, currentPage, author); msg counts that author's articles.
		server.path("/api/contents/index.do", r -> {
			String author = r.param("author");
			JsonArray all = new JsonArray();
			for (JsonElement e : server.list("drygoods_articles")) {
				JsonObject a = e.getAsJsonObject();
				if (author == null || author.length() == 0 || author.equals(a.get("author").getAsString())) {
					JsonObject item = new JsonObject();
					for (String f : LIST_FIELDS) {
						item.add(f, a.get(f));
					}
					all.add(item);
				}
			}
			return ContentServer.pageAnswer(all, r, String.valueOf(all.size()));
		});
		// Banners (form: pageSize, currentPage, author, catid).
		server.path("/api/contents/list.do", r -> ContentServer.pageAnswer(server.list("drygoods_banners"), r, ""));
		// One article by its id (form: id).
		server.path("/api/contents/artice.do", r -> {
			JsonObject a = find(server, "id", r.param("id"));
			if (a == null) {
				// A collected article is named by its contentid.
				a = find(server, "contentid", r.param("id"));
			}
			if (a == null) {
				return ContentServer.obj("code", "500", "msg", "文章不存在", "data",
						ContentServer.obj("article", new JsonObject()));
			}
			return ContentServer.obj("code", "200", "msg", "", "data", ContentServer.obj("author", a.get("author"),
					"article", ContentServer.obj("contentid", a.get("contentid"), "content", a.get("content"), "id", a.get("id"))));
		});
		// A view of an article (form: contentId).
		server.path("/front/authorArticleController.do", r -> {
			JsonObject a = find(server, "contentid", r.param("contentId"));
			if (a == null) {
				return ContentServer.obj("code", "500", "msg", "文章不存在");
			}
			int hits = a.has("hits") ? a.get("hits").getAsInt() + 1 : 1;
			a.addProperty("hits", hits);
			return ContentServer.obj("code", "200", "msg", "", "data", hits);
		});
	}

	/** An article, or an interview (the detail shows both), whose field has this value. */
	private static JsonObject find(ContentServer server, String field, String value) {
		for (String key : new String[] { "drygoods_articles", "interviews" }) {
			for (JsonElement e : server.list(key)) {
				if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsString().equals(value)) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}
}
