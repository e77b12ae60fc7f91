/*
 * Lets a tab show a badge as either a count or a dot.
 */
package app.tabbar.item;

public interface Badgeable {
    void setBadge(int number);

    void setBadge(boolean shown);
}
