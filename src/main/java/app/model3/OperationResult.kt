package app.model3

/**
 * A simple result (success or failure) of an operation:
 *
 * SUCCESS: The operation succeeded.
 * ERROR: The operation failed.
 */

enum class OperationResult { ERROR, SUCCESS }
