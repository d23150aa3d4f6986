/*
 * Empty interface: it declares no methods, so implementing it adds no behavior.
 */
package app.analytics.core;

public interface Marker {
}
