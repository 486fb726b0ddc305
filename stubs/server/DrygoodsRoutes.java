/*
 * Part of the stand-in content server (see ContentServer): the drygoods module's answers.
 */
package server;

final class DrygoodsRoutes {

	DrygoodsRoutes(ContentServer server) {
	}
}
