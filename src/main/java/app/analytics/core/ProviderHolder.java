/*
 * Generic holder for a single Observable, kept in the public delegate field.
 */
package app.analytics.core;

public final class ProviderHolder<ObjectType> {
    public Observable<ObjectType> delegate;

    public ProviderHolder(Observable<ObjectType> observable) {
        this.delegate = observable;
    }

}
