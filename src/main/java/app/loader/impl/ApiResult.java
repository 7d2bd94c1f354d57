package app.loader.impl;

/**
 * Outcome of one HTTP exchange as read by ApiRequests.parseResponse: the HTTP status (or the
 * body's business code 500), the body text, and a message for the expired-login case.
 */
public class ApiResult {
    /**
     * Either the HTTP status, or 500 when the body's business code is 500.
     */
    public int code;
    public String body;
    public String message;

    public ApiResult() {
    }
}
