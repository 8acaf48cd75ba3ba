/*
 * Supplies a map of request parameters; RequestParams builds a signed, encrypted one.
 */
package app.request.signing;

import java.util.Map;

public interface ParamSource {
    Map<String, String> get();
}
