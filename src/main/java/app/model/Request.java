/*
 * Declares an empty abstract base type for InitRequest, with no members.
 */
package app.model;

public abstract class Request {
}
