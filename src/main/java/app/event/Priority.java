/*
 * Three priority levels; the Event factories pick DEFAULT, VERY_LOW or HIGHEST.
 */
package app.event;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST,
}
