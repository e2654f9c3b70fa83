package error;

import java.io.Serializable;

/**
 * The error a CoreException may carry; no caller reads a field of it yet.
 */
public class ErrorInfo implements Serializable {
}
