/*
 * Part of the stand-in content server (see ContentServer): the interview module's answers.
 */
package server;

final class InterviewRoutes {

	InterviewRoutes(ContentServer server) {
	}
}
