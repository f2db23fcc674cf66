package http.session

/**
 * A request that a [RequestSession] executes. The session classes only hand it on; nothing in the
 * program builds one yet.
 */
public class Request
