/*
 * Outcomes of a command check; verifyState reports success with null rather than OK.
 */
package albetro.shadylibrary.command;

public enum CommandState {
    OK,
    BAD_ARGS,
    NOT_PLAYER,
    NOT_EXECUTABLE,
}
