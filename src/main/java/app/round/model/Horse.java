/*
 * A serializable runner whose originUrl starts out empty.
 */
package app.round.model;

import java.io.Serializable;

/** A runner of a Round; reset clears its origin URL. */
public class Horse implements Serializable {
    public String originUrl = "";
}
