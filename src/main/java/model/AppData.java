package model;

/**
 * Holder of the feed's apps; the launcher only constructs it.
 */
public class AppData {
}
