/*
 * Value built by LocaleProvider from the default locale's language and country.
 */
package app.analytics.core;

public final class LocaleInfo {
    public LocaleInfo(String language, String country) {
    }
}
