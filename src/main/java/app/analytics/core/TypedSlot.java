/*
 * Generic class with one type parameter and no fields or methods.
 */
package app.analytics.core;

public final class TypedSlot<T> {
}
