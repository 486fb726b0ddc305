/*
 * Part of the stand-in content server (see ContentServer): the my module's answers.
 */
package server;

final class MyRoutes {

	MyRoutes(ContentServer server) {
	}
}
